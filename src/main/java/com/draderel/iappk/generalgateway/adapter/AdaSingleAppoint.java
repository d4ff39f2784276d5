/*
 * Shows single reservation items as ItemSingleAppoint rows. Recycled rows are reused, and each
 * bind hands the row the whole item.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemSingleAppoint;
import com.alvinor.wifi.probuffer.portal.MPSingleResItem.MsgSingleResItem;

import java.util.List;

public class AdaSingleAppoint extends  MAdapter<MsgSingleResItem>{

	public AdaSingleAppoint(Context context, List<MsgSingleResItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgSingleResItem msri =get(position);
		if(convertView==null){
			convertView=new ItemSingleAppoint(getContext());
		}
		// The cast is valid because only ItemSingleAppoint rows come from this adapter. setValue
		// overwrites whatever the recycled row showed.
		ItemSingleAppoint item=(ItemSingleAppoint)convertView;
		item.setValue(msri);
		return convertView;
	}

}
