package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemStoreDetailList;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgInfo;

import java.util.List;

public class AdaStoreDetailList extends MAdapter<MsgInfo>{
	private String shopname;
	public AdaStoreDetailList(Context context, List<MsgInfo> list,String shopname) {
		super(context, list);
		this. shopname=shopname;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo map=get(position);
		if(convertView==null){
			convertView=new ItemStoreDetailList(getContext());
		}
		ItemStoreDetailList itme=(ItemStoreDetailList)convertView;
		itme.setValue(map,shopname);
		return convertView;
	}

}
