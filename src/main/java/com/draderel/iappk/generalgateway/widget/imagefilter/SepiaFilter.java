/*
 * Replaces each pixel's RGB with fixed weighted sums of its channels, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 复古：棕褐色调
 */
public class SepiaFilter implements IImageFilter {

	@Override
	public Image process(Image imageIn) {
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = (p >> 16) & 0xff;
			int g = (p >> 8) & 0xff;
			int b = p & 0xff;
			// The red weights sum to 1.351, so white gives 344, which is clamped to 255.
			pixels[i] = Image.rgb(p, (int) (r * 0.393 + g * 0.769 + b * 0.189),
					(int) (r * 0.349 + g * 0.686 + b * 0.168),
					(int) (r * 0.272 + g * 0.534 + b * 0.131));
		}
		return imageIn;
	}
}
