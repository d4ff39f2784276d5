/*
 * Forces every scroll to last mDuration milliseconds, 600 by default. Both startScroll overloads
 * pass mDuration on, so any duration the caller asks for is ignored, and setScrollSpeed changes
 * the value for scrolls started afterwards.
 */
package com.draderel.iappk.generalgateway.widget.dragview;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定时长的Scroller，替换ViewPager的mScroller以控制翻页速度
 */
public class FixedSpeedScroller extends Scroller {
	private int mDuration = 600;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	/**
	 * 设置翻页时长
	 * @param duration 毫秒
	 */
	public void setScrollSpeed(int duration) {
		mDuration = duration;
	}
}
