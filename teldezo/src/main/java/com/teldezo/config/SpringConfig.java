/*
 * Binds five settings through constructor injection and publishes the built instance into the
 * static Config.conf, so Config's static getters answer only once Spring has created this bean.
 * Every construction overwrites the published instance, so the most recently built context wins.
 */
package com.teldezo.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * Settings from teldezo.properties; a JVM system property of the same name overrides one. Creating
 * this bean hands it to Config.
 */
@Configuration
@PropertySource("classpath:teldezo.properties")
public class SpringConfig {
	private final String redisHost;
	private final String redisPassword;
	private final int redisPort;
	private final String jwtSecretKey;
	/**
	 * Days; Sessions multiplies it out to milliseconds when it sets a token's expiry.
	 */
	private final long jwtTimeout;

	/**
	 * redis.port and jwt.timeout are converted from text, so non-numeric values fail bean
	 * creation.
	 */
	public SpringConfig(@Value("${redis.host}") String redisHost,
			@Value("${redis.password}") String redisPassword, @Value("${redis.port}") int redisPort,
			@Value("${jwt.secretKey}") String jwtSecretKey, @Value("${jwt.timeout}") long jwtTimeout) {
		this.redisHost = redisHost;
		this.redisPassword = redisPassword;
		this.redisPort = redisPort;
		this.jwtSecretKey = jwtSecretKey;
		this.jwtTimeout = jwtTimeout;
		// Runs after the fields are assigned; ConfigTest relies on a fresh construction replacing
		// it.
		Config.conf = this;
	}

	public String getRedisHost() {
		return redisHost;
	}

	public String getRedisPassword() {
		return redisPassword;
	}

	public int getRedisPort() {
		return redisPort;
	}

	public String getJwtSecretKey() {
		return jwtSecretKey;
	}

	/**
	 * In days.
	 */
	public long getJwtTimeout() {
		return jwtTimeout;
	}
}
