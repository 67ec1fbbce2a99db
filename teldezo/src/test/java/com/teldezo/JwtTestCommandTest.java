/*
 * Captures what JwtTest.main prints and checks for a three-part signed token, then the demo name
 * and age 18 read back from it.
 */
package com.teldezo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JwtTestCommandTest {
	@Test
	void printsSignedTokenThenItsClaims() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			JwtTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R matches any line break, so the split works whatever separator println writes.
		String[] lines = printed.toString().split("\\R");
		assertEquals(3, lines[0].split("\\.").length);
		assertEquals("demo 18", lines[1]);
	}
}
