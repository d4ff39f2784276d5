/*
 * Banner item in the shop list. The constructors inflate the layout into this view; setValue shows
 * the image and title and sets a click handler. For reference type "1", that click opens
 * ActStoreDetail with the shop id and the columnId of the hosting ActStoreList.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.draderel.iappk.generalgateway.act.ActStoreList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

/**
 * 商家列表焦点图
 */
public class ItemShopListFocus extends RelativeLayout {

	private View contentView;

	private MImageView img;

	private TextView title;

	public ItemShopListFocus(Context context) {
		super(context);
		initView(context);
	}

	public ItemShopListFocus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as root attaches the layout to this view and returns this view
		// itself.
		contentView = LayoutInflater.from(context).inflate(R.layout.item_shop_focus, this);
		img = (MImageView) contentView.findViewById(R.shopfocus.img);
		img.setType(0);
		title = (TextView) contentView.findViewById(R.shopfocus.title);
	}

	public void setValue(final MPInfoList.MsgFocus focusinfo) {
		img.setObj(focusinfo.getImg());
		title.setText(focusinfo.getTitle());
		// An empty title is hidden; setVisibility is called in both branches, so a reused item
		// shows the right state each time.
		if (focusinfo.getTitle().equals("")) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
		}

		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Other reference types do nothing on click.
				if (focusinfo.getRefType().equals("1")) {// 商家
					Intent intent = new Intent(getContext(), ActStoreDetail.class);
					intent.putExtra("shopid", focusinfo.getRefId());
					// The cast requires this item to be hosted in an ActStoreList.
					intent.putExtra("columnId", ((ActStoreList) getContext()).columnId);
					getContext().startActivity(intent);
				}
			}
		});
	}

}
