/*
 * Keeps session values inside a signed JWT that travels in both a cookie and a response header, so
 * the server holds no session state. set reads the current token, adds the key to its claims,
 * re-signs everything with the configured secret and writes the new token back. The read methods
 * find the token the same way, checking the header before cookies.
 */
package com.teldezo.util;

import static com.teldezo.Constant.TOKEN_NAME;

import com.teldezo.config.Config;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Sessions {
	
	/**
	 * 设置session
	 * 
	 * @param key
	 * @param value
	 */
	public static void set(HttpServletRequest request,HttpServletResponse response, String key, Object value) {
		final byte[] signKey = Config.getJwtSecretKey().getBytes();

		// 取原来的token, 解析里面的数据
		String token = getTeldezoToken(request);
		final Claims claims;
		if (token == null) {
			claims = Jwts.claims();
			claims.put(key, value);
		} else {
			// The existing claims are verified and kept, so earlier keys survive; a token whose
			// signature fails makes the parser throw.
			claims = parseClaims(token);
			claims.put(key, value);
		}

		final String newToken = Jwts.builder().setIssuer("https://www.sample-issuer.example/").addClaims(claims)
				.signWith(SignatureAlgorithm.HS256, signKey).compact();

		// 写入cookie和header
		response.addCookie(new Cookie(TOKEN_NAME, newToken));
		response.addHeader(TOKEN_NAME, newToken);
	}

	private static String getTeldezoToken(HttpServletRequest request) {
		// 从HEADER取Token
		String value = request.getHeader(TOKEN_NAME);
		
		// 从Cookie取Token
		if (value == null) {
			Cookie[] cookies = request.getCookies();
			if (cookies != null) {
				// There is no break, so if several cookies match, the last one wins.
				for (Cookie c : cookies) {
					if (TOKEN_NAME.equals(c.getName())) {
						value = c.getValue();
					}
				}
			}
		}

		return value;
	}
	
	public static boolean exist(HttpServletRequest request){
		return getTeldezoToken(request) != null;
	}

	public static Claims parseClaims(String token) {
		final byte[] key = Config.getJwtSecretKey().getBytes();
		return Jwts.parser().setSigningKey(key).parseClaimsJws(token).getBody();
	}
	
	public static String getString(HttpServletRequest request, String key) {
		String token = getTeldezoToken(request);
		// If the claim key is missing, get returns null.
		return parseClaims(token).get(key, String.class);
	}

}
