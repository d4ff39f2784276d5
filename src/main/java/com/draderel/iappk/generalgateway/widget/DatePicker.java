/*
 * Three wheels for year (1900 to 2100), month and day, all backed by one Calendar that starts at
 * today. Wheel indexes map to values by fixed offsets: the year index is the year minus 1900, the
 * month index equals Calendar.MONTH, and the day index is the day minus 1. A change on any wheel
 * updates the Calendar, rebuilds the day range when the year or month changed, and reports year,
 * month, day and weekday to the listener.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draderel.iappk.generalgateway.widget.wheel.NumericWheelAdapter;
import com.draderel.iappk.generalgateway.widget.wheel.OnTimeWheelChangedListener;
import com.draderel.iappk.generalgateway.widget.wheel.TimeWheelView;

import java.util.Calendar;

/**
 * 日期选择控件：年、月、日三个滚轮，初始为今天，月份从1开始
 */
public class DatePicker extends LinearLayout {
	private static final int MIN_YEAR = 1900;
	private static final int MAX_YEAR = 2100;
	private Calendar calendar = Calendar.getInstance();
	private TimeWheelView years;
	private TimeWheelView months;
	private TimeWheelView days;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DatePicker(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		years = new TimeWheelView(context);
		years.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR));
		years.setVisibleItems(5);
		// Index 0 is 1900, so the current year is placed at its offset from that.
		years.setCurrentItem(getYear() - MIN_YEAR);
		years.addChangingListener(onDateChangedListener);
		addView(years, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.4f));

		months = new TimeWheelView(context);
		months.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		months.setVisibleItems(5);
		// The month and day wheels wrap around; the year wheel does not.
		months.setCyclic(true);
		months.setCurrentItem(getMonth() - 1);
		months.addChangingListener(onDateChangedListener);
		addView(months, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		days = new TimeWheelView(context);
		// The day range comes from the calendar's current month; for February 2024 it is 1 to 29.
		setDayAdapter();
		days.setVisibleItems(5);
		days.setCyclic(true);
		days.setCurrentItem(getDay() - 1);
		days.addChangingListener(onDateChangedListener);
		addView(days, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	private void setDayAdapter() {
		days.setAdapter(new NumericWheelAdapter(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	private OnTimeWheelChangedListener onDateChangedListener = new OnTimeWheelChangedListener() {
		@Override
		public void onChanged(TimeWheelView wheel, int oldValue, int newValue) {
			if (wheel == days) {
				// newValue is the wheel index, so index 0 means day 1.
				calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
			} else {
				// 先换年月再把日限制在当月天数内
				int day = getDay();
				// Setting day 1 before changing the year or month keeps the lenient Calendar from
				// rolling over; on January 31, picking February would otherwise land in early
				// March. The old day is then capped, so 31 becomes 28 in a non-leap February.
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				if (wheel == years) {
					calendar.set(Calendar.YEAR, MIN_YEAR + newValue);
				} else {
					calendar.set(Calendar.MONTH, newValue);
				}
				day = Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				calendar.set(Calendar.DAY_OF_MONTH, day);
				// The day adapter is rebuilt for the new month length and the wheel moved to the
				// capped day.
				setDayAdapter();
				days.setCurrentItem(day - 1);
			}
			notifyChange();
		}
	};

	private void notifyChange() {
		if (onChangeListener != null) {
			// dayOfWeek is Calendar's value, from 1 for Sunday to 7 for Saturday.
			onChangeListener.onChange(getYear(), getMonth(), getDay(), calendar.get(Calendar.DAY_OF_WEEK));
		}
	}

	public interface OnChangeListener {
		public void onChange(int year, int month, int day, int dayOfWeek);
	}

	private OnChangeListener onChangeListener;

	/** 设置监听，并立即报告当前日期 */
	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
		// Reporting at once gives the listener the starting date without waiting for a change.
		notifyChange();
	}
}
