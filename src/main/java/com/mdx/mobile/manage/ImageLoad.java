package com.mdx.mobile.manage;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mdx.mobile.cache.Cache;
import com.mdx.mobile.cache.CacheItem;
import com.mdx.mobile.cache.ImageCacheItem;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.commons.threadpool.PRunable;
import com.mdx.mobile.commons.threadpool.ThreadPool;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.widget.MImageView;

import java.util.LinkedHashMap;

/**
 * Loads the pictures of MImageViews in the background into a memory cache, under
 * obj + "#" + width + "x" + height; the view then draws it from the cache.
 */
public abstract class ImageLoad {
	protected Cache<Object, BitmapDrawable, String> cache;
	/** the read running for each view */
	protected LinkedHashMap<MImageView, CanIntermit> imageHttpReadMap = new LinkedHashMap<MImageView, CanIntermit>();

	public ImageLoad(Cache<Object, BitmapDrawable, String> cache) {
		this.cache = cache;
	}

	/** the picture in the memory cache, or null */
	public Drawable get(Object key) {
		CacheItem<BitmapDrawable, String> item = cache.get(key);
		return item == null ? null : item.getItem();
	}

	/** starts loading the view's picture (obj) in the background; the view redraws when it is there */
	public Drawable loadDrawable(final MImageView view) {
		if (view.isChange()) {
			stop(view);
			final Object obj = view.getObj();
			final CanIntermit read = createRead();
			synchronized (imageHttpReadMap) {
				imageHttpReadMap.put(view, read);
			}
			ThreadPool.execute(new PRunable() {
				public void run() {
					int w = view.getWidth() != 0 ? view.getWidth() : 70;
					Drawable d = null;
					try {
						d = loadImageFromUrl(view, read, w, 0, view.getUseCache());
					} catch (MException e) {
						MLog.D(obj, e);
					}
					if (CheckCache(obj, view, d, w, 0)) {
						view.post(new Runnable() {
							public void run() {
								view.postInvalidateDelayed(50);
								view.setLoaded(true);
							}
						});
					}
				}
			});
		}
		return null;
	}

	/** breaks off the read running for the view */
	public void stop(MImageView view) {
		CanIntermit read;
		synchronized (imageHttpReadMap) {
			read = imageHttpReadMap.remove(view);
		}
		if (read != null) {
			read.intermit();
		}
	}

	protected abstract CanIntermit createRead();

	protected abstract Drawable loadImageFromUrl(MImageView v, CanIntermit read, int w, int h, boolean useCache) throws MException;

	/**
	 * Puts the loaded picture into the cache; true when the view still shows key and should redraw.
	 * No picture: the view stops trying.
	 */
	protected boolean CheckCache(Object key, MImageView v, Drawable d, int w, int h) {
		boolean same = key.equals(v.getObj());
		if (same) {
			synchronized (imageHttpReadMap) {
				imageHttpReadMap.remove(v);
			}
		}
		if (d == null) {
			if (same) {
				v.setLoaded(true);
			}
			return false;
		}
		cache.put(key + "#" + w + "x" + h, new ImageCacheItem((BitmapDrawable) d));
		return same;
	}
}
