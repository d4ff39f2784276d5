/*
 * A checked exception carrying an int code beside its optional message; getCode returns the code.
 */
package com.mdx.mobile.commons;

public class MException extends Exception {
	private static final long serialVersionUID = 1L;
	private int code;

	public MException(int code) {
		this.code = code;
	}

	public MException(int code, String msg) {
		super(msg);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
