/*
 * Shared constants: API version, a page size of 20, the name under which the session token travels
 * in both a header and a cookie, and integer codes for login type, education, English level and
 * identity, compared by plain int value.
 */
package com.teldezo;

public class Constant {
	public static final int API_VERSION = 1;
	
	public static final int PAGE_SIZE = 20;
	
	public static final String TOKEN_NAME = "Teldezo-Token";
	
	public static class SessionKey {
		public static final String ACCOUNT = "acc";
		public static final String VCODE = "v-code";
	}
	
	public static class AuthType {
		public static final int PHONE = 1;
		public static final int WX = 2;
		public static final int QQ = 3;
	}
	
	public static class MessageListKey {
        public final static String MESSAGE_NORMAL = "d::message::normal";
        public final static String MESSAGE_SCHEDULED_JOB_OFF = "d::message::scheduled:job-off";
    }
	
	public static class EducationId {
		/**
		 * Education codes do not follow degree order: junior middle is 5 while senior middle is 4.
		 */
		public final static int JUNIOR_MIDDLE = 5;
		public final static int SENIOR_MIDDLE = 4;
		public final static int REGULAR_COLLEGE = 2;
		public final static int JUNIOR_COLLEGE = 3;
		public final static int MASTER = 6;
		public final static int DOCTOR = 7;
	}
	
	public static class EnglishLevel {
		public final static int NONE = 1;
		public final static int LEVEL_4 = 2;
		public final static int LEVEL_6 = 3;
		public final static int PRO_4 = 4;
		public final static int PRO_8 = 5;
	}

	public static class Identity {
		public final static int STUDENT = 1;
		public final static int WORKER = 2;
	}
}
