/*
 * Blurs a mutable ARGB_8888 copy of a bitmap in plain Java, leaving the source bitmap untouched.
 * fastblur reads all pixels into an array and runs a box blur along rows and then along columns,
 * twice over. blurRows writes its output transposed, so the same routine handles both directions.
 */
package com.draderel.iappk.generalgateway.data;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 毛玻璃效果：对图片的副本做模糊（低版本系统没有 RenderScript 模糊时用）
 */
public class FrostedBitmap {

	/** 返回模糊后的新图片，原图不变；radius 为模糊半径（像素） */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		// A radius below 1 returns the copy unblurred.
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// 两遍盒式模糊接近高斯模糊；每次按行模糊并转置，两次即横竖各一遍
		for (int pass = 0; pass < 2; pass++) {
			blurRows(pix, tmp, w, h, radius);
			// The second call gets the transposed h-by-w array, so its rows are the original
			// columns, and its output comes back in w-by-h layout.
			blurRows(tmp, pix, h, w, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** 对 in（w×h）逐行做半径 r 的平均，结果转置写入 out（h×w） */
	private static void blurRows(int[] in, int[] out, int w, int h, int r) {
		int div = 2 * r + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int sa = 0, sr = 0, sg = 0, sb = 0;
			// Fills the window for x = 0, with indices before 0 clamped to the first pixel. For
			// example, with r = 2 pixel 0 is counted three times plus pixels 1 and 2, and the sum
			// is divided by 5.
			for (int i = -r; i <= r; i++) {
				int p = in[row + Math.min(Math.max(i, 0), w - 1)];
				// The unsigned shift keeps a high alpha byte positive.
				sa += p >>> 24;
				sr += (p >> 16) & 0xff;
				sg += (p >> 8) & 0xff;
				sb += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				out[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16)
						| ((sg / div) << 8) | (sb / div);
				// After writing x, the window slides one step: the pixel entering at x+r+1 is
				// added and the one leaving at x-r is removed, both clamped to the row, so each
				// output costs the same work at any radius.
				int add = in[row + Math.min(x + r + 1, w - 1)];
				int del = in[row + Math.max(x - r, 0)];
				sa += (add >>> 24) - (del >>> 24);
				sr += ((add >> 16) & 0xff) - ((del >> 16) & 0xff);
				sg += ((add >> 8) & 0xff) - ((del >> 8) & 0xff);
				sb += (add & 0xff) - (del & 0xff);
			}
		}
	}
}
