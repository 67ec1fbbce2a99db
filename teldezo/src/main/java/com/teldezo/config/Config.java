/*
 * Static access to settings held in conf, which must be assigned before any getter runs; Redis
 * reads host, password and port at class load.
 */
package com.teldezo.config;

import com.teldezo.Env;

public class Config {
	static SpringConfig conf;

	public static String getRedisHost() {
		return conf.getRedisHost();
	}

	public static String getRedisPassword() {
		return conf.getRedisPassword();
	}

	public static int getRedisPort() {
		return conf.getRedisPort();
	}

	public static String getJwtSecretKey() {
		return conf.getJwtSecretKey();
	}

	public static long getJwtTimeout() {
		return conf.getJwtTimeout();
	}

	public static boolean isProd() {
		return Env.get().equals("prod");
	}
}
