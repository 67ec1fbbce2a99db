/*
 * Registers an interceptor with Spring MVC that answers 401 when a handler method annotated with
 * AuthCheck is called without a present, unexpired session token.
 */
package com.teldezo;

import com.teldezo.session.AuthInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Logs on construction so its creation shows in the log.
 */
public class SSOConfiguration extends WebMvcConfigurerAdapter {
	
	private static Logger LOG = LoggerFactory.getLogger(SSOConfiguration.class);
	
	public SSOConfiguration() {
		LOG.info("Get configuration");
	}
	
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor runs for every mapped handler, and
        // unannotated ones pass through.
        registry.addInterceptor(new AuthInterceptor());
    }
}
