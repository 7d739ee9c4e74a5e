package com.ellazo.wxntd;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
