/*
 * One Redis command run on a borrowed connection, returning its result.
 */
package com.teldezo;

import redis.clients.jedis.Jedis;

interface ResuleHandler<T> {
	T handle(Jedis jedis);
}
