package com.teldezo.session;

import static com.teldezo.Constant.TOKEN_NAME;

import com.teldezo.Env;
import com.teldezo.config.Config;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Sessions {
	public static void signOut(HttpServletResponse response) {
		// Clears both carriers: max age 0 expires the cookie, and the header is blanked.
		Cookie tokenCookie = new Cookie(TOKEN_NAME, null);
		tokenCookie.setMaxAge(0);
		// same domain as the cookie that set writes, or the browser keeps that one
		tokenCookie.setDomain(Env.get().equals("dev") ? "127.0.0.1" : "jobsite.example");
		tokenCookie.setHttpOnly(true);
		response.addCookie(tokenCookie);
		response.setHeader(TOKEN_NAME, null);
	}

	public static void set(HttpServletRequest request, HttpServletResponse response, String key,
			Object value) {
		Map<String, Object> attrMap = Maps.newHashMap();
		attrMap.put(key, value);
		set(request, response, attrMap);
	}

	/**
	 * With an existing token, attrMap is merged into its claims, so earlier keys survive unless
	 * overwritten; an expired token is dropped and the session starts anew. A token that fails
	 * verification makes parseClaims throw. Every call re-signs and renews the expiry.
	 */
	public static String set(HttpServletRequest request, HttpServletResponse response,
			Map<String, Object> attrMap) {

		// getBytes() uses the platform default charset, so every server must share it for tokens
		// to verify.
		byte[] signKey = Config.getJwtSecretKey().getBytes();

		String token = getTokenValue(request);

		// Timeout 7 gives now + 7*24*3600*1000 = 604,800,000 ms; the long timeout keeps the
		// product out of int overflow.
		Claims claims;
		if (!exist(request)) {
			claims = Jwts.claims();
			claims.putAll(attrMap);
		} else {
			try {
				claims = parseClaims(token);
			} catch (ExpiredJwtException e) {
				claims = Jwts.claims();
			}
			claims.putAll(attrMap);
		}
		// timeout is configured in days
		claims.setExpiration(
				new Date(System.currentTimeMillis() + Config.getJwtTimeout() * 24 * 3600 * 1000));
		String newToken = Jwts.builder().setIssuer("https://www.jobsite.example/").addClaims(claims)
				.signWith(SignatureAlgorithm.HS256, signKey).compact();
		Cookie cookie = new Cookie(TOKEN_NAME, newToken);
		String domain;
		if (Env.get().equals("dev")) {
			domain = "127.0.0.1";
		} else {
			domain = "jobsite.example";
		}
		cookie.setDomain(domain);
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
		response.setHeader(TOKEN_NAME, newToken);

		return newToken;
	}

	/**
	 * Returns null for an absent key; throws when the token is missing or fails verification.
	 */
	public static String getString(HttpServletRequest request, String key) {
		String token = getTokenValue(request);
		return parseClaims(token).get(key, String.class);
	}

	public static Long getLong(HttpServletRequest request, String key) {
		String token = getTokenValue(request);
		return parseClaims(token).get(key, Long.class);
	}

	public static boolean exist(HttpServletRequest request) {
		return !Strings.isNullOrEmpty(getTokenValue(request));
	}

	/**
	 * Verifies the signature before reading the expiry; a token past its expiry that is signed with
	 * the configured key answers true, a missing or unverifiable token throws.
	 */
	public static boolean outdated(HttpServletRequest request) {
		byte[] key = Config.getJwtSecretKey().getBytes();
		String token = getTokenValue(request);
		try {
			Date outdate = Jwts.parser().setSigningKey(key).parseClaimsJws(token).getBody()
					.getExpiration();
			return new Date().after(outdate);
		} catch (ExpiredJwtException e) {
			return true;
		}
	}

	// header takes precedence over the cookie
	private static String getTokenValue(HttpServletRequest request) {
		String value = request.getHeader(TOKEN_NAME);
		// Only null falls back to cookies, so an empty header still wins. With several matching
		// cookies, the last one is used.
		if (null == value) {
			Cookie[] cookies = request.getCookies();
			if (null != cookies) {
				for (Cookie c : cookies) {
					if (TOKEN_NAME.equals(c.getName())) {
						value = c.getValue();
					}
				}
			}
		}
		return value;
	}

	/**
	 * Throws on a null, malformed or wrongly signed token.
	 */
	public static Claims parseClaims(String token) {
		byte[] key = Config.getJwtSecretKey().getBytes();
		return Jwts.parser().setSigningKey(key).parseClaimsJws(token).getBody();
	}
}
