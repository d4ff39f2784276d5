package com.mdx.mobile.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * The images kept on disk, by key (the callers use url + "#" + width + "x").
 * The files live in Universal Image Loader's disk cache.
 */
public class ImageStoreCacheManage {

	/** the file kept for key, or null */
	public static File check(String key) {
		return ImageLoader.getInstance().getDiskCache().get(key);
	}

	/** the image kept for key, or null */
	public static Drawable read(String key) {
		File f = check(key);
		if (f == null || !f.exists()) {
			return null;
		}
		Bitmap bm = BitmapFactory.decodeFile(f.getPath());
		if (bm == null) {
			return null;
		}
		return new BitmapDrawable(Frame.CONTEXT.getResources(), bm);
	}

	/** deletes every image kept on disk */
	public static void clean() {
		ImageLoader.getInstance().getDiskCache().clear();
	}

	/** keeps a bitmap image under key, as PNG (the bitmap stays usable: the disk cache's save(Bitmap) would recycle it) */
	public static void save(String key, Drawable d) {
		if (!(d instanceof BitmapDrawable)) {
			return;
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		((BitmapDrawable) d).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, bo);
		try {
			ImageLoader.getInstance().getDiskCache().save(key, new ByteArrayInputStream(bo.toByteArray()), null);
		} catch (IOException e) {
			MLog.D(e);
		}
	}
}
