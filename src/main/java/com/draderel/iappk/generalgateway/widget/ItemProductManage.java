/*
 * Binds one product of a shop in the product management list. setVaule stores the product id and
 * shows its image and title. Edit opens ActProductInfoAdd with that id and the shop id taken from
 * the hosting ActProductManage, and delete passes the id to that activity's deleteInfo. Both
 * buttons cast the context, so the row must sit inside ActProductManage.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActProductInfoAdd;
import com.draderel.iappk.generalgateway.act.ActProductManage;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

public class ItemProductManage extends LinearLayout {

	private MImageView mimg;
	private TextView tv_title;
	private LinearLayout lay_edit, lay_delete;
	/**
	 * Set by setVaule and read when edit or delete is tapped.
	 */
	private String infoId;

	@SuppressLint("NewApi")
	public ItemProductManage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview();
	}

	public ItemProductManage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public ItemProductManage(Context context) {
		super(context);
		initview();
	}

	private void initview() {

		View view  = LayoutInflater.from(getContext()).inflate(R.layout.item_product_manage, this);
		mimg = (MImageView) view.
				findViewById(R.item_product_manage.mimg);
		tv_title = (TextView) view.
				findViewById(R.item_product_manage.title);
		lay_edit = (LinearLayout) view.
				findViewById(R.item_product_manage.lay_edit);
		lay_delete = (LinearLayout) view.
				findViewById(R.item_product_manage.lay_delete);

	}

	/**
	 * Listeners are rebound on each call so a reused row acts on its current product.
	 */
	public void setVaule(final MPInfoList.MsgInfo productInfo) {
		infoId = productInfo.getId();
		mimg.setObj(productInfo.getImgMain());
		tv_title.setText(productInfo.getTitle());
		
		lay_edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ActProductInfoAdd.class);
				intent.putExtra("infoId", infoId);
				// The shop id is not stored in the row; it is read from the host activity when
				// edit is tapped.
				intent.putExtra("shopId", ((ActProductManage)getContext()).shopId);
				getContext().startActivity(intent);
			}
		});
		lay_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((ActProductManage) getContext()).deleteInfo(infoId);
			}
		});
	}
}
