/*
 * Draws a fixed resource bitmap centred horizontally, with its bottom edge on the view's vertical
 * midpoint, and exposes the resulting left and top offsets.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class MyIconCanves extends View {
	Bitmap bitmap;
	float left;
	float top;

	public MyIconCanves(Context context) {
		super(context);
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ico_map_location_b);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// These offsets use integer division, and the getters return 0 until the first draw.
		left = getWidth() / 2 - bitmap.getWidth() / 2;
		top = getHeight() / 2 - bitmap.getHeight();
		canvas.drawBitmap(bitmap, left, top, null);

	}

	public float getMyLeft() {
		return left;
	}

	public float getMyTop() {
		return top;
	}

}
