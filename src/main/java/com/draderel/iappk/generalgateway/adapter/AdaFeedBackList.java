/*
 * Shows MPFeedBack.MsgFeedBack entries as ItemFeedBackList rows, one per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemFeedBackList;
import com.alvinor.wifi.probuffer.portal.MPFeedBack;

import java.util.List;

public class AdaFeedBackList extends MAdapter<MPFeedBack.MsgFeedBack> {

	public AdaFeedBackList(Context context, List<MPFeedBack.MsgFeedBack> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled view is cast to ItemFeedBackList and refilled with the entry at position, so
		// only views created here may be passed back.
		if (convertView == null) {
			view = new ItemFeedBackList(getContext());
		} else {
			view = convertView;
		}
		MPFeedBack.MsgFeedBack data = get(position);
		((ItemFeedBackList)view).setValue(data);
		return view;
	}
}
