/*
 * Shows shop entries as ItemMybusiness rows. A recycled row is reused, and the whole message is
 * handed to it to fill in.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemMybusiness;
import com.alvinor.wifi.probuffer.portal.MPShop.MsgShopInfo;

import java.util.List;

public class AdaMyBusiness extends MAdapter<MsgShopInfo> {

	public AdaMyBusiness(Context context, List<MsgShopInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgShopInfo msi = get(position);
		if (convertView == null) {
			convertView = new ItemMybusiness(getContext());
		}
		// The cast relies on this adapter creating only ItemMybusiness rows. setVaule receives the
		// full shop message, not single fields.
		ItemMybusiness item = (ItemMybusiness) convertView;
		item.setVaule(msi);
		return convertView;
	}

}
