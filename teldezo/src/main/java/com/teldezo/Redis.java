/*
 * Static Redis access through a Jedis pool built once from Config when the class loads. Each
 * public operation wraps its command in a ResuleHandler and runs it through executeCmd. That
 * method borrows a connection, authenticates it if a password is configured, runs the handler and
 * always returns the connection. Failures are logged and turned into a null result rather than
 * thrown.
 */
package com.teldezo;

import com.teldezo.config.Config;
import com.google.common.base.Strings;

import java.util.Iterator;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class Redis {
	
	private static Logger LOG = LoggerFactory.getLogger(Redis.class);

	private static String redisHost = Config.getRedisHost();
	private static String redisPasswd = Config.getRedisPassword();
	private static int redisPort = Config.getRedisPort();

	private static JedisPoolConfig jedisPoolConfig = new JedisPoolConfig();
	private static JedisPool pool;

	static {
		// At most five connections can be out at once.
		jedisPoolConfig.setMaxTotal(5);
		pool = new JedisPool(jedisPoolConfig, redisHost, redisPort);
	}

	public static <T> T executeCmd(final ResuleHandler<T> handler) {
		Jedis jedis = null;
		try {
			jedis = pool.getResource();
			// The pool is built without the password, so each borrowed connection is authenticated
			// here.
			if (!Strings.isNullOrEmpty(redisPasswd)) {
				jedis.auth(redisPasswd);
			}
			return handler.handle(jedis);
		} catch (Exception e) {
			LOG.error("", e);
			// Callers therefore see null both for a missing key and for a failure.
			return null;
		} finally {
			if (jedis != null) {
				jedis.close();
			}
		}
	}

	public static String get(final String key) {
		return executeCmd(new ResuleHandler<String>() {
			@Override
			public String handle(Jedis jedis) {
				return jedis.get(key);
			}
		});
	}

	public static String set(final String key, final String value) {
		return executeCmd(new ResuleHandler<String>() {
			@Override
			public String handle(Jedis jedis) {
				return jedis.set(key, value);
			}
		});
	}

	public static String set(final String key, final String value,
			final int expire) {
		return executeCmd(new ResuleHandler<String>() {
			@Override
			public String handle(Jedis jedis) {
				jedis.set(key, value);
				// These are two separate commands; the result is the expire reply as text, "1"
				// when the timeout was set and "0" otherwise.
				return jedis.expire(key, expire).toString();
			}
		});
	}

	public static String lpop(final String key) {
		return executeCmd(new ResuleHandler<String>() {
			@Override
			public String handle(Jedis jedis) {
				return jedis.lpop(key);
			}
		});
	}

	public static Long lpush(final String key, final String value) {
		return executeCmd(new ResuleHandler<Long>() {
			@Override
			public Long handle(Jedis jedis) {
				return jedis.lpush(key, value);
			}
		});
	}

	public static Object del(final String key) {
		return executeCmd(new ResuleHandler<Object>() {
			@Override
			public Object handle(Jedis jedis) {
				jedis.del(key);
				return null;
			}
		});
	}

	public static Object batchDel(final String prekey) {
		return executeCmd(new ResuleHandler<Long>() {
			@Override
			public Long handle(Jedis jedis) {
				// Matches every key that starts with prekey, then deletes and prints them one at a
				// time; the result is always null.
				Set<String> set = jedis.keys(prekey + "*");
				Iterator<String> it = set.iterator();
				while (it.hasNext()) {
					String keyStr = it.next();
					System.out.println(keyStr);
					jedis.del(keyStr);
				}
				return null;
			}
		});
	}
}
