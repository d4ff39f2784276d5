/*
 * Loads MImageView pictures for ImageLoad: first from the disk store when the view allows caching,
 * else over the network from the full address, the server base, or the icon base with a size
 * parameter, then saves the result to disk.
 */
package com.mdx.mobile.manage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mdx.mobile.Frame;
import com.mdx.mobile.cache.Cache;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.server.ImageRead;
import com.mdx.mobile.utils.AbAppUtil;
import com.mdx.mobile.widget.MImageView;

/**
 * Pictures by address: kept on disk under obj + "#" + width + "x"; relative addresses
 * are read from INITCONFIG.getIconUrl() with fileImgSize=WxH (from getUri() as they are
 * when the view does not use the CDN).
 */
public class UrlIconLoad extends ImageLoad {

	public UrlIconLoad(Cache<Object, BitmapDrawable, String> cache) {
		super(cache);
	}

	protected CanIntermit createRead() {
		return new ImageRead();
	}

	protected Drawable loadImageFromUrl(MImageView v, CanIntermit r, int w, int h, boolean useCache) throws MException {
		String obj = v.getObj().toString();
		// The disk key leaves out the height; loadDrawable always passes h as 0.
		String key = obj + "#" + w + "x";
		Drawable d;
		if (useCache) {
			d = ImageStoreCacheManage.read(key);
			if (d != null) {
				return d;
			}
		}
		// With Wi-Fi-only images, any other network yields null, which CheckCache treats as a
		// finished load.
		if (Frame.OnlyWifiLoadImage && !AbAppUtil.getNetWorkSubType(Frame.CONTEXT).equals("WIFI")) {
			return null;
		}
		ImageRead read = (ImageRead) r;
		if (obj.startsWith("http://") || obj.startsWith("https://")) {
			d = read.getH(obj, new String[0][]);
		} else if (!v.getUseCDN()) {
			d = read.getH(Frame.INITCONFIG.getUri() + obj, new String[0][]);
		} else {
			String url = Frame.INITCONFIG.getIconUrl();
			boolean get = false;
			// A "get/" or "gat/" prefix is stripped and selects getH instead of get, so "get/img/"
			// becomes "img/".
			if (url.startsWith("get/") || url.startsWith("gat/")) {
				url = url.substring(4);
				get = true;
			}
			// With w 120 and h 0, the query pair is fileImgSize=120x0.
			String[][] params = new String[][] { { "fileImgSize", w + "x" + h } };
			if (get) {
				d = read.getH(url + obj, params);
			} else {
				d = read.get(url + obj, params);
			}
		}
		if (useCache && d != null) {
			ImageStoreCacheManage.save(key, d);
		}
		return d;
	}
}
