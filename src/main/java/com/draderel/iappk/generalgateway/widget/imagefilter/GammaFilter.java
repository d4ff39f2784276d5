/*
 * Builds a lookup table from the gamma value and applies it to all three channels in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 伽马校正：gamma 以百分数给出（100 为不变，50 即 0.5，画面变暗变沉）
 */
public class GammaFilter implements IImageFilter {
	private float gamma;

	public GammaFilter(int gamma) {
		this.gamma = gamma / 100f;
	}

	@Override
	public Image process(Image imageIn) {
		int[] table = new int[256];
		double exp = 1.0 / gamma;
		for (int v = 0; v < 256; v++) {
			// Raises v/255 to 1/gamma, with rounding. At gamma 50 the exponent is 2 and 128
			// becomes 64, while 0 and 255 stay fixed.
			table[v] = Image.clamp((int) (255 * Math.pow(v / 255.0, exp) + 0.5));
		}
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Image.rgb(p, table[(p >> 16) & 0xff],
					table[(p >> 8) & 0xff], table[p & 0xff]);
		}
		return imageIn;
	}
}
