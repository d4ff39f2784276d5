/*
 * Draws lines, in place, from the luminance differences between each pixel and its right and lower
 * neighbours.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 描边素描：灰度梯度越大线条越黑，平坦处为白
 */
public class InkingFilter implements IImageFilter {

	@Override
	public Image process(Image imageIn) {
		int w = imageIn.width;
		int h = imageIn.height;
		int[] pixels = imageIn.colorArray;
		// Luminance goes into a separate array first, so neighbours are read before their pixels
		// are overwritten.
		int[] gray = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			gray[i] = Image.gray(pixels[i]);
		}
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int right = x + 1 < w ? gray[i + 1] : gray[i];
				int down = y + 1 < h ? gray[i + w] : gray[i];
				int edge = Math.abs(right - gray[i]) + Math.abs(down - gray[i]);
				// An edge of 20 gives 195, and an edge of 85 or more reaches 0 or below, clamped
				// to black. The last row and column compare with themselves.
				int v = 255 - edge * 3;
				pixels[i] = Image.rgb(pixels[i], v, v, v);
			}
		}
		return imageIn;
	}
}
