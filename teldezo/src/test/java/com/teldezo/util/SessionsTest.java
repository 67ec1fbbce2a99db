/*
 * Round-trips the util Sessions across simulated requests: a first set with no token, a read with
 * the token in the header, then a second set whose cookie alone carries both claims to the last
 * read.
 */
package com.teldezo.util;

import static com.teldezo.Constant.TOKEN_NAME;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teldezo.config.SpringConfig;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(SpringConfig.class)
class SessionsTest {
	@Test
	void nextRequestReadsWhatSetWrote() {
		MockHttpServletResponse first = new MockHttpServletResponse();
		// There is no header or cookie here, so set starts from empty claims.
		Sessions.set(new MockHttpServletRequest(), first, "acc", "alice");
		String token = first.getHeader(TOKEN_NAME);
		assertEquals(token, first.getCookie(TOKEN_NAME).getValue());

		MockHttpServletRequest next = new MockHttpServletRequest();
		next.addHeader(TOKEN_NAME, token);
		assertEquals("alice", Sessions.getString(next, "acc"));

		MockHttpServletResponse second = new MockHttpServletResponse();
		Sessions.set(next, second, "role", "admin");
		MockHttpServletRequest third = new MockHttpServletRequest();
		// Only a cookie is sent, so the token is found through the cookie fallback.
		third.setCookies(second.getCookie(TOKEN_NAME));
		assertEquals("alice", Sessions.getString(third, "acc"));
		assertEquals("admin", Sessions.getString(third, "role"));
	}
}
