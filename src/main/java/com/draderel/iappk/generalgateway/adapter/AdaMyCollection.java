/*
 * Shows column entries as ItemMyCollection rows. Each row gets the column's name, id and type.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemMyCollection;
import com.alvinor.wifi.probuffer.portal.MPColumns.MsgColumnInfo;

import java.util.List;

public class AdaMyCollection extends MAdapter<MsgColumnInfo> {

	public AdaMyCollection(Context context, List<MsgColumnInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgColumnInfo mci = get(position);
		if (convertView == null) {
			convertView = new ItemMyCollection(getContext());
		}
		ItemMyCollection item = (ItemMyCollection) convertView;
		// The id and type are passed along with the name, so the row itself holds what it needs
		// for later actions. A recycled row is simply overwritten.
		item.setTextInfo(mci.getName(), mci.getId(), mci.getType());
		return convertView;
	}

}
