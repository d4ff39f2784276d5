package com.mdx.mobile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.mdx.mobile.cache.Cache;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.manage.Handles;
import com.mdx.mobile.manage.MMap;
import com.mdx.mobile.manage.UrlIconLoad;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The framework's shared state: settings, the screens' handlers, image caches, the map manager. */
public class Frame {
	public static Context CONTEXT;
	/** settings read from the asset mdx.properties */
	public static InitConfig INITCONFIG;
	/** pairs added in front of every request's own pairs */
	public static String[][] AUTOADDPARMS = new String[0][];
	/** when true, images are only downloaded on WIFI */
	public static boolean OnlyWifiLoadImage = false;
	/** every live screen's handler, by the id the screen gave itself */
	public static Handles HANDLES = new Handles();
	/** the pictures of the loaders, also kept on disk (ImageStoreCacheManage): cleaning it empties both */
	public static Cache<Object, BitmapDrawable, String> IconCache = new Cache<Object, BitmapDrawable, String>(Runtime.getRuntime().maxMemory() / 8) {
		public synchronized void clean() {
			super.clean();
			ImageStoreCacheManage.clean();
		}
	};
	public static Cache<Object, BitmapDrawable, String> ImageCache = new Cache<Object, BitmapDrawable, String>(Runtime.getRuntime().maxMemory() / 8);
	/** the loader MImageView uses unless told otherwise */
	public static UrlIconLoad ICONLOAD = new UrlIconLoad(IconCache);
	public static MMap MAP = new MMap();

	/** Reads the settings once per application context; every screen calls it. */
	public static void init(Context context) {
		if (CONTEXT == context && INITCONFIG != null) {
			return;
		}
		CONTEXT = context;
		INITCONFIG = new InitConfig(context);
	}

	/** url with the pairs appended as a URL-encoded query; pairs with a null name or value are left out */
	public static String getFullUrl(String url, String[][] params) {
		StringBuilder sb = new StringBuilder(url);
		boolean first = url.indexOf('?') < 0;
		for (int i = 0; i < params.length; i++) {
			if (params[i][0] == null || params[i][1] == null) {
				continue;
			}
			sb.append(first ? '?' : '&');
			first = false;
			sb.append(encode(params[i][0])).append('=').append(encode(params[i][1]));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
