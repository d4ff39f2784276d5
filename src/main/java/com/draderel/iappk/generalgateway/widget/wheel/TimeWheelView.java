/*
 * A WheelView for hours and minutes that sets its adapter, sets the inherited cyclic flag, and
 * takes time-wheel listeners by wrapping each one as an ordinary wheel listener.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 时间滚轮（时、分），与WheelView共用滚动和绘制，可循环
 */
public class TimeWheelView extends WheelView {

	public TimeWheelView(Context context) {
		super(context);
	}

	public TimeWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		setViewAdapter(adapter);
	}

	public void setCyclic(boolean isCyclic) {
		// Redraws at once so the new setting shows.
		cyclic = isCyclic;
		invalidate();
	}

	public void addChangingListener(final OnTimeWheelChangedListener listener) {
		addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Hands the listener this view rather than the WheelView parameter.
				listener.onChanged(TimeWheelView.this, oldValue, newValue);
			}
		});
	}
}
