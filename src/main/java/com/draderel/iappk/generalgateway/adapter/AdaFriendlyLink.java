/*
 * Lays MPLinks.MsgLinksInfo entries out three per row as ItemFriendlyLink views inside horizontal
 * LinearLayouts; getCount and getView work on rows, not entries.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemFriendlyLink;
import com.alvinor.wifi.probuffer.portal.MPLinks;

import java.util.List;

public class AdaFriendlyLink extends MAdapter<MPLinks.MsgLinksInfo> {
	/**
	 * The same list handed to MAdapter; the methods here read entries through getList() and get().
	 */
	private List<MPLinks.MsgLinksInfo> list;

	public AdaFriendlyLink(Context context,
			List<MPLinks.MsgLinksInfo> list) { 
		super(context, list);
		this.list = list;
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 4 links give 4/3 + 1 = 2 rows, while 6 give exactly 2.
		return getList().size() % 3 == 0 ? getList().size() / 3 : getList().size() / 3 + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = new LinearLayout(getContext());
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		view.setOrientation(LinearLayout.HORIZONTAL); 

		LinearLayout item = (LinearLayout) convertView;
		for (int i = 0; i < 3; i++) {
			if (position * 3 + i < getList().size()) {
				MPLinks.MsgLinksInfo data = get(position * 3 + i);
				// Only a recycled row with exactly three children is reused; otherwise it is
				// discarded, and the new layout is filled and returned at the end.
				if (item != null && item.getChildCount() != 3) {
					item = null;
					view.removeAllViews();
				}
				if (item == null) {
					ItemFriendlyLink itemFront = new ItemFriendlyLink(getContext());
					view.addView(itemFront);
					itemFront.setValue(data);
				} else {
					((ItemFriendlyLink) item.getChildAt(i)).setValue(data);
				}
			} else if (item != null) {
				item.removeViewAt(getList().size() % 3);
			}
		}
		if (item != null) {
			return item;
		} else {
			return view;
		}
	} 
}
