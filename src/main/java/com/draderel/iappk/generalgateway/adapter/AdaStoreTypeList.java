/*
 * Shows shop type entries as ItemStoreType rows. Recycled rows are reused, and each bind passes
 * the row the full type message.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemStoreType;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeInfo;

import java.util.List;

public class AdaStoreTypeList  extends MAdapter<MsgShopTypeInfo>{

	public AdaStoreTypeList(Context context, List<MsgShopTypeInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgShopTypeInfo mst=get(position);
		if(convertView==null){
			convertView=new ItemStoreType(getContext());
		}
		// The cast holds since only ItemStoreType rows come from here. Each bind replaces what the
		// recycled row displayed.
		ItemStoreType item=(ItemStoreType)convertView;
		item.setValue(mst);
		return convertView;
	}

}
