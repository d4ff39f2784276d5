package com.mdx.mobile.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mdx.mobile.Frame;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.MException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads one picture from the server (GET {url}?{params}); intermit() breaks the read off. */
public class ImageRead implements CanIntermit {
	private volatile HttpURLConnection conn;
	private volatile boolean intermited = false;

	public ImageRead() {
	}

	/** the picture at url; the server hands files out by GET, so this is getH */
	public Drawable get(String url, String[][] params) throws MException {
		return getH(url, params);
	}

	/**
	 * the picture at url with params in the query; a "#..." end (the callers' cache key) is
	 * not part of the address. MException 98: no picture, 97: broken off.
	 */
	public Drawable getH(String url, String[][] params) throws MException {
		int i = url.indexOf('#');
		if (i >= 0) {
			url = url.substring(0, i);
		}
		try {
			conn = (HttpURLConnection) new URL(Frame.getFullUrl(url, params)).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new MException(98, "HTTP " + conn.getResponseCode() + " " + url);
			}
			Bitmap bm = BitmapFactory.decodeStream(conn.getInputStream());
			if (bm == null) {
				throw new MException(intermited ? 97 : 98, "no picture " + url);
			}
			return new BitmapDrawable(Frame.CONTEXT.getResources(), bm);
		} catch (IOException e) {
			throw new MException(intermited ? 97 : 98, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public void intermit() {
		intermited = true;
		if (conn != null) {
			conn.disconnect();
		}
	}
}
