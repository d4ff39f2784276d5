/*
 * ListView that takes over a touch gesture only when the gesture is mainly vertical, so children
 * that scroll sideways keep receiving horizontal drags. Interception needs both the ListView's own
 * decision and a vertical verdict from the gesture detector.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 既能上下滚动，又能左右滚动
 */
public class MListView extends ListView {
	private GestureDetector mGestureDetector;

	public MListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mGestureDetector = new GestureDetector(new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The detector is consulted only when the ListView itself wants to intercept, because &&
		// short-circuits.
		return super.onInterceptTouchEvent(event)
				&& mGestureDetector.onTouchEvent(event);
	}
	

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Ties count as vertical; for example, a move of 5 on both axes lets the list
			// intercept.
			if (Math.abs(distanceY) >= Math.abs(distanceX)) {
				return true;
			}
			return false;
		}
	}
}
