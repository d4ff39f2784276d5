/*
 * Builds one ItemDragGrid cell for each column info and reuses a passed-in view instead of
 * creating a new one.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemDragGrid;
import com.alvinor.wifi.probuffer.portal.MPColumns;

import java.util.List;

/**
 * 首页栏目格子的适配器
 */
public class DateAdapter extends MAdapter<MPColumns.MsgColumnInfo> {

	public DateAdapter(Context context, List<MPColumns.MsgColumnInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is treated as an ItemDragGrid, because this adapter only creates those;
		// setValue fills it for the new position.
		if (convertView == null) {
			convertView = new ItemDragGrid(getContext());
		}
		((ItemDragGrid) convertView).setValue(get(position));
		return convertView;
	}

}
