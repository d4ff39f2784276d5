/*
 * Wraps a bitmap for filtering. The constructor copies its pixels row by row into colorArray and
 * makes a mutable ARGB_8888 copy as destImage. Filters edit colorArray, and copyPixelsFromBuffer
 * must then be called for destImage to show the result.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

import android.graphics.Bitmap;

/**
 * 滤镜处理的图片：原图 image，像素缓冲区 colorArray（ARGB），结果图 destImage
 */
public class Image {
	public Bitmap image;// 原图
	public Bitmap destImage;// 处理后的图
	public int width;
	public int height;
	public int[] colorArray;// 滤镜在这里读写像素

	public Image(Bitmap img) {
		image = img;
		width = img.getWidth();
		height = img.getHeight();
		colorArray = new int[width * height];
		img.getPixels(colorArray, 0, width, 0, 0, width, height);
		destImage = img.copy(Bitmap.Config.ARGB_8888, true);
	}

	/** 把像素缓冲区写入结果图 */
	public void copyPixelsFromBuffer() {
		destImage.setPixels(colorArray, 0, width, 0, 0, width, height);
	}

	public Bitmap getImage() {
		return destImage;
	}

	static int clamp(int v) {
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}

	/** 保留原像素的透明度，组合新的 RGB */
	static int rgb(int pixel, int r, int g, int b) {
		return (pixel & 0xff000000) | (clamp(r) << 16) | (clamp(g) << 8)
				| clamp(b);
	}

	/** 亮度 0-255 */
	static int gray(int pixel) {
		int r = (pixel >> 16) & 0xff;
		int g = (pixel >> 8) & 0xff;
		int b = pixel & 0xff;
		// The weights sum to 1000, so white gives 255 and pure red gives 76.
		return (r * 299 + g * 587 + b * 114) / 1000;
	}
}
