/*
 * Per pixel, half desaturates and warms the colour, compresses its range, and darkens it by
 * distance from the centre, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 怀旧：褪色偏黄的色调，四角压暗
 */
public class VintageFilter implements IImageFilter {

	@Override
	public Image process(Image imageIn) {
		int w = imageIn.width;
		int h = imageIn.height;
		float cx = w / 2f;
		float cy = h / 2f;
		float maxDist = (float) Math.sqrt(cx * cx + cy * cy);
		int[] pixels = imageIn.colorArray;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int p = pixels[i];
				int g = Image.gray(p);
				// 一半去色，偏暖，黑位抬高
				int r = (((p >> 16) & 0xff) + g) / 2 + 20;
				int gr = (((p >> 8) & 0xff) + g) / 2 + 10;
				int b = ((p & 0xff) + g) / 2 - 10;
				float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDist;
				// k is 1 at the centre and 0.4 at the corners, where d reaches 1.
				float k = 1 - 0.6f * d * d;
				// The 0.85 factor and the +20 lift black: a black centre pixel's red of 20 becomes
				// 37.
				pixels[i] = Image.rgb(p, (int) ((r * 0.85f + 20) * k),
						(int) ((gr * 0.85f + 20) * k), (int) ((b * 0.85f + 20) * k));
			}
		}
		return imageIn;
	}
}
