/*
 * Callback told the previous and new values when a TimeWheelView's current item changes.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

/**
 * 时间滚轮当前项改变时的监听
 */
public interface OnTimeWheelChangedListener {
	void onChanged(TimeWheelView wheel, int oldValue, int newValue);
}
