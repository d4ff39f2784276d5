/*
 * Replaces the red, green and blue of each pixel with its luminance from Image.gray, in place,
 * keeping alpha.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 黑白：每个像素取亮度
 */
public class BlackWhiteFilter implements IImageFilter {

	@Override
	public Image process(Image imageIn) {
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			int y = Image.gray(pixels[i]);
			pixels[i] = Image.rgb(pixels[i], y, y, y);
		}
		return imageIn;
	}
}
