/*
 * Presents the consecutive integers from minValue to maxValue, both included, as wheel items,
 * optionally formatted.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

/**
 * 数字滚轮数据源，min到max（含），可指定格式如"%02d"
 */
public class NumericWheelAdapter implements WheelAdapter {
	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		// Inclusive range: min 0 and max 23 gives 24 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		int value = minValue + index;
		// Index 5 with min 0 and format "%02d" shows "05"; String.format uses the default locale.
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
