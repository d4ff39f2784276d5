package com.mdx.mobile.commons;

/** Something running that can be broken off (a read, a download, a background job). */
public interface CanIntermit {
	void intermit();
}
