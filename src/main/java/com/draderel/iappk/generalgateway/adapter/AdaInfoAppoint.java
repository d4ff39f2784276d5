/*
 * Shows MPResList.MsgResInfo entries as ItemInfoAppoint rows, one per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemInfoAppoint;
import com.alvinor.wifi.probuffer.portal.MPResList;

import java.util.List;

public class AdaInfoAppoint extends MAdapter<MPResList.MsgResInfo> {

	public AdaInfoAppoint(Context context, List<MPResList.MsgResInfo> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The recycled view is cast to ItemInfoAppoint and refilled, so only views this adapter
		// made may be passed back in.
		if (convertView == null) {
			view = new ItemInfoAppoint(getContext());
		} else {
			view = convertView;
		} 
		MPResList.MsgResInfo info = get(position);
		((ItemInfoAppoint)view).setValue(info);
		return view;
	}
}
