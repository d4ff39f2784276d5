/*
 * Renders rows built from MPInfoList.MsgInfo arrays and picks the row widget by the display type
 * set with setType. Types one, four and five show only the first element of the array. Types two
 * and three hand the whole array and the row position to the widget.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.ItemInfoOne;
import com.draderel.iappk.generalgateway.widget.ItemInfoThree;
import com.draderel.iappk.generalgateway.widget.ItemInfoTwo;
import com.draderel.iappk.generalgateway.widget.ItemInfoWord;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.List;

public class AdaInfoList extends MAdapter<MPInfoList.MsgInfo[]> {

	/**
	 * Compared against the F.SHOW_TYPE_* constants in getView; any other value, including the
	 * initial 0, makes getView return convertView unchanged.
	 */
	private int itemType;// 1项目一，2项目二，3项目三//4项目四，5项目五

	/**
	 * Call this before the list shows rows, because recycled views are cast to the class for the
	 * current type.
	 */
	public void setType(int type) {
		itemType = type;
	}

	public AdaInfoList(Context context, List<MPInfoList.MsgInfo[]> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		MPInfoList.MsgInfo[] info = get(position);
		switch (itemType) {
		case F.SHOW_TYPE_ONE:
			if (convertView == null) {
				view = new ItemInfoOne(getContext());
			} else {
				view = convertView;
			}
			((ItemInfoOne) view).setValue(info[0]);
			break;
		// 项目二
		case F.SHOW_TYPE_TWO:
			if (convertView == null) {
				// Type two is drawn by ItemInfoThree, which receives the whole array and the row
				// position.
				view = new ItemInfoThree(getContext());
			} else {
				view = convertView;
			}
			((ItemInfoThree) view).setItemValue(info, position);
			break;
		// 项目三
		case F.SHOW_TYPE_THREE:
			if (convertView == null) {
				view = new ItemInfoTwo(getContext());
			} else {
				view = convertView;
			}
			((ItemInfoTwo) view).setItemValue(info, position);
			break;
		// 项目四
		case F.SHOW_TYPE_FOUR:
			if (convertView == null) {
				view = new ItemInfoWord(getContext());
			} else {
				view = convertView;
			}
			((ItemInfoWord) view).setValue(info[0]);
			break;
		// 项目五
		case F.SHOW_TYPE_FIVE:
			if (convertView == null) {
				view = new ItemInfoOne(getContext());
			} else {
				view = convertView;
			}
			((ItemInfoOne) view).setValue(info[0]);
			break;
		default:
			break;
		}
		return view;
	}
}
