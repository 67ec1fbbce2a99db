/*
 * User-facing message strings grouped by area; AuthInterceptor logs the SSO ones when refusing a
 * request.
 */
package com.teldezo;

public class Hint {
	public static String PARAM_INCORRECT = "参数错误";
	
	public static class SSO {
		public static String UN_AUTH = "您还没登录，请先登录哦";
		public static String AUTH_OUTDATED = "您的登录已过期，请重新登录哦";
	}
	
	public static class WeixinHint {
		public static String AUTH_FAIL = "授权失败";
	}
}
