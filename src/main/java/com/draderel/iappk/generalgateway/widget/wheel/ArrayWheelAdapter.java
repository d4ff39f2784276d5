/*
 * Supplies a wheel's item texts from a list, using each item's public no-argument getName() when
 * its class has one, else its toString().
 */
package com.draderel.iappk.generalgateway.widget.wheel;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 列表滚轮数据源。条目有getName()（如地址消息）时显示名称，否则显示toString()
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		T item = items.get(index);
		try {
			// Any failure, including a missing method or an exception inside getName, falls back
			// to toString(); a null name shows as "null".
			Method getName = item.getClass().getMethod("getName");
			return String.valueOf(getName.invoke(item));
		} catch (Exception e) {
			return item.toString();
		}
	}
}
