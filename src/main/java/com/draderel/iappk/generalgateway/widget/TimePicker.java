/*
 * Hour-and-minute picker made of two TimeWheelView wheels from item_timepicker. Each wheel's
 * listener writes its value into one shared Calendar, then passes both fields to the optional
 * OnChangeListener. The getters read that Calendar, not the wheels, and every measure pass pushes
 * the Calendar's hour and minute back into the wheels.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.draderel.iappk.generalgateway.widget.wheel.NumericWheelAdapter;
import com.draderel.iappk.generalgateway.widget.wheel.OnTimeWheelChangedListener;
import com.draderel.iappk.generalgateway.widget.wheel.TimeWheelView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.Calendar;

public class TimePicker extends LinearLayout {
	/**
	 * Starts at the current time, so until a wheel changes the getters and the first layout show
	 * the present hour and minute.
	 */
	private Calendar calendar = Calendar.getInstance();
	private TimeWheelView hours;
	private TimeWheelView mins;
	private boolean isHourOfDay = true;

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimePicker(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Inflated with no parent and added by addView afterwards, so the view comes in with the
		// default LinearLayout params.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.item_timepicker, null);
		hours = (TimeWheelView) v.findViewById(R.timepicker.hour);
		// Items run 0 to 23, so the item index equals the hour passed to setHourOfDay.
		hours.setAdapter(new NumericWheelAdapter(0, 23));
		hours.setVisibleItems(5);
		hours.addChangingListener(onHoursChangedListener);

		mins = (TimeWheelView) v.findViewById(R.timepicker.minute);
		// Minutes 0 to 59 shown two digits wide ("%02d" makes 5 into "05"); cyclic so scrolling
		// past 59 wraps to 00.
		mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		mins.setVisibleItems(5);
		mins.setCyclic(true);
		mins.addChangingListener(onMinsChangedListener);
		
		this.addView(v);
	}

	public void setHourOfDay(int hour) {
		// Only moves the wheel; the Calendar, and so getHourOfDay, changes through
		// onHoursChangedListener when the wheel reports the move.
		hours.setCurrentItem(hour);
	}

	public int getHourOfDay() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public void setMinute(int minute) {
		mins.setCurrentItem(minute);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	private OnTimeWheelChangedListener onHoursChangedListener = new OnTimeWheelChangedListener() {
		@Override
		public void onChanged(TimeWheelView wheel, int oldValue, int newValue) {
			// HOUR_OF_DAY takes the 24-hour value, matching the adapter's 0 to 23 range.
			calendar.set(Calendar.HOUR_OF_DAY, newValue);
			// Null until setOnChangeListener is called, so wheel changes are then stored without
			// notice.
			if (onChangeListener != null) {
				onChangeListener.onChange(getHourOfDay(), getMinute());
			}
		}
	};

	private OnTimeWheelChangedListener onMinsChangedListener = new OnTimeWheelChangedListener() {
		@Override
		public void onChanged(TimeWheelView wheel, int oldValue, int newValue) {
			calendar.set(Calendar.MINUTE, newValue);
			if (onChangeListener != null) {
				onChangeListener.onChange(getHourOfDay(), getMinute());
			}
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs on every measure pass, so the wheels are reset from the Calendar each time; the
		// first pass is what shows the current time.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setHourOfDay(getHourOfDay());
		setMinute(getMinute());
	}

	public interface OnChangeListener {
		public void onChange(int hoursOfDay, int minute);
	}

	private OnChangeListener onChangeListener;

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}
}
