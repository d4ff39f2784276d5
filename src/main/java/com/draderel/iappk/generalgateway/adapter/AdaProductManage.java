/*
 * Shows info entries as ItemProductManage rows. A recycled row is reused, and the full message is
 * passed to the row to show.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemProductManage;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgInfo;

import java.util.List;

public class AdaProductManage extends MAdapter<MsgInfo> {

	public AdaProductManage(Context context, List<MsgInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo msi=get(position);
		if(convertView==null){
			convertView=new ItemProductManage(getContext());
		}
		// The cast holds as this adapter creates only ItemProductManage rows. Each bind overwrites
		// the row with the message at this position.
		ItemProductManage item=(ItemProductManage)convertView;
		item.setVaule(msi);
		return convertView;
	}

}
