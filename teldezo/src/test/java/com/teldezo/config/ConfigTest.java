/*
 * Checks Config's static getters after SpringConfig starts, that a system property beats the
 * settings file, and that isProd follows the env property.
 */
package com.teldezo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ConfigTest {
	@AfterEach
	void restoreSettings() {
		System.clearProperty("env");
		System.clearProperty("jwt.timeout");
		// Clearing properties is not enough, because Config keeps the last SpringConfig built; a
		// fresh context republishes the file's values for later tests.
		new AnnotationConfigApplicationContext(SpringConfig.class).close();
	}

	@Test
	void answersFromSettingsFileOnceSpringConfigStarts() {
		// Closing the context leaves Config's instance in place, so the getters still answer.
		new AnnotationConfigApplicationContext(SpringConfig.class).close();
		assertEquals("localhost", Config.getRedisHost());
		assertEquals(6379, Config.getRedisPort());
		assertEquals("", Config.getRedisPassword());
		assertEquals(7, Config.getJwtTimeout());
	}

	@Test
	void systemPropertyOverridesSetting() {
		System.setProperty("jwt.timeout", "0");
		new AnnotationConfigApplicationContext(SpringConfig.class).close();
		assertEquals(0, Config.getJwtTimeout());
	}

	@Test
	void isProdOnlyWhenEnvIsProd() {
		// With env cleared, Env falls back to dev, so isProd answers false.
		assertFalse(Config.isProd());
		System.setProperty("env", "prod");
		assertTrue(Config.isProd());
	}
}
