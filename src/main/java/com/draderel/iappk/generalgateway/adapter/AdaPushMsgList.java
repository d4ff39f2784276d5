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
		ItemPushMsgBox b_box = new ItemPushMsgBox(getContext());
		b_box.setData(getList().get(position));
		return b_box;
	}
	
	

}
