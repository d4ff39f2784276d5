/*
 * Adds a brightness boost, in place, to every pixel inside a circle whose radius is half the
 * shorter side.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 光晕：图片中心一块光斑，越近中心越亮
 */
public class LightFilter implements IImageFilter {
	private int light = 150;// 中心最大增亮

	@Override
	public Image process(Image imageIn) {
		int w = imageIn.width;
		int h = imageIn.height;
		float cx = w / 2f;
		float cy = h / 2f;
		float radius = Math.min(w, h) / 2f;
		int[] pixels = imageIn.colorArray;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy));
				if (d >= radius)
					continue;
				// The boost falls linearly from 150 at the centre to 0 at the radius; halfway out
				// it is 75, and sums over 255 are clamped.
				int add = (int) (light * (1 - d / radius));
				int i = y * w + x;
				int p = pixels[i];
				pixels[i] = Image.rgb(p, ((p >> 16) & 0xff) + add,
						((p >> 8) & 0xff) + add, (p & 0xff) + add);
			}
		}
		return imageIn;
	}
}
