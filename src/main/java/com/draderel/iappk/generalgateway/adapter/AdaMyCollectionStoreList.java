/*
 * Shows shop entries as ItemMyCollectionStoreList rows. The public flag decides on each bind
 * whether the delete button is hidden or shown.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemMyCollectionStoreList;
import com.alvinor.wifi.probuffer.portal.MPShop.MsgShopInfo;

import java.util.List;

public class AdaMyCollectionStoreList extends MAdapter<MsgShopInfo> {

	public AdaMyCollectionStoreList(Context context, List<MsgShopInfo> list) {
		super(context, list);
	}

	/**
	 * Read on every getView. A value of 1 hides each row's delete button, 2 shows it, and any
	 * other value leaves the row's current button state as it is.
	 */
	public int flag = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgShopInfo msi = get(position);
		if (convertView == null) {
			convertView = new ItemMyCollectionStoreList(getContext());
		}
		ItemMyCollectionStoreList item = (ItemMyCollectionStoreList) convertView;
		item.setValue(msi);
		// Because the flag is applied after setValue, the button state set here is the final one
		// for the row.
		if (flag == 1) {
			item.goneDelBtn();
		} else if (flag == 2) {
			item.showDelBtn();
		}
		return convertView;
	}

}
