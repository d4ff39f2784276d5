/*
 * Static lists that screens share for the chosen images, plus a loader that decodes an image file
 * downsampled so both of its sides are at most MAX_SIZE.
 */
package com.draderel.iappk.generalgateway.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.protobuf.ByteString;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布页已选图片：drr 为图片路径，bytes 为上传的数据，bmp 为已载入的缩小图，
 * max 为已载入 bmp 的张数
 */
public class Bimp {
	public static int max = 0;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
	public static List<ByteString> bytes = new ArrayList<ByteString>();

	private static final int MAX_SIZE = 1000;// 缩小后的最长边

	/** 按 2 的倍数缩小读入图片，最长边不超过 MAX_SIZE */
	public static Bitmap revitionImageSize(String path) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and decodes no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int scale = 1;
		// Doubles the scale until both sides fit. For example, 3000 by 2000 is still too wide at
		// scale 2 (1500), and at scale 4 it is 750 by 500, so the scale is 4.
		while (options.outWidth / scale > MAX_SIZE
				|| options.outHeight / scale > MAX_SIZE) {
			scale *= 2;
		}
		in = new BufferedInputStream(new FileInputStream(path));
		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}
}
