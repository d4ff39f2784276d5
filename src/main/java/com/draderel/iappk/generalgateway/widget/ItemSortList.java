/*
 * A list row that inflates item_mycollection into itself and shows one name given to setTextInfo;
 * it sets no click handling of its own.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 多级分类列表Item样式（点击由列表的onItemClick处理）
 *
 */
public class ItemSortList extends LinearLayout {
	private TextView mTextView;

	public ItemSortList(Context context) {
		super(context);
		initView();
	}

	public void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mycollection, this);
		mTextView = (TextView) view.findViewById(R.itemcate.tv);
	}

	public void setTextInfo(String name) {
		mTextView.setText(name);
	}

}
