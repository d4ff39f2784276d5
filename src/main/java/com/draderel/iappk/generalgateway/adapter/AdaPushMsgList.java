/*
 * Shows push messages as ItemPushMsgBox rows. It builds a new row on every call rather than
 * reusing convertView.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemPushMsgBox;
import com.alvinor.wifi.probuffer.portal.MPPush.MsgPushParams;

import java.util.List;

public class AdaPushMsgList extends MAdapter<MsgPushParams>{

	public AdaPushMsgList(Context context, List<MsgPushParams> list) {
		super(context, list);
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is created for each position, so no stale state carries over. Data is read
		// straight from the backing list by index.
		ItemPushMsgBox item = new ItemPushMsgBox(getContext());
		item.setData(getList().get(position));
		return item;
	}
	
	

}
