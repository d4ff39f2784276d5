/*
 * Contract for wheel data: how many items there are and each item's text.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

/**
 * 滚轮数据源：条目数量和每个条目显示的文字
 */
public interface WheelAdapter {
	public int getItemsCount();

	public String getItem(int index);
}
