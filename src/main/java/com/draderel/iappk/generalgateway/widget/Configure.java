/*
 * Keeps the home column page count in a static field; init sets it back to 0 on every call.
 */
package com.draderel.iappk.generalgateway.widget;

import android.app.Activity;

/**
 * 首页栏目格子的页数
 */
public class Configure {
	/** 栏目总页数 */
	public static int countPages = 0;

	/** 首页打开时还没有栏目，页数从0算起 */
	public static void init(Activity activity) {
		countPages = 0;
	}
}
