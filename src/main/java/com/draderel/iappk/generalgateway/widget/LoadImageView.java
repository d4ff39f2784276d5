/*
 * Shows an image fetched lazily from an object key. Setting the key invalidates the view, and
 * onDraw first asks the ImageLoad cache for a drawable, then starts one asynchronous load through
 * loadimage if the cache misses. When a drawable is held, onDraw sets its bounds according to the
 * type mode and paints it; otherwise it falls back to ordinary ImageView drawing. Separately,
 * loadImage2 and loadBgimage download an image on a worker thread into the store cache and report
 * the outcome through mHandler to an onSaveChangeLisener.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.mdx.mobile.Frame;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.commons.MException;
import com.mdx.mobile.commons.threadpool.PRunable;
import com.mdx.mobile.manage.ImageLoad;
import com.mdx.mobile.manage.UrlIconLoad;
import com.mdx.mobile.server.ImageRead;
import com.mdx.mobile.utils.AbAppUtil;
import com.mdx.mobile.widget.MImageView;

public class LoadImageView extends MImageView {
	/**
	 * Receives each download result code from mHandler; it is cleared after the first success.
	 */
	private onSaveChangeLisener onSaveChangeLisener;

	public LoadImageView(Context context) {
		super(context);
		isSave = false;
	}

	public LoadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		isSave = false;
	}

	public LoadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		isSave = false;
	}

	/**
	 * True when the last reported download code was 0 or 1, meaning the image is in the store
	 * cache.
	 */
	public boolean isSave = false;
	protected Object obj = null;
	protected ImageLoad imageload = new UrlDownIconLoad(Frame.IconCache);
	protected Drawable drawable = null;
	/**
	 * Set to true whenever a non-empty key is assigned, and read through isChange.
	 */
	protected boolean change = false;
	protected boolean loaded = false;
	/**
	 * Stops onDraw from starting more than one loadimage call for a key until setLoaded or a new
	 * key resets it.
	 */
	protected boolean loading = false;
	protected boolean useCache = true;
	/**
	 * Layout mode for onDraw: 9 and 8 scale to cover the view, 2 and 3 fit with centring or end
	 * alignment, 0 stretches, and any other non-zero value fits at the top-left.
	 */
	private int type = 2;

	/**
	 * Blocks while downloading, so Trun calls it from a worker thread. It sends 1 if the URL is
	 * already in the store cache and 0 after a successful download and save. It sends -1 when the
	 * download returns nothing, or when only-Wi-Fi loading is on and the network is not Wi-Fi.
	 */
	public static void loadImage2(String imgurl, final int imgSize,
			Handler handler) throws MException {
		if (ImageStoreCacheManage.read(imgurl) != null) {
			handler.sendEmptyMessage(1);

			return;
		}
		boolean isget = false;
		ImageRead ir = new ImageRead();
		if (!Frame.OnlyWifiLoadImage
				|| AbAppUtil.getNetWorkSubType(Frame.CONTEXT).equals("WIFI")) {
			Drawable d;
			// Relative names are joined to the configured icon base; absolute http(s) addresses
			// are fetched as they are, with no size parameter.
			if (!imgurl.startsWith("http://") && !imgurl.startsWith("https")) {
				String iconUrl = Frame.INITCONFIG.getIconUrl();
				// A base beginning with get/ or gat/ loses that four-character prefix and switches
				// the request to getH. For example, base get/img/ with name a.png gives img/a.png.
				if (iconUrl != null && iconUrl.startsWith("get/")) {
					iconUrl = iconUrl.substring(4);
					isget = true;
				}
				boolean isRurl = false;

				if (iconUrl != null && iconUrl.startsWith("gat/")) {
					iconUrl = iconUrl.substring(4);
					isget = true;
					isRurl = true;
				}

				// With no base configured, only the name itself is requested.
				iconUrl = iconUrl == null ? imgurl : iconUrl + imgurl;
				if (iconUrl == null || iconUrl.length() == 0 || isRurl) {
					// 前面需要加字段的URL
					if (isget) {
						// The fileImgSize parameter carries the width and a zero height; for
						// example, imgSize 200 gives 200x0.
						d = ir.getH(
								iconUrl,
								new String[][] { { "fileImgSize",
										imgSize + "x" + 0 } });

					} else {
						d = ir.get(
								iconUrl,
								new String[][] { { "fileImgSize",
										imgSize + "x" + 0 } });

					}
				} else {
					if (isget) {
						d = ir.getH(
								iconUrl,
								new String[][] { { "fileImgSize",
										imgSize + "x" + 0 } });

					} else {
						d = ir.get(
								iconUrl,
								new String[][] { { "fileImgSize",
										imgSize + "x" + 0 } });
					}
				}
			} else {
				d = ir.getH(imgurl, new String[][] {});
			}
			if (d != null) {
				// The image is cached under the unmodified imgurl, which is the same key checked
				// at the top.
				ImageStoreCacheManage.save(imgurl, d);
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(-1);
			}
		} else {
			handler.sendEmptyMessage(-1);
		}
	}

	/**
	 * Resets the load state and drops the current drawable. A non-empty key is then stored with
	 * loaded cleared, so the next onDraw looks it up; a null or empty key just clears the view.
	 * The final invalidate is what starts loading.
	 */
	private void setMObj(Object obj) {
		loading = false;
		this.obj = null;
		if (obj != null && obj.toString().length() > 0) {
			drawable = null;
			if (obj.equals(this.obj)) {
				return;
			}
			this.change = true;
			clean();
			loaded = false;
			this.obj = obj;
		} else {
			clean();
		}

		invalidate();

	}

	/**
	 * Works like setObj but clears useCache; here that flag is only exposed through getUseCache.
	 */
	public void setObjWidthNoCache(Object obj) {
		useCache = false;
		setMObj(obj);
	}

	public void setObj(Object obj) {
		useCache = true;
		setMObj(obj);
	}

	public void clean() {
		this.obj = null;
		this.drawable = null;
	}

	/**
	 * Worker-thread task that runs loadImage2 on the key's string form and reports to this view's
	 * mHandler; an MException becomes a -1 result.
	 */
	private class Trun extends PRunable {

		private String imgurl;
		private int size;

		public Trun(Object object, Handler handler, int size) {
			this.imgurl = object.toString();
			this.size = size;
		}

		@Override
		public void run() {
			try {
				loadImage2(imgurl, size, mHandler);
			} catch (MException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(-1);
			}
		}
	}

	public void load() {
		invalidate();
	}

	public void unload() {

	}

	/**
	 * A null argument is ignored, so the current ImageView drawable stays.
	 */
	public void setImage(final Drawable drawable) {
		if (drawable != null)
			setImageDrawable(drawable);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The lazy lookup happens only while a key is set and no drawable is held.
		if (this.obj != null && this.drawable == null) {
			// For UrlIconLoad the cache key carries the width; for example, key pic.png on an
			// unmeasured view becomes pic.png#70x0.
			int w = this.getWidth() != 0 ? this.getWidth() : 70;
			if (imageload instanceof UrlIconLoad) {
				this.drawable = this.imageload.get(this.obj + "#" + w + "x" + 0);
			} else {
				this.drawable = this.imageload.get(this.obj);
			}
			// Only one load starts per key, because the loaded and loading flags suppress repeat
			// requests on later frames.
			if (this.drawable == null && !loaded) {
				if (!loading) {
					loading = true;
					this.loadimage(this.obj);
				}
			}
		}
		if (this.drawable != null) {
			if (this.drawable instanceof BitmapDrawable) {
				if (type == 9) {
					BitmapDrawable b = (BitmapDrawable) this.drawable;
					// 等比缩放图像以填满此视图
					double imgwidth = b.getBitmap().getWidth() * 1d;
					double imgheight = b.getBitmap().getHeight() * 1d;
					double w = this.getWidth() * 1d;
					double h = this.getHeight() * 1d;

					// The axis with the smaller ratio is fitted exactly and the other overflows,
					// so the image covers the view anchored at the top-left.
					double d1 = imgwidth / w;
					double d2 = imgheight / h;
					if (d1 >= d2) {

						this.drawable.setBounds(0, 0,
								(int) (imgwidth * (h / imgheight)),
								this.getHeight());
					} else {
						this.drawable.setBounds(0, 0,
								this.getWidth(),
								(int) (w / imgwidth * imgheight));
					}

				} else if (type == 8) {
					BitmapDrawable b = (BitmapDrawable) this.drawable;
					// 等比缩放图像以填满此视图并居中
					double imgwidth = b.getBitmap().getWidth() * 1d;
					double imgheight = b.getBitmap().getHeight() * 1d;
					double w = this.getWidth() * 1d;
					double h = this.getHeight() * 1d;

					double d1 = imgwidth / w;
					double d2 = imgheight / h;
					if (d1 >= d2) {
						// Example: a 200x100 bitmap in a 100x100 view gives d1 2 and d2 1, so the
						// width becomes 200 and left becomes -50, giving bounds -50,0,150,100.
						int left = (int) (w / 2 - (h / imgheight
								* imgwidth / 2));
						this.drawable.setBounds(left, 0,
								left + (int) (imgwidth * (h / imgheight)),
								this.getHeight());
					} else {
						int top = (int) (h / 2 - (w / imgwidth
								* imgheight / 2));
						this.drawable.setBounds(0, top,
								this.getWidth(),
								top + (int) (w / imgwidth * imgheight));
					}

				} else {
					if (type != 0) {

						BitmapDrawable b = (BitmapDrawable) this.drawable;

						int imgwidth = b.getBitmap().getWidth();
						int imgheight = b.getBitmap().getHeight();
						int w = this.getWidth();
						int h = this.getHeight();
						int ll = 0, tt = 0, rr = 0, bb = 0;
						double d1 = imgwidth * 1d / w;
						double d2 = imgheight * 1d / h;
						// The axis with the larger ratio is fitted and the other shrinks, so the
						// whole image fits. For example, 200x100 in 100x100 gives h 50, and for
						// type 2 tt is 25, giving bounds 0,25,100,75.
						if (d1 > d2) {
							h = (int) (w * 1.0 / imgwidth * imgheight);
							// Types other than 2 and 3 leave the offset at 0, placing the image at
							// the top or left.
							switch (type) {
							case 2:
								// 居中
								tt = this.getHeight() / 2 - h / 2;
								break;
							case 3:
								// 底部对齐
								tt = this.getHeight() - h;
								break;
							}
						} else {
							w = (int) (imgwidth * (1F * h / imgheight));
							switch (type) {
							case 2:
								// 居中
								ll = this.getWidth() / 2 - w / 2;
								break;
							case 3:
								// 右对齐
								ll = this.getWidth() - w;
								break;
							}
						}
						rr = ll + w;
						bb = tt + h;
						this.drawable.setBounds(ll, tt, rr, bb);
					} else {
						this.drawable.setBounds(0, 0, this.getWidth(),
								this.getHeight());
					}
				}
			}
			// Drawables that are not bitmaps are drawn with whatever bounds they already have.
			this.drawable.draw(canvas);
		} else if (this.getDrawable() != null) {
			// Ordinary ImageView drawing is used only when this view holds no drawable of its own.
			super.onDraw(canvas);
		}
	}

	public interface onSaveChangeLisener {
		void onSaveChange(int code);

		void isExsit();
	}

	public boolean hasSave() {

		return isSave;
	}

	public void setonSaveChangeLisener(
			onSaveChangeLisener onSaveChangeLisener) {
		this.onSaveChangeLisener = onSaveChangeLisener;
	}

	public void onDraws(Canvas canvas) {
		super.onDraws(canvas);
	}

	protected void loadimage(Object obj) {
		imageload.loadDrawable(this);
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the view. Codes 0 and 1 count as saved, and after a success the listener is dropped
	 * so it hears only one success.
	 */
	protected Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			if (msg != null && onSaveChangeLisener != null) {

				isSave = msg.what >= 0;
				onSaveChangeLisener.onSaveChange(msg.what);
				if (isSave)
					onSaveChangeLisener = null;
			}
			super.dispatchMessage(msg);
		}

	};

	public void loadBgimage(Object obj, int size) {

		// Each call starts a new thread, and the result reaches the listener through mHandler.
		new Thread(new Trun(obj, mHandler, size)).start();
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
		this.invalidate();
	}

	public Object getObj() {
		return obj;
	}

	public Drawable getMDrawable() {
		return drawable;
	}

	public void clearMDrawable() {
		this.drawable = null;
	}

	public void setImageload(ImageLoad imageload) {
		this.imageload = imageload;
	}

	public boolean isChange() {
		return change;
	}

	public void setLoaded(boolean b) {
		// Clearing loading lets onDraw start another request on the next frame when b is false.
		loading = false;
		loaded = b;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean getUseCache() {
		return useCache;
	}
}
