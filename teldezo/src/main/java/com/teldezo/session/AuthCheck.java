/*
 * Runtime-visible method marker; AuthInterceptor lets a marked handler run only when the request
 * carries an unexpired session token.
 */
package com.teldezo.session;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AuthCheck {
	String type() default "int";
	int length() default -1;
}
