/*
 * Scales each channel's distance from the pixel's luminance, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 饱和度：把每个颜色拉离其灰度（LOMO 的浓烈色彩）
 */
public class SaturationModifyFilter implements IImageFilter {
	private float saturation = 1.6f;// 1 为不变，0 为黑白

	@Override
	public Image process(Image imageIn) {
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int y = Image.gray(p);
			int r = (p >> 16) & 0xff;
			int g = (p >> 8) & 0xff;
			int b = p & 0xff;
			// With saturation 1.6, luminance 100 turns red 150 into 180 and red 50 into 20;
			// results are clamped.
			pixels[i] = Image.rgb(p, (int) (y + (r - y) * saturation),
					(int) (y + (g - y) * saturation),
					(int) (y + (b - y) * saturation));
		}
		return imageIn;
	}
}
