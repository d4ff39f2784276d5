package com.mdx.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.ImageLoad;

/**
 * An ImageView showing the picture at an address (setObj), loaded in the background by
 * Frame.ICONLOAD and drawn as setType says: 0 stretched, 1/2/3 whole picture at the
 * start/centre/end, 8 filling the view centred, 9 filling the view from its top left.
 */
public class MImageView extends ImageView {
	private Object obj;
	private Drawable drawable;
	private ImageLoad imageload = Frame.ICONLOAD;
	private boolean change = false;
	private boolean loaded = false;
	private boolean loading = false;
	private boolean useCache = true;
	private boolean useCDN = true;
	private int type = 2;

	public MImageView(Context context) {
		super(context);
	}

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** the picture's address; null or "" shows nothing (or what was set with setImage...) */
	public void setObj(Object obj) {
		useCache = true;
		changeObj(obj);
	}

	/** setObj, read from the server again instead of the disk */
	public void setObjWidthNoCache(Object obj) {
		useCache = false;
		changeObj(obj);
	}

	private void changeObj(Object obj) {
		loading = false;
		loaded = false;
		drawable = null;
		if (obj != null && obj.toString().length() > 0) {
			this.obj = obj;
			change = true;
		} else {
			this.obj = null;
		}
		invalidate();
	}

	public Object getObj() {
		return obj;
	}

	public boolean isChange() {
		return change;
	}

	public boolean getUseCache() {
		return useCache;
	}

	/** false: a relative address is read from getUri() as it is, without the picture size */
	public void setUseCDN(boolean useCDN) {
		this.useCDN = useCDN;
	}

	public boolean getUseCDN() {
		return useCDN;
	}

	public void setLoaded(boolean b) {
		loading = false;
		loaded = b;
	}

	public void setType(int type) {
		this.type = type;
		invalidate();
	}

	protected void loadimage(Object obj) {
		imageload.loadDrawable(this);
	}

	/** ImageView's own drawing */
	public void onDraws(Canvas canvas) {
		super.onDraw(canvas);
	}

	protected void onDraw(Canvas canvas) {
		if (obj != null && drawable == null) {
			int w = getWidth() != 0 ? getWidth() : 70;
			drawable = imageload.get(obj + "#" + w + "x" + 0);
			if (drawable == null && !loaded && !loading) {
				loading = true;
				loadimage(obj);
			}
		}
		if (drawable == null) {
			if (getDrawable() != null) {
				super.onDraw(canvas);
			}
			return;
		}
		int vw = getWidth(), vh = getHeight();
		int iw = drawable.getIntrinsicWidth(), ih = drawable.getIntrinsicHeight();
		if (type == 0 || iw <= 0 || ih <= 0) {
			drawable.setBounds(0, 0, vw, vh);
		} else if (type == 8 || type == 9) {
			double s = Math.max(vw * 1d / iw, vh * 1d / ih);
			int w = (int) (iw * s), h = (int) (ih * s);
			int l = type == 8 ? (vw - w) / 2 : 0, t = type == 8 ? (vh - h) / 2 : 0;
			drawable.setBounds(l, t, l + w, t + h);
		} else {
			double s = Math.min(vw * 1d / iw, vh * 1d / ih);
			int w = (int) (iw * s), h = (int) (ih * s);
			int l = 0, t = 0;
			if (type == 2) {
				l = (vw - w) / 2;
				t = (vh - h) / 2;
			} else if (type == 3) {
				l = vw - w;
				t = vh - h;
			}
			drawable.setBounds(l, t, l + w, t + h);
		}
		canvas.save();
		canvas.clipRect(0, 0, vw, vh);
		drawable.draw(canvas);
		canvas.restore();
	}
}
