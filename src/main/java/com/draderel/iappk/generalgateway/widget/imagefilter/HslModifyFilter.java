/*
 * Per pixel, computes HSL lightness and saturation from the RGB values, drops the original hue,
 * and rebuilds RGB with the fixed hue through hueToRgb, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 色相着色：每个像素换成给定的色相（度，0-360），保留其饱和度与明度
 * （300 为酒红，80 为青柠）
 */
public class HslModifyFilter implements IImageFilter {
	private float hue;

	public HslModifyFilter(float hue) {
		this.hue = hue % 360f;
	}

	@Override
	public Image process(Image imageIn) {
		float h = hue / 360f;
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			float r = ((p >> 16) & 0xff) / 255f;
			float g = ((p >> 8) & 0xff) / 255f;
			float b = (p & 0xff) / 255f;
			float max = Math.max(r, Math.max(g, b));
			float min = Math.min(r, Math.min(g, b));
			float l = (max + min) / 2;
			float s = 0;
			// Gray pixels, where max equals min, keep s at 0, so q and t both equal l and the
			// pixel stays gray.
			if (max != min) {
				s = l > 0.5f ? (max - min) / (2 - max - min) : (max - min) / (max + min);
			}
			// HSL -> RGB
			float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
			float t = 2 * l - q;
			// Red, green and blue sample the hue a third apart. For hue 300, h is about 0.833, and
			// h + 1/3 wraps inside hueToRgb to about 0.167.
			pixels[i] = Image.rgb(p, (int) (hueToRgb(t, q, h + 1f / 3) * 255 + 0.5f),
					(int) (hueToRgb(t, q, h) * 255 + 0.5f),
					(int) (hueToRgb(t, q, h - 1f / 3) * 255 + 0.5f));
		}
		return imageIn;
	}

	/**
	 * Wraps t into 0..1 once. It then ramps up from p over the first sixth, holds q up to one
	 * half, ramps back down by two thirds, and holds p after that.
	 */
	private static float hueToRgb(float p, float q, float t) {
		if (t < 0)
			t += 1;
		if (t > 1)
			t -= 1;
		if (t < 1f / 6)
			return p + (q - p) * 6 * t;
		if (t < 1f / 2)
			return q;
		if (t < 2f / 3)
			return p + (q - p) * (2f / 3 - t) * 6;
		return p;
	}
}
