/*
 * Shows property entries as ItemProductProperty rows, reusing recycled rows.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemProductProperty;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgPropertyInfo;

import java.util.List;

public class AdaProductPropertyList extends  MAdapter<MsgPropertyInfo>{

	public AdaProductPropertyList(Context context, List<MsgPropertyInfo> list) {
		super(context, list);
	}
	/**
	 * Shared across all getView calls and reassigned from convertView on every bind, so after a
	 * call it refers to the row bound last.
	 */
	ItemProductProperty item;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgPropertyInfo info=get(position);
		if(convertView==null){
			item=new ItemProductProperty(getContext());
			convertView=item;
		}
		// This reassignment covers the recycled case. A fresh row has already been stored into
		// item just above.
		item=(ItemProductProperty)convertView;
		item.setVaule(info);
		return convertView;
	}

}
