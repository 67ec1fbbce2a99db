package com.teldezo.util;

/**
 * Hint代表所有可显示给用户的提示消息
 * 
 *
 */
public class Hint {
	/**
	 * 参数错误
	 */
	public static String PARAM_INCORRECT = "参数错误";
	
	/**
	 * 微信相关的提示
	 *
	 */
	public static class WeixinHint {
		
		/**
		 * 微信授权失败
		 */
		public static String AUTH_FAIL = "授权失败";
	}
}
