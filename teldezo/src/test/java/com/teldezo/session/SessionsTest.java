/*
 * Tests the session Sessions with tokens built directly from the configured key. A second set
 * merges new claims into valid earlier ones and pushes the expiry out by the configured days,
 * while a token signed with another key makes set throw before anything is written.
 */
package com.teldezo.session;

import static com.teldezo.Constant.SessionKey.ACCOUNT;
import static com.teldezo.Constant.TOKEN_NAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teldezo.config.Config;
import com.teldezo.config.SpringConfig;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(SpringConfig.class)
class SessionsTest {
	/**
	 * 86,400,000 ms in a day.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Test
	void secondSetKeepsEarlierClaimsAndRenewsExpiry() {
		String earlier = Jwts.builder().claim(ACCOUNT, "alice")
				.setExpiration(new Date(System.currentTimeMillis() + 60_000))
				.signWith(SignatureAlgorithm.HS256, Config.getJwtSecretKey().getBytes()).compact();
		MockHttpServletResponse response = new MockHttpServletResponse();
		Sessions.set(withToken(earlier), response, "uid", 42);

		String token = response.getHeader(TOKEN_NAME);
		Claims claims = Sessions.parseClaims(token);
		assertEquals("alice", claims.get(ACCOUNT));
		// With the file's 7-day timeout, the new expiry is about now plus 7 days; checking for
		// more than 6 days allows for elapsed time and shows that the one-minute expiry was
		// replaced.
		assertTrue(claims.getExpiration().getTime() > System.currentTimeMillis() + 6 * DAY);
		// The parsed 42 is asked for as Long, and jjwt's typed get converts it from the smaller
		// integer type.
		assertEquals(42L, Sessions.getLong(withToken(token), "uid"));
	}

	@Test
	void tokenSignedWithAnotherKeyIsNotSignedAgain() {
		String forged = Jwts.builder().claim(ACCOUNT, "admin")
				.signWith(SignatureAlgorithm.HS256, "another-key".getBytes()).compact();
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertThrows(SignatureException.class, () -> Sessions.set(withToken(forged), response, "uid", 1));
		// Parsing throws before the builder runs, so no header is added.
		assertNull(response.getHeader(TOKEN_NAME));
	}

	private static MockHttpServletRequest withToken(String token) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The header carries the token, and getTokenValue prefers it over cookies.
		request.addHeader(TOKEN_NAME, token);
		return request;
	}
}
