/*
 * Shows info types as ItemSortList rows that display only each type's name. A recycled row is kept
 * and only its text is replaced.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemSortList;
import com.alvinor.wifi.probuffer.portal.MPInfoType.MsgInfoType;

import java.util.List;

public class AdaMultilayerSort extends MAdapter<MsgInfoType> {

	public AdaMultilayerSort(Context context, List<MsgInfoType> list) {
		super(context, list);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfoType mit=  get(position);
		if(convertView==null){
			convertView = new ItemSortList(getContext());
		}
		// The cast holds because this adapter only ever creates ItemSortList rows, so any
		// convertView handed back is one of them.
		ItemSortList item=(ItemSortList)convertView;
		item.setTextInfo(mit.getName());
		return convertView;
	}



}
