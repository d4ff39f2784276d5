/*
 * One search result row. setTextInfo stores the result and shows its title, and a tap opens either
 * a store detail screen or an info detail screen, chosen by the stored result's type.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPSearchList;

/**
 * 搜索结果：信息(type 0)或商家(type 1)
 */
public class ItemSearchList extends LinearLayout {
	private TextView mTextView;
	private MPSearchList.MsgSearchInfo info;

	public ItemSearchList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ItemSearchList(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// Inflating with this as root attaches the layout and returns this view, so the listener
		// below covers the whole row.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_search_list, this);
		mTextView = (TextView) view.findViewById(R.searchlist.title);
		// Reads info at tap time, so setTextInfo must be called before any tap. Rebinding changes
		// the target without needing a new listener.
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent;
				// Only the exact string "1" opens a store; every other type, "0" included, goes to
				// the info branch.
				if (info.getType().equals("1")) {
					intent = new Intent(getContext(), ActStoreDetail.class);
					intent.putExtra("shopid", info.getId());
					intent.putExtra("columnId", info.getColumnId());
				} else {
					// Sets the shared F.infotype before launching the info screen, alongside
					// topicType "0" in the intent.
					F.infotype = "0";
					intent = new Intent(getContext(), ActInfoDetail.class);
					intent.putExtra("infoId", info.getId());
					intent.putExtra("topicType", "0");
					intent.putExtra("columnId", info.getColumnId());
				}
				getContext().startActivity(intent);
			}
		});
	}

	public void setTextInfo(MPSearchList.MsgSearchInfo info) {
		this.info = info;
		mTextView.setText(info.getTitle());
	}
}
