package com.teldezo.util;

import com.teldezo.config.Config;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Map;

public class Tokens
{


    /**
     * 根据参数，生成一个JWT格式的字符串作为令牌返回
     * @param claims claims中的所有键值对都会成为JWT中的声明项key-value
     * @return JWT格式的令牌
     */
    public static String newToken( Map<String, Object> claims)
    {
        // JWT秘钥
        byte[] apiKey = Config.getJwtSecretKey().getBytes();

        // 构造
        return Jwts.builder()
                .setIssuer("https://www.issuer.example/")
                .addClaims(Jwts.claims(claims))
                .signWith( SignatureAlgorithm.HS256, apiKey)
                .compact();
    }

    /**
     * 拆解Token, 解析并获取目标数据
     * @param token JWT格式的令牌
     * @return 令牌中的subject
     */
    public static String parseToken( String token)
    {
        // Must produce the same bytes as in newToken; getBytes() uses the platform default
        // charset, so signer and parser need the same one.
        byte[] apiKey = Config.getJwtSecretKey().getBytes();
        // Throws rather than returning null when the signature does not match, or the token is
        // malformed or expired.
        // Null when the token has no "sub" claim.
        return Jwts.parser().setSigningKey( apiKey).parseClaimsJws( token).getBody().getSubject();
    }


}
