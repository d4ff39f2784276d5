/*
 * Shows MPInfoType.MsgInfoType entries as ItemInfoType rows, one per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemInfoType;
import com.alvinor.wifi.probuffer.portal.MPInfoType;

import java.util.List;

public class AdaInfoTypeList extends MAdapter<MPInfoType.MsgInfoType> {

	public AdaInfoTypeList(Context context, List<MPInfoType.MsgInfoType> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MPInfoType.MsgInfoType info = get(position);
		View view;
		// The recycled view is cast to ItemInfoType and refilled, so the list must only pass back
		// views this adapter built.
		if (convertView == null) {
			view = new ItemInfoType(getContext());
		} else {
			view = convertView;
		}
		((ItemInfoType)view).setValue(info);
		return view;
	}
}
