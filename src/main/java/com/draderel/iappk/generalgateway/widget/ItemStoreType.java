/*
 * A store category row that inflates the item_info_type layout into itself and shows the category
 * name passed to setValue.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShopType;

/**
 * 商户分类Item样式
 *
 */
public class ItemStoreType extends RelativeLayout {
	private View contentView;

	private TextView tv_title;

	public ItemStoreType(Context context) {
		super(context);
		initView(context);
	}

	public ItemStoreType(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.item_info_type, this);
		tv_title = (TextView) contentView.findViewById(R.itemtype.tv_title);
	}

	/**
	 * Only the name is shown, and each call replaces the previous text, so the row can be rebound
	 * to another category.
	 */
	public void setValue(MPShopType.MsgShopTypeInfo type) {
		tv_title.setText(type.getName());
	}

}
