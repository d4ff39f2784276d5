package com.mdx.mobile.dialogs;

/** A popup a screen shows and hides (the project's pop/ photo choosers). */
public interface CanShow {
	void show();

	void hide();

	boolean isShow();

	void setType(int type);
}
