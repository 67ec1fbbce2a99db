/*
 * Builds an HS256-signed JWT carrying a name and an age claim, prints it, then reads each claim
 * back by verifying the token again and prints both values. Signing in compact and verification in
 * parse use the same key bytes, so changing one literal without the other makes every parse fail.
 */
package com.teldezo;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JwtTest {
    private static ApplicationContext context = new AnnotationConfigApplicationContext(SSOConfiguration.class);
    public static void main(String[] args) {

        String token = compact();
        System.out.println(token);
        String name = parseString(token,"name");
        Integer age = parseInt(token,"age");
        System.out.println(name+" "+age);

    }

    private static String compact(){
        byte[] encodedKey="abcd".getBytes();
        Claims claims = Jwts.claims();
        claims.put("name","demo");
        claims.put("age",18);
        return Jwts.builder()
                .setIssuer("http://trustyapp.com/")
                .addClaims(claims)
                .signWith(SignatureAlgorithm.HS256,encodedKey).compact();
    }

    /**
     * parseClaimsJws checks the signature before returning the body, and throws instead of
     * returning claims if the token was altered or signed with other bytes.
     */
    private static Claims parse(String token){
        byte[] sharedKey="abcd".getBytes();
        return Jwts.parser().setSigningKey(sharedKey).parseClaimsJws(token).getBody();
    }

    private static String parseString(String token,String key){
        // Each lookup parses and verifies the whole token again.
        // Returns null when the claim is absent.
        return parse(token).get(key, String.class);
    }

    /**
     * Like parseString, this re-verifies the token on every call.
     */
    private static Integer parseInt(String token,String key){
        return parse(token).get(key, Integer.class);
    }


}
