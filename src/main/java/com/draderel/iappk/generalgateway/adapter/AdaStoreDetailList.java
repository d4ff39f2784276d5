/*
 * Shows info entries as ItemStoreDetailList rows. Every row also receives the single shop name
 * given when the adapter was created.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemStoreDetailList;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgInfo;

import java.util.List;

public class AdaStoreDetailList extends MAdapter<MsgInfo>{
	/**
	 * Fixed at construction and passed unchanged to every row. Changing it needs a new adapter,
	 * since no setter exists.
	 */
	private String shopname;
	public AdaStoreDetailList(Context context, List<MsgInfo> list,String shopname) {
		super(context, list);
		this. shopname=shopname;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo info=get(position);
		if(convertView==null){
			convertView=new ItemStoreDetailList(getContext());
		}
		// The cast holds as only ItemStoreDetailList rows are created. setValue gets both the
		// entry and the shared shop name.
		ItemStoreDetailList item=(ItemStoreDetailList)convertView;
		item.setValue(info,shopname);
		return convertView;
	}

}
