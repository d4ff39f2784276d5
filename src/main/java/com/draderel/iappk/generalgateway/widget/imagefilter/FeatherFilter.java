/*
 * Measures each pixel's distance from the centre as a fraction of the half diagonal, and blends
 * pixels beyond size toward white, quadratically, in place.
 */
package com.draderel.iappk.generalgateway.widget.imagefilter;

/**
 * 羽化：从中心向四周渐渐淡出成白色
 */
public class FeatherFilter implements IImageFilter {
	private float size = 0.5f;// 中心不受影响的范围（相对半对角线）

	@Override
	public Image process(Image imageIn) {
		int w = imageIn.width;
		int h = imageIn.height;
		float cx = w / 2f;
		float cy = h / 2f;
		float maxDist = (float) Math.sqrt(cx * cx + cy * cy);
		int[] pixels = imageIn.colorArray;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDist;
				if (d <= size)
					continue;
				// k grows from 0 at size to 1 at the corners. At d 0.75, k is 0.25, so a channel
				// of 100 becomes 100 + 155 * 0.25, truncated to 138.
				float k = (d - size) / (1 - size);
				k = k * k;
				int i = y * w + x;
				int p = pixels[i];
				pixels[i] = Image.rgb(p, (int) (((p >> 16) & 0xff) + (255 - ((p >> 16) & 0xff)) * k),
						(int) (((p >> 8) & 0xff) + (255 - ((p >> 8) & 0xff)) * k),
						(int) ((p & 0xff) + (255 - (p & 0xff)) * k));
			}
		}
		return imageIn;
	}
}
