/*
 * Plain holder pairing a parameter id with any file object and an optional content type, all
 * public fields.
 */
package com.mdx.mobile.server;

public class FilePar {
	public String paramid;
	public String contexttype;

	public FilePar() {
	}

	public FilePar(String paramid, Object file) {
		this.paramid = paramid;
		this.object = file;
	}

	public FilePar(String paramid, String contexttype, Object file) {
		this.paramid = paramid;
		this.object = file;
		this.contexttype = contexttype;
	}

	public Object object;
}
