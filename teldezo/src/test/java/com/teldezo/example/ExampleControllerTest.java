/*
 * Runs requests through MockMvc over the real web context, so they reach ExampleController only
 * after its registered interceptors. One test walks login, a guarded read and logout, carrying the
 * token first in a header and then as a cookie. The other builds an expired token signed with the
 * configured key, then checks that a guarded handler refuses it and that login still succeeds
 * while it is sent along.
 */
package com.teldezo.example;

import static com.teldezo.Constant.SessionKey.ACCOUNT;
import static com.teldezo.Constant.TOKEN_NAME;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.cookie;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.teldezo.config.Config;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The example app's Spring MVC context, with the interceptors that SSOConfiguration registers.
 */
@SpringJUnitWebConfig(ExampleApp.class)
class ExampleControllerTest {
	@Autowired
	private WebApplicationContext context;
	private MockMvc mvc;

	@BeforeEach
	void setUp() {
		// Built afresh for each test from the shared context; interceptors configured in that
		// context apply to every request.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	@Test
	void guardedHandlerAnswersOnlyWithTheLoginToken() throws Exception {
		// Neither a header nor a cookie is sent, so the guard answers 401.
		mvc.perform(get("/account")).andExpect(status().isUnauthorized());
		// The token is read from the response header; set writes the same value as a cookie, which
		// the third request sends.
		String token = mvc.perform(post("/login").param("account", "alice")).andExpect(status().isOk())
				.andReturn().getResponse().getHeader(TOKEN_NAME);
		mvc.perform(get("/account").header(TOKEN_NAME, token)).andExpect(status().isOk())
				.andExpect(content().string("alice"));
		mvc.perform(get("/account").cookie(new Cookie(TOKEN_NAME, token))).andExpect(status().isOk())
				.andExpect(content().string("alice"));
		// logout has no @AuthCheck, so it runs without a token
		mvc.perform(post("/logout")).andExpect(status().isOk()).andExpect(cookie().maxAge(TOKEN_NAME, 0))
				.andExpect(cookie().domain(TOKEN_NAME, "127.0.0.1"));
	}

	@Test
	void expiredTokenIsRefusedAndReplacedAtLogin() throws Exception {
		// Expired a minute ago yet signed with the right key, so only the expiry check can refuse
		// it.
		String token = Jwts.builder().claim(ACCOUNT, "alice")
				.setExpiration(new Date(System.currentTimeMillis() - 60_000))
				.signWith(SignatureAlgorithm.HS256, Config.getJwtSecretKey().getBytes()).compact();
		mvc.perform(get("/account").header(TOKEN_NAME, token)).andExpect(status().isUnauthorized());
		// Sessions.set catches ExpiredJwtException and starts from fresh claims, so login succeeds
		// and writes a new token.
		mvc.perform(post("/login").param("account", "bob").cookie(new Cookie(TOKEN_NAME, token)))
				.andExpect(status().isOk()).andExpect(header().exists(TOKEN_NAME));
	}
}
