/*
 * Checks Tokens against the configured key: a token built from a claim map gives back its subject
 * through parseToken, while one signed with another key throws SignatureException.
 */
package com.teldezo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teldezo.config.SpringConfig;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(SpringConfig.class)
class TokensTest {
	@Test
	void subjectComesBack() {
		Map<String, Object> claims = new HashMap<>();
		// sub is the registered subject claim, the value parseToken answers.
		claims.put("sub", "alice");
		assertEquals("alice", Tokens.parseToken(Tokens.newToken(claims)));
	}

	@Test
	void tokenSignedWithAnotherKeyThrows() {
		String token = Jwts.builder().setSubject("alice")
				.signWith(SignatureAlgorithm.HS256, "another-key".getBytes()).compact();
		assertThrows(SignatureException.class, () -> Tokens.parseToken(token));
	}
}
