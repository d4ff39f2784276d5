/*
 * Shows MPInfoList.MsgPropertyInfo entries as ItemInfoProperty rows, one per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemInfoProperty;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.List;

public class AdaInfoPropertyList extends MAdapter<MPInfoList.MsgPropertyInfo> {

	public AdaInfoPropertyList(Context context, List<MPInfoList.MsgPropertyInfo> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MPInfoList.MsgPropertyInfo info = get(position);
		View view;
		// A recycled view is cast to ItemInfoProperty and refilled with the entry at position, so
		// only views created here may come back as convertView.
		if (convertView == null) {
			view = new ItemInfoProperty(getContext());
		} else {
			view = convertView;
		}
		((ItemInfoProperty) view).setVaule(info);
		return view;
	}
}
