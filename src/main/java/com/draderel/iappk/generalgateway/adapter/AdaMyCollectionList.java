/*
 * Shows info entries as ItemMyCollectionList rows with title and id. The public flag switches
 * every row's delete button between hidden and shown.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemMyCollectionList;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgInfo;

import java.util.List;

public class AdaMyCollectionList extends  MAdapter<MsgInfo>{

	public AdaMyCollectionList(Context context, List<MsgInfo> list) {
		super(context, list);
	}
	
	/**
	 * Set by the caller before refreshing the list. A value of 1 hides the delete button and 2
	 * shows it.
	 */
	public int flag=0;


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo mi=get(position);
		if(convertView==null){
			convertView=new ItemMyCollectionList(getContext());
		}
		ItemMyCollectionList item=(ItemMyCollectionList)convertView;
		item.setTextInfo(mi.getTitle(), mi.getId());
		// For any other value, including the default 0, the button is left untouched, so a
		// recycled row keeps the state of its last bind.
		if(flag==1){
			item.goneDelBtn();
		}else if(flag==2){
			item.showDelBtn();
		}
		return convertView;
	}

}
