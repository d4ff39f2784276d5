/*
 * An ImageView that shows images through Universal Image Loader and stores its display options
 * field by field. Setters only record values. setUrlObj then rebuilds a
 * DisplayImageOptions.Builder from them through initDisplayOptions and passes the built options to
 * ImageLoader, so options must be set before that call to take effect. Strings without a known
 * scheme get the configured icon base prepended and a fileImgSize parameter through
 * Frame.getFullUrl.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mdx.mobile.Frame;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class UILImageView extends ImageView {

	/**
	 * Replaced by a new builder on every setUrlObj call, so a builder given through
	 * setBitmapConfig is discarded before it is used.
	 */
	private DisplayImageOptions.Builder bitmapConfig;

	private boolean cacheInMemory = true;
	private boolean cacheOnDisk = true;
	/**
	 * Zero means no resource is set, and initDisplayOptions skips zero ids.
	 */
	private int imageResOnLoading = 0;
	private int imageResForEmptyUri = 0;
	private int imageResOnFail = 0;

	/**
	 * Null means not set. Each drawable is applied after the matching resource id in
	 * initDisplayOptions.
	 */
	private Drawable imageOnLoading = null;
	private Drawable imageForEmptyUri = null;
	private Drawable imageOnFail = null;

	/**
	 * Passing null through displayer() leaves the builder's own default displayer in place.
	 */
	private BitmapDisplayer displayer = DefaultConfigurationFactory.createBitmapDisplayer();

	private Object obj;

	public UILImageView(Context context) {
		super(context);
	}

	public UILImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UILImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void initDisplayOptions() {

		// RGB_565 decodes without alpha, at two bytes per pixel.
		bitmapConfig = new DisplayImageOptions.Builder().cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).bitmapConfig(Bitmap.Config.RGB_565);

		if (imageResOnLoading != 0) {
			bitmapConfig.showImageOnLoading(imageResOnLoading);
		}
		if (imageResForEmptyUri != 0) {
			bitmapConfig.showImageForEmptyUri(imageResForEmptyUri);
		}
		if (imageResOnFail != 0) {

			bitmapConfig.showImageOnFail(imageResOnFail);
		}
		if (imageOnLoading != null) {
			bitmapConfig.showImageOnLoading(imageOnLoading);
		}
		if (imageForEmptyUri != null) {

			bitmapConfig.showImageForEmptyUri(imageForEmptyUri);
		}
		if (imageOnFail != null) {

			bitmapConfig.showImageOnFail(imageOnFail);
		}
		if (displayer != null) {
			bitmapConfig.displayer(displayer);
		}
	}

	public void displayer(BitmapDisplayer displayer) {
		this.displayer = displayer;
	}

	public void showImageOnLoading(int imageRes) {
		this.imageResOnLoading = imageRes;
	}

	public void showImageOnLoading(Drawable drawable) {
		this.imageOnLoading = drawable;
	}

	public void showImageForEmptyUri(int imageRes) {
		this.imageResForEmptyUri = imageRes;
	}

	public void showImageForEmptyUri(Drawable drawable) {
		this.imageForEmptyUri = drawable;
	}

	public void showImageOnFail(int imageRes) {
		this.imageResOnFail = imageRes;
	}

	public void showImageOnFail(Drawable drawable) {
		this.imageOnFail = drawable;
	}

	public DisplayImageOptions.Builder getBitmapConfig() {
		return bitmapConfig;
	}

	public void setBitmapConfig(DisplayImageOptions.Builder bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public void cacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
	}

	public void cacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
	}

	public Object getUrlObj() {
		return obj;
	}

	public void setUrlObj(Object obj, int width, int height) {
		// Null or empty text is ignored, so the previous image and obj stay as they were.
		if (obj == null || obj.toString().length() <= 0) {
			return;
		}
		this.obj = obj;
		initDisplayOptions();
		// A width of 0 becomes 70 and height passes through unchanged, so width 0 and height 0
		// request size 70x0.
		ImageLoader.getInstance().displayImage(getImageUrl(obj.toString(), width == 0 ? 70 : width, height), this, bitmapConfig.build());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	public String getImageUrl(String url, int width, int height) {
		// Only strings lacking all six of these schemes are rewritten, and full URLs come back
		// unchanged.
		if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("content://") && !url.startsWith("assets://") && !url.startsWith("drawable://")) {
			boolean isget = false;
			boolean isRurl = false;
			String iconUrl = Frame.INITCONFIG.getIconUrl();
			// A "get/" prefix on the configured base is stripped and sets isget.
			if (iconUrl != null && iconUrl.startsWith("get/")) {
				isget = true;
				iconUrl = iconUrl.substring(4);
			}
			// A "gat/" prefix is stripped and sets both flags.
			if (iconUrl != null && iconUrl.startsWith("gat/")) {
				isRurl = true;
				isget = true;
				iconUrl = iconUrl.substring(4);
			}// 如果是相对地址，拼接基准地址
			// The path is appended with no separator added. For example, base "img/", path
			// "a.png", width 70 and height 0 give getFullUrl "img/a.png" with fileImgSize=70x0.
			iconUrl = iconUrl == null ? url : iconUrl + url;
			if (iconUrl == null || iconUrl.length() == 0 || isRurl) {
				if (isget) {
					url = Frame.getFullUrl(iconUrl, new String[][] { { "fileImgSize", "" + width + "x" + height } });
				} else {
					url = Frame.getFullUrl(iconUrl, new String[][] { { "fileImgSize", "" + width + "x" + height } });
				}
			} else {
				if (isget) {
					url = Frame.getFullUrl(iconUrl, new String[][] { { "fileImgSize", "" + width + "x" + height } });
				} else {
					url = Frame.getFullUrl(iconUrl, new String[][] { { "fileImgSize", "" + width + "x" + height } });
				}
			}
		}
		return url;
	}
}
