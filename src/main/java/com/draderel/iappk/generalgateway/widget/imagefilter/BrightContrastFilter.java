/*
 * Builds one lookup table and applies it to all three channels in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 亮度/对比度：提亮并略降对比度（淡雅）
 */
public class BrightContrastFilter implements IImageFilter {
	private int brightness = 25;// -255..255
	private float contrast = 0.85f;// 1 为不变

	@Override
	public Image process(Image imageIn) {
		int[] table = new int[256];
		for (int v = 0; v < 256; v++) {
			// Values scale around 128, then shift: 128 gives 153, 0 gives 44, and 255 gives 260,
			// clamped to 255.
			table[v] = Image.clamp((int) ((v - 128) * contrast + 128 + brightness));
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
