/*
 * A ViewPager whose only change is the guarded intercept check below.
 */
package com.draderel.iappk.generalgateway.widget.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 看图用的ViewPager：双指缩放时ViewPager可能找不到手指序号而抛异常，这里忽略
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false means the pager does not take the gesture, so the child, such as a
			// zooming image, keeps receiving it.
			return false;
		}
	}
}
