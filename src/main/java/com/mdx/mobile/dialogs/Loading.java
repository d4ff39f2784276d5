package com.mdx.mobile.dialogs;

/**
 * The loading dialog shown while a screen's requests run. The class is named by
 * "loading" in mdx.properties and built through its (Context) constructor.
 */
public interface Loading {
	void show();

	void dismiss();
}
