/*
 * Wraps a BitmapDrawable as a cache entry sized by its bitmap's byte count.
 */
package com.mdx.mobile.cache;

import android.graphics.drawable.BitmapDrawable;

/** An image in Frame.IconCache / Frame.ImageCache. */
public class ImageCacheItem extends CacheItem<BitmapDrawable, String> {

	public ImageCacheItem(BitmapDrawable d) {
		super(d);
		init();
	}

	public boolean isDirty() {
		// A missing or recycled bitmap makes Cache.get drop the entry and return null.
		return item.getBitmap() == null || item.getBitmap().isRecycled();
	}

	protected long calcMemSize() {
		return item.getBitmap() == null ? 0 : item.getBitmap().getByteCount();
	}

	public void destory() {
	}
}
