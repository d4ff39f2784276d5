package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemShopProperty;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgPropertyInfo;

import java.util.List;

/**
 * Binds each property entry to an ItemShopProperty row. setVaule is the only per-row update, so
 * recycled rows rely on it.
 */
public class AdaShopPropertyList extends MAdapter<MsgPropertyInfo> {

	public AdaShopPropertyList(Context context, List<MsgPropertyInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgPropertyInfo mi= get(position);
		if(convertView==null){
			convertView=new ItemShopProperty(getContext());
		}
		ItemShopProperty item=(ItemShopProperty)convertView;
		item.setVaule(mi);
		return convertView;
	}

}
