/*
 * Stand-in for the app's portal server (see PortalServer): the pictures it makes itself,
 * as PNG bytes written with the JDK only (no AWT): plain colour tiles for the seeded
 * pictures, and digit pictures for the captcha and the booking check-in codes.
 */
package portal.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
	private Png() {
	}

	/** 3x5 glyphs of the digits 0-9, one row of 3 bits per entry. */
	private static final int[][] DIGITS = {
			{ 7, 5, 5, 5, 7 }, { 2, 6, 2, 2, 7 }, { 7, 1, 7, 4, 7 }, { 7, 1, 7, 1, 7 }, { 5, 5, 7, 1, 1 },
			{ 7, 4, 7, 1, 7 }, { 7, 4, 7, 5, 7 }, { 7, 1, 1, 1, 1 }, { 7, 5, 7, 5, 7 }, { 7, 5, 7, 1, 7 } };

	/** A w x h tile of one colour with a darker 1-pixel border. */
	static byte[] tile(int w, int h, int rgb) {
		int[] px = new int[w * h];
		int dark = darker(rgb);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				boolean edge = x == 0 || y == 0 || x == w - 1 || y == h - 1;
				px[y * w + x] = edge ? dark : rgb;
			}
		}
		return encode(w, h, px);
	}

	/** The digits of code drawn with the 3x5 font, each font pixel scale x scale. */
	static byte[] digits(String code, int scale, int fg, int bg) {
		int n = code.length();
		int w = (n * 4 + 1) * scale, h = 7 * scale;
		int[] px = new int[w * h];
		Arrays.fill(px, bg);
		for (int i = 0; i < n; i++) {
			int d = code.charAt(i) - '0';
			if (d < 0 || d > 9) {
				continue;
			}
			for (int row = 0; row < 5; row++) {
				for (int col = 0; col < 3; col++) {
					if ((DIGITS[d][row] >> (2 - col) & 1) == 0) {
						continue;
					}
					int x0 = (1 + i * 4 + col) * scale, y0 = (1 + row) * scale;
					for (int y = y0; y < y0 + scale; y++) {
						for (int x = x0; x < x0 + scale; x++) {
							px[y * w + x] = fg;
						}
					}
				}
			}
		}
		return encode(w, h, px);
	}

	private static int darker(int rgb) {
		int r = (rgb >> 16 & 255) * 3 / 4, g = (rgb >> 8 & 255) * 3 / 4, b = (rgb & 255) * 3 / 4;
		return r << 16 | g << 8 | b;
	}

	/** Truecolour 8-bit PNG of the 0xRRGGBB pixels, rows unfiltered. */
	static byte[] encode(int w, int h, int[] px) {
		byte[] raw = new byte[h * (1 + 3 * w)];
		int k = 0;
		for (int y = 0; y < h; y++) {
			raw[k++] = 0;
			for (int x = 0; x < w; x++) {
				int c = px[y * w + x];
				raw[k++] = (byte) (c >> 16);
				raw[k++] = (byte) (c >> 8);
				raw[k++] = (byte) c;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		d.end();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
		byte[] ihdr = new byte[13];
		int32(ihdr, 0, w);
		int32(ihdr, 4, h);
		ihdr[8] = 8; // bit depth
		ihdr[9] = 2; // truecolour
		chunk(out, "IHDR", ihdr);
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] len = new byte[4];
		int32(len, 0, data.length);
		out.write(len, 0, 4);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t, 0, 4);
		out.write(data, 0, data.length);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		int32(len, 0, (int) crc.getValue());
		out.write(len, 0, 4);
	}

	private static void int32(byte[] b, int off, int v) {
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}
