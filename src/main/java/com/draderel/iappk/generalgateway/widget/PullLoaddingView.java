/*
 * Pull-to-refresh header that implements PullView and only reacts to setType, swapping its label
 * text by state code; the time and scroll callbacks have empty bodies.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.PullView;

public class PullLoaddingView extends LinearLayout implements PullView {

	public PullLoaddingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullLoaddingView(Context context) {
		super(context);
	}

	@Override
	public void setType(int type, int scroll) {
		// Expects child 0 to be a RelativeLayout whose child 2 is a TextView, or the casts fail.
		// Type 1 shows "release to refresh", 2 "pull down to refresh", 3 "refreshing"; any other
		// value leaves the text as it was.
		switch (type) {
		case 1:
			((TextView) ((RelativeLayout) this.getChildAt(0)).getChildAt(2)).setText("松手开始刷新");
			break;
		case 2:
			((TextView) ((RelativeLayout) this.getChildAt(0)).getChildAt(2)).setText("下拉开始刷新");
			break;
		case 3:
			((TextView) ((RelativeLayout) this.getChildAt(0)).getChildAt(2)).setText("正在刷新");
			break;
		}
	}

	public void setScroll(final float scroll, final int a) {
	}

	@Override
	public void setTime(long time) {
	}

	@Override
	public void setScroll(float scroll, int height, int type) {
	}
}
