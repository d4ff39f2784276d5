/*
 * Scans the pixels once for each channel's minimum and maximum, builds a 256-entry lookup table
 * per channel, then remaps every pixel through the tables in place, keeping alpha.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 自动色阶：每个通道的最暗、最亮值拉伸到 0-255
 */
public class AutoAdjustFilter implements IImageFilter {

	@Override
	public Image process(Image imageIn) {
		int[] pixels = imageIn.colorArray;
		int[] min = { 255, 255, 255 };
		int[] max = { 0, 0, 0 };
		for (int i = 0; i < pixels.length; i++) {
			for (int c = 0; c < 3; c++) {
				// c 0, 1 and 2 shift by 16, 8 and 0, giving red, green and blue.
				int v = (pixels[i] >> (16 - 8 * c)) & 0xff;
				if (v < min[c])
					min[c] = v;
				if (v > max[c])
					max[c] = v;
			}
		}
		int[][] table = new int[3][256];
		for (int c = 0; c < 3; c++) {
			int range = max[c] - min[c];
			for (int v = 0; v < 256; v++) {
				// With min 50 and max 200, 125 maps to 75 * 255 / 150 = 127. A channel holding a
				// single value (range 0) is left unchanged.
				table[c][v] = range <= 0 ? v : Image.clamp((v - min[c]) * 255 / range);
			}
		}
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			pixels[i] = Image.rgb(p, table[0][(p >> 16) & 0xff],
					table[1][(p >> 8) & 0xff], table[2][p & 0xff]);
		}
		return imageIn;
	}
}
