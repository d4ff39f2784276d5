/*
 * Adapts MPResList.MsgResInfo entries into ItemBusiAppoManage rows, one row per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemBusiAppoManage;
import com.alvinor.wifi.probuffer.portal.MPResList;

import java.util.List;

public class AdaBusiAppointManage extends MAdapter<MPResList.MsgResInfo> {

	public AdaBusiAppointManage(Context context, List<MPResList.MsgResInfo> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MPResList.MsgResInfo info = get(position);
		View view;
		// A recycled view is cast to ItemBusiAppoManage, so the list must only hand back views
		// this adapter created; each call refills the row from the entry at position.
		if (convertView == null) {
			view = new ItemBusiAppoManage(getContext());
		} else {
			view = convertView;
		}
		((ItemBusiAppoManage) view).setVaule(info);
		return view;
	}
}
