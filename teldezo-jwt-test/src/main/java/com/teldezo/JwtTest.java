/*
 * Builds an HS256-signed token carrying an issuer, a name and an age, prints it, then verifies it
 * with the same key and reads each claim back as a typed value.
 */
package com.teldezo;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JwtTest {

    /**
     * Created when the class loads, so the configuration is processed before main runs.
     */
    private static ApplicationContext context = new AnnotationConfigApplicationContext(SSOConfiguration.class);

    public static void main(String[] args) {
        String token = compact();
        System.out.println(token);
        String name = parseString(token, "name");
        Integer age = parseInt(token, "age");
        System.out.println(name + " " + age);
    }

    private static String compact() {
        // The parse method must use these same bytes, or signature verification fails and throws.
        byte[] key = "<jwt-signing-key>".getBytes();
        Claims claims = Jwts.claims();
        claims.put("name", "sample-user");
        claims.put("age", 18);
        return Jwts.builder()
                .setIssuer("http://trustyapp.com/")
                .addClaims(claims)
                .signWith(SignatureAlgorithm.HS256, key)
                .compact();
    }

    /**
     * Each typed getter calls this, so the token's signature is checked again on every claim read.
     */
    private static Claims parse(String token) {
        return Jwts.parser()
                .setSigningKey("<jwt-signing-key>".getBytes())
                .parseClaimsJws(token)
                .getBody();
    }

    private static String parseString(String token, String key) {
        return parse(token).get(key, String.class);
    }

    private static Integer parseInt(String token, String key) {
        // The age was stored as an int, so it comes back as an Integer.
        return parse(token).get(key, Integer.class);
    }
}
