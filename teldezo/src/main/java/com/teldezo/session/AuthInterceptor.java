/*
 * Runs before each handler. Methods without AuthCheck pass straight through. Marked ones need a
 * header or cookie token that Sessions finds unexpired, or they get status 401 and the handler is
 * skipped.
 */
package com.teldezo.session;

import com.teldezo.Hint;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class AuthInterceptor implements HandlerInterceptor {

	Logger LOG = LoggerFactory.getLogger(AuthInterceptor.class);
	
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// Assumes a controller method; any other handler type makes this cast throw.
		HandlerMethod method = (HandlerMethod)handler;
		AuthCheck check = method.getMethodAnnotation(AuthCheck.class);
		
		if (check == null) {
			return true;
		}

		if(!Sessions.exist(request)) {
			LOG.warn(Hint.SSO.UN_AUTH);
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return false;
		}

		// Sessions.outdated throws for a token that fails verification, so such a request ends in
		// an exception rather than 401.
		if (Sessions.outdated(request)) {
			LOG.warn(Hint.SSO.AUTH_OUTDATED);
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			return false;
		}

		return true;
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

	}
}
