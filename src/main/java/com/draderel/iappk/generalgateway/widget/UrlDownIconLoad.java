/*
 * Image loader on UrlIconLoad that adds a threaded variant reporting through a Handler.
 * loadDrawable with a Handler returns null at once and, if the view changed, stops its earlier
 * load and runs a Trun on a new thread. Trun registers its reader in imageHttpReadMap, looks for a
 * size-keyed cache file, and either signals a hit or downloads, caches, and then signals or
 * repaints on the UI thread.
 */
package com.draderel.iappk.generalgateway.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.mdx.mobile.cache.Cache;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.commons.CanIntermit;
import com.mdx.mobile.commons.threadpool.PRunable;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.UrlIconLoad;
import com.mdx.mobile.widget.MImageView;

import java.io.File;

/**
 * 描述 : 基本的线程网络读取类
 * 
 */
public class UrlDownIconLoad extends UrlIconLoad {

	public UrlDownIconLoad(Cache cache) {
		super(cache);
	}

	@Override
	public Drawable loadDrawable(final MImageView im) {
		return super.loadDrawable(im);
	}

	public Drawable loadDrawable(final MImageView im, Handler handler, int px) {
		// When the view reports no change no load starts; null is returned either way, so results
		// arrive only through the Handler or a repaint.
		if (im.isChange()) {
			stop(im);
			/** 在线程里去加载 **/
			new Thread(new Trun(im, handler, px)).start();
		}
		return null;
	}

	class Trun extends PRunable {
		private Object obj;
		MImageView view;
		private CanIntermit canRead;
		Handler mHandler;
		private boolean useCache;
		int size;

		public Trun(MImageView v, Handler handler, int px) {
			this.obj = v.getObj();
			this.view = v;
			this.mHandler = handler;
			size = px;
			canRead = createRead();
			useCache = v.getUseCache();
			// imageHttpReadMap is inherited and shared by loaders, so the put is synchronized on
			// it; a new Trun for the same view replaces its entry.
			synchronized (imageHttpReadMap) {
				imageHttpReadMap.put(v, canRead);
			}
		}

		@Override
		public void run() {
			try {
				int width = 0;
				// Width used for the cache key and decode: px if nonzero, else the view's width,
				// else 70 before layout. Example: px 0 and width 0 gives key obj + "#70x".
				if(size!=0){
					width = size;
				}else{
					width = view.getWidth()!=0?view.getWidth():70;
				}
				File file = ImageStoreCacheManage.check(view.getObj().toString() + "#" + width + "x");
				// A non-empty cached file sends arg1 = 1 and downloads nothing; without a Handler
				// the image is always fetched.
				if(mHandler != null && file!= null && file.exists() && file.length() > 0){
					Message msg = new Message();
					msg.arg1 = 1;
					mHandler.sendMessage(msg);
				}else{
					Drawable drawable = loadImageFromUrl(view, canRead, width, 0, useCache);
					/** 如果需要可以在此把图片拷贝到内存中，再从内存里读 **/
					if (CheckCache(obj.toString(), view, drawable, width, 0)) {
						// The result is handed to the view's UI thread, since the Handler messages
						// and view updates follow the download.
						view.post(new Runnable() {
							@Override
							public void run() {
								// A nonzero px reports arg1 = 2 through the Handler; px 0 instead
								// redraws after 50 ms and marks the view loaded.
								if(size !=0){
									if (mHandler != null) {
										Message msg = new Message();
										msg.arg1 = 2;
										mHandler.sendMessage(msg);
									}
								}else{
									view.postInvalidateDelayed(50);
									view.setLoaded(true);
								}
							}
						});
					}
				}
			} catch (Exception e) {
				// Failures are only logged, so the caller gets no message for them.
				MLog.D(e);
			}
		}
	}
}
