/*
 * Per pixel, adds random noise to the luminance and writes a green-tinted gray, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

import java.util.Random;

/**
 * 夜视：按亮度染成绿色并加上噪点
 */
public class NightVisionFilter implements IImageFilter {
	private int noise = 40;// 噪点幅度

	@Override
	public Image process(Image imageIn) {
		Random random = new Random();
		int[] pixels = imageIn.colorArray;
		for (int i = 0; i < pixels.length; i++) {
			// Noise is uniform in -40..40. A value of 200 gives red and blue 50 and green 250.
			int y = Image.gray(pixels[i]) + random.nextInt(noise * 2 + 1) - noise;
			pixels[i] = Image.rgb(pixels[i], y / 4, y * 5 / 4, y / 4);
		}
		return imageIn;
	}
}
