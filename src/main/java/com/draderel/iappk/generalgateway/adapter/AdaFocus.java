/*
 * Turns MPInfoList.MsgFocus entries into ItemFocus views, one per entry, each with a counter
 * label.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemFocus;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.List;

public class AdaFocus extends MAdapter<MPInfoList.MsgFocus> {

	public AdaFocus(Context context, List<MPInfoList.MsgFocus> list) { 
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MPInfoList.MsgFocus bean = get(position);
		View view;
		if (convertView == null) {
			view = new ItemFocus(getContext());
		} else {
			view = convertView;
		}
		((ItemFocus) view).setValue(bean, (position + 1) + "/" + getCount());
		return view;
	}
}
