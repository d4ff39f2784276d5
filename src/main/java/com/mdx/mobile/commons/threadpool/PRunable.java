package com.mdx.mobile.commons.threadpool;

import com.mdx.mobile.commons.CanIntermit;

/** A job of the framework's background pool; intermit() asks it to stop handing on its result. */
public abstract class PRunable implements Runnable, CanIntermit {
	private volatile boolean intermited = false;

	public void intermit() {
		intermited = true;
	}

	public boolean isIntermit() {
		return intermited;
	}
}
