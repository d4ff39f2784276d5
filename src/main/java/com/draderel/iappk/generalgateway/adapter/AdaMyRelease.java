/*
 * Shows info entries as ItemMyRelease rows. A recycled row is reused, and the entire message is
 * passed to the row for display.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemMyRelease;
import com.alvinor.wifi.probuffer.portal.MPInfoList.MsgInfo;

import java.util.List;

public class AdaMyRelease extends MAdapter<MsgInfo> {

	public AdaMyRelease(Context context, List<MsgInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgInfo msi = get(position);
		if (convertView == null) {
			convertView = new ItemMyRelease(getContext());
		}
		// The cast is valid since only ItemMyRelease rows are created here. setVaule receives the
		// whole message and fills the row from it.
		ItemMyRelease item = (ItemMyRelease) convertView;
		item.setVaule(msi);
		return convertView;
	}

}
