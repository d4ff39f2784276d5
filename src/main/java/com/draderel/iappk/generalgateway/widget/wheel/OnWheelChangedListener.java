/*
 * Callback told the previous and new values when a WheelView's current item changes.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

/**
 * 滚轮当前项改变时的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
