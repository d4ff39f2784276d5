/*
 * One picture of a store's image set. The layout is inflated into this RelativeLayout, its
 * MImageView gets type 0 once, and setValue hands each URL to the image view through setObj.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mdx.mobile.widget.MImageView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 商家详情图集
 */
public class ItemStoreDetailFocus extends RelativeLayout {

	private View contentView;

	private MImageView img;

	public ItemStoreDetailFocus(Context context) {
		super(context);
		initView(context);
	}

	public ItemStoreDetailFocus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.item_store_detail_focus, this);
		img = (MImageView) contentView.findViewById(R.storedetailfocus.img);
		// Set once at inflation, before any URL arrives through setValue.
		img.setType(0);
	}

	public void setValue(String url) {
		img.setObj(url);
	}

}
