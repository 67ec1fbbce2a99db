package com.teldezo;

/**
 * The environment name, "dev" or "prod", from the JVM system property env; "dev" when unset.
 */
public class Env {
	public static String get() {
		return System.getProperty("env", "dev");
	}
}
