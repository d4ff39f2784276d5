/*
 * Hashes strings to 32-character lowercase hex MD5 digests.
 */
package com.mdx.mobile.commons.verify;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

	/** lowercase hex MD5 of the UTF-8 bytes of s */
	public static String md5(String s) throws NoSuchAlgorithmException {
		byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// Each byte yields two hex digits, high nibble first; masking with 0xf undoes sign
			// extension, so byte 0xAB gives "ab".
			sb.append(Integer.toHexString((b[i] >> 4) & 0xf));
			sb.append(Integer.toHexString(b[i] & 0xf));
		}
		return sb.toString();
	}
}
