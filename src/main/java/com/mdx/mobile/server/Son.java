package com.mdx.mobile.server;

/** The answer to one request, handed to the screen's disposeMessage. */
public class Son {
	/** a Builder of the API's response message, null when the server answered with no message */
	public Object build;
	/** the API name that was called */
	public String metod = "";
	/** the method the server says it answered (header "method"), else the API name */
	public String mgetmethod = "";
	public int error;
	public String msg = "";

	public Son() {
	}

	public Son(int error, String msg, String method) {
		this.error = error;
		this.msg = msg;
		this.metod = method;
		this.mgetmethod = method;
	}

	public Object getBuild() {
		return build;
	}

	public int getError() {
		return error;
	}

	public String getMetod() {
		return metod;
	}
}
