/*
 * Stand-in for the JPush SDK: no push service and no network. It keeps
 * whether push is stopped and the alias, and answers setAlias with success
 * (code 0) on the UI thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
	private static boolean stopped = false;
	private static String alias = "";

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	/**
	 * This always answers 0 here. The SDK's answer comes from its server.
	 */
	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		alias = newAlias;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(0, newAlias, null);
			}
		});
	}
}
