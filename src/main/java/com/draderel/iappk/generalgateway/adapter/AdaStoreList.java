/*
 * Shows shop entries as ItemStoreList rows. A recycled row is reused, and the whole shop message
 * is handed to it.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemStoreList;
import com.alvinor.wifi.probuffer.portal.MPShop.MsgShopInfo;

import java.util.List;

public class AdaStoreList extends MAdapter<MsgShopInfo>{

	public AdaStoreList(Context context, List<MsgShopInfo> list) {
		super(context, list);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgShopInfo msi=get(position);
		if(convertView==null){
			convertView=new ItemStoreList(getContext());
		}
		// The cast is valid because this adapter only creates ItemStoreList rows. setValue
		// overwrites the recycled row's contents.
		ItemStoreList item=(ItemStoreList)convertView;
		item.setValue(msi);
		return convertView;
	}

}
