/*
 * Stand-in for Baidu Frontia: the entry point. No network: init keeps the
 * API key, and the social share it hands out shares locally (see
 * FrontiaSocialShare).
 */
package com.baidu.frontia;

import android.content.Context;

import com.baidu.frontia.api.FrontiaSocialShare;

public class Frontia {
	private static String apiKey;

	public static boolean init(Context context, String key) {
		apiKey = key;
		return true;
	}

	public static FrontiaSocialShare getSocialShare() {
		return new FrontiaSocialShare();
	}
}
