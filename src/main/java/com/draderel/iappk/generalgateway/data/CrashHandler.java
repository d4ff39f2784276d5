/*
 * Singleton uncaught-exception handler. init remembers the current default handler and installs
 * itself; each uncaught throwable is logged with its thread name and then passed to the remembered
 * handler, if there was one.
 */
package com.draderel.iappk.generalgateway.data;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记下日志后交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
		// Without a previous handler, the exception ends here after being logged.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
