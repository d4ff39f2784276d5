/*
 * Shows background images in a list, three per row; each row is a horizontal LinearLayout of
 * ItemBgPic views filled from consecutive list entries.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemBgPic;
import com.alvinor.wifi.probuffer.portal.MPBgImgList;

import java.util.List;

public class AdaBgPic extends MAdapter<MPBgImgList.MsgBgImgInfo> {
	public AdaBgPic(Context context, List<MPBgImgList.MsgBgImgInfo> list) {
		super(context, list);
	}

	public int getCount() {
		// Rounds up so a partial last row still appears: 7 images give 7/3 + 1 = 3 rows.
		return getList().size() % 3 == 0 ? getList().size() / 3 : getList().size() / 3 + 1;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		LinearLayout view = new LinearLayout(getContext());
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		view.setOrientation(LinearLayout.HORIZONTAL);
		// A recycled row is reused only while it holds three children; otherwise it is dropped and
		// the fresh layout built above is filled and returned.
		LinearLayout item = (LinearLayout) convertView;
		for (int i = 0; i < 3; i++) {
			if (position * 3 + i < getList().size()) {
				// Row position covers entries position*3 to position*3+2, so row 2 shows entries
				// 6, 7 and 8.
				MPBgImgList.MsgBgImgInfo data = get(position * 3 + i);
				if (item != null && item.getChildCount() != 3) {
					item = null;
					view.removeAllViews();
				}
				if (item == null) {
					ItemBgPic itemFront = new ItemBgPic(getContext());
					view.addView(itemFront);
					itemFront.setValue(data);
				} else {
					((ItemBgPic) item.getChildAt(i)).setValue(data);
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
