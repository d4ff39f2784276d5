package com.mdx.mobile.widget;

/**
 * The header of a PullReloadView (its child 0).
 * States: 1 past the threshold (release to refresh), 2 pulling, 3 refreshing, 0 back at rest.
 */
public interface PullView {
	void setType(int type, int scroll);

	void setTime(long time);

	void setScroll(float scroll, int height, int type);
}
