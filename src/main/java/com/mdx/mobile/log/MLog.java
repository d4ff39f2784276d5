/*
 * Writes debug logs under the tag "mdx", joining arguments with spaces and expanding Throwables to
 * their stack traces.
 */
package com.mdx.mobile.log;

import android.util.Log;

public class MLog {
	public static final String TAG = "mdx";

	public static void D(Object... o) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < o.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			if (o[i] instanceof Throwable) {
				sb.append(Log.getStackTraceString((Throwable) o[i]));
			} else {
				sb.append(o[i]);
			}
		}
		Log.d(TAG, sb.toString());
	}
}
