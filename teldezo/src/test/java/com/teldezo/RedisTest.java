/*
 * Exercises the static Redis helper against a live server, with every key written under a test
 * prefix and removed after each test. Loading SpringConfig fills Config with the host and port
 * that the direct Jedis check uses.
 */
package com.teldezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldezo.config.Config;
import com.teldezo.config.SpringConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

import redis.clients.jedis.Jedis;

/**
 * Runs against the Redis server on localhost:6379.
 */
@SpringJUnitConfig(SpringConfig.class)
class RedisTest {
	private static final String PREFIX = "teldezo-test:";

	@AfterEach
	void deleteTestKeys() {
		// batchDel clears every key under the prefix, as the last test shows; the other key needs
		// its own del.
		Redis.batchDel(PREFIX);
		Redis.del("teldezo-other:key");
	}

	@Test
	void setThenGet() {
		assertEquals("OK", Redis.set(PREFIX + "k", "v"));
		assertEquals("v", Redis.get(PREFIX + "k"));
	}

	@Test
	void setWithExpiryAnswersExpireReply() {
		// With an expiry, set answers "1" rather than "OK"; the remaining TTL is read over a
		// separate Jedis connection and must fall within 1 to 60 seconds.
		assertEquals("1", Redis.set(PREFIX + "k", "v", 60));
		try (Jedis jedis = new Jedis(Config.getRedisHost(), Config.getRedisPort())) {
			long ttl = jedis.ttl(PREFIX + "k");
			assertTrue(ttl > 0 && ttl <= 60);
		}
	}

	@Test
	void lpopTakesLastPushedFirst() {
		Redis.lpush(PREFIX + "list", "a");
		// LPUSH answers the new list length, so the second push gives 2.
		assertEquals(2L, Redis.lpush(PREFIX + "list", "b"));
		assertEquals("b", Redis.lpop(PREFIX + "list"));
		assertEquals("a", Redis.lpop(PREFIX + "list"));
	}

	@Test
	void failedCommandAnswersNull() {
		Redis.set(PREFIX + "k", "v");
		// LPOP on a string key is a server-side type error, which the helper reports as null
		// rather than throwing.
		assertNull(Redis.lpop(PREFIX + "k"));
	}

	@Test
	void delAndBatchDelRemoveOnlyTheirKeys() {
		Redis.set(PREFIX + "a", "1");
		Redis.set(PREFIX + "b", "2");
		Redis.set("teldezo-other:key", "3");
		Redis.del(PREFIX + "a");
		assertNull(Redis.get(PREFIX + "a"));
		assertEquals("2", Redis.get(PREFIX + "b"));
		Redis.batchDel(PREFIX);
		assertNull(Redis.get(PREFIX + "b"));
		assertEquals("3", Redis.get("teldezo-other:key"));
	}
}
