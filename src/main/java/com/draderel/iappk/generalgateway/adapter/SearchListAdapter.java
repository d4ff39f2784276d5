/*
 * Shows search results as ItemSearchList rows. Recycled rows are reused, and the whole result
 * message is passed to the row.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemSearchList;
import com.alvinor.wifi.probuffer.portal.MPSearchList.MsgSearchInfo;

import java.util.List;

public class SearchListAdapter extends MAdapter<MsgSearchInfo>{

	public SearchListAdapter(Context context, List<MsgSearchInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgSearchInfo msi=get(position);
		if(convertView==null){
			convertView=new ItemSearchList(getContext());
		}
		// The cast is valid because this adapter creates only ItemSearchList rows. setTextInfo
		// takes the full message, not single fields.
		ItemSearchList item=(ItemSearchList)convertView;
		item.setTextInfo(msi);
		return convertView;
	}

}
