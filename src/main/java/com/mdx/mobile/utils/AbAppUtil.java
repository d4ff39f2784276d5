/*
 * Static helpers over Android system services, each working only from the Context it is given with
 * no shared state: reading an installed package's version through App, reading the device's
 * ANDROID_ID, naming the active network type, and starting the package installer on an apk file.
 * App wraps the PackageInfo returned by the package manager and exposes its versionCode.
 */
package com.mdx.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;

public class AbAppUtil {

	/** the installed package pkg */
	public static App getApp(Context context, String pkg) throws PackageManager.NameNotFoundException {
		// Flags 0 asks for the basic package info only; when pkg is not installed the
		// NameNotFoundException reaches the caller instead of a null App.
		return new App(context.getPackageManager().getPackageInfo(pkg, 0));
	}

	/** an id of this device, never null */
	public static String getDeviceid(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Settings.Secure can return null for this key, so it is mapped to "" to keep callers free
		// of null checks.
		return id == null ? "" : id;
	}

	/** "WIFI" on wifi, the mobile network's kind otherwise, "NONE" without network */
	public static String getNetWorkSubType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network.
		if (info == null) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// A null subtype name yields "", so callers can tell an unnamed mobile type apart from
		// "NONE".
		return info.getSubtypeName() == null ? "" : info.getSubtypeName();
	}

	/** opens the package installer on the apk */
	public static void install(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Needed because the context may not be an Activity; starting an activity from a
		// non-Activity context without a new task throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static class App {
		private PackageInfo info;

		public App(PackageInfo info) {
			this.info = info;
		}

		public int getVersion() {
			return info.versionCode;
		}
	}
}
