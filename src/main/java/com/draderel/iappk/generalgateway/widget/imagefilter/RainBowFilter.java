/*
 * Precomputes a hue band and blends it into each pixel in place, picking the band entry by x + y.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

import android.graphics.Color;

/**
 * 彩虹：沿对角线铺一层色相渐变的彩带，与原图按比例混合
 */
public class RainBowFilter implements IImageFilter {
	private float alpha = 0.3f;// 彩带的比例

	@Override
	public Image process(Image imageIn) {
		int w = imageIn.width;
		int h = imageIn.height;
		// x + y runs up to w + h - 2, so w + h entries always suffice; the hue goes from 0 toward
		// 360 along the band.
		int n = w + h;
		int[] band = new int[n];
		float[] hsv = { 0, 1, 1 };
		for (int i = 0; i < n; i++) {
			hsv[0] = 360f * i / n;
			band[i] = Color.HSVToColor(hsv);
		}
		int[] pixels = imageIn.colorArray;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int p = pixels[i];
				int c = band[x + y];
				pixels[i] = Image.rgb(p, mix((p >> 16) & 0xff, (c >> 16) & 0xff),
						mix((p >> 8) & 0xff, (c >> 8) & 0xff), mix(p & 0xff, c & 0xff));
			}
		}
		return imageIn;
	}

	private int mix(int v, int c) {
		// Keeps 70% of the pixel: 100 blended with 255 gives 70 + 76.5, truncated to 146.
		return (int) (v * (1 - alpha) + c * alpha);
	}
}
