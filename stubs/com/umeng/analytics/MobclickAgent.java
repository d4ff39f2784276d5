/*
 * Stand-in for the Umeng analytics SDK: a plain stand-in that records and
 * sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/**
	 * Counts no session here, unlike Umeng, where each onResume and onPause pair times an activity
	 * visit.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void openActivityDurationTrack(boolean on) {
	}

	public static void setDebugMode(boolean debug) {
	}
}
