/*
 * Holds three custom permission names as string constants in a nested class, so code can refer to
 * them by field instead of repeating the literal text.
 */
package com.ellazo.wxntd;

public final class Manifest {
	public static final class permission {
		public static final String ACCESS_DOWNLOAD_MANAGER = "com.dorledex.permission.ACCESS_DOWNLOAD_MANAGER";
		public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED = "com.dorledex.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
		public static final String SEND_DOWNLOAD_COMPLETED_INTENTS = "com.dorledex.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
	}
}
