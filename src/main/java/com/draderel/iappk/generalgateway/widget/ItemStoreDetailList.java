/*
 * List row for a shop's product or service, with a booking button. setValue stores the item and
 * the shop name and fills the image, title and text. The button handler, set once in initview,
 * reads those fields at click time: without a user it opens ActLogin, otherwise ActSchedule with a
 * bundle describing the item.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActLogin;
import com.draderel.iappk.generalgateway.act.ActProductInfo;
import com.draderel.iappk.generalgateway.act.ActSchedule;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.ArrayList;

/**
 * 商家产品/服务Item，可预约
 */
public class ItemStoreDetailList extends LinearLayout {

	private MImageView mimg;
	private TextView tv_title, tv_info;
	private Button btn_book;
	/**
	 * This is null until setValue runs, so a booking click needs setValue first. A reused row
	 * books whatever item was set last.
	 */
	private MPInfoList.MsgInfo info;
	private String shopname;

	public ItemStoreDetailList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public ItemStoreDetailList(Context context) {
		super(context);
		initview();
	}

	private void initview() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_store_detail_list, this);
		mimg = (MImageView) view.findViewById(R.storedetaillist.img);
		tv_title = (TextView) view.findViewById(R.storedetaillist.title);
		tv_info = (TextView) view.findViewById(R.storedetaillist.info);
		btn_book = (Button) view.findViewById(R.storedetaillist.btn_book);
		btn_book.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (F.USER_ID.length() == 0) {
					getContext().startActivity(new Intent(getContext(), ActLogin.class));
				} else {
					Intent intent = new Intent(getContext(), ActSchedule.class);
					Bundle bundle = new Bundle();
					bundle.putString("infoid", info.getId());
					bundle.putString("infoTitle", info.getTitle());
					// The cast requires this row to be hosted in an ActProductInfo.
					bundle.putString("shopId", ((ActProductInfo) getContext()).shopId);
					bundle.putString("shopname", shopname);
					// The property list is copied into an ArrayList so putSerializable can store
					// it.
					bundle.putSerializable("propertylist", new ArrayList<MPInfoList.MsgPropertyInfo>(info.getPropertyListList()));
					bundle.putString("scheduletype", "1");
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			}
		});
	}

	public void setValue(MPInfoList.MsgInfo info, String shopname) {
		this.info = info;
		this.shopname = shopname;
		mimg.setObj(info.getImgMain());
		tv_title.setText(info.getTitle());
		tv_info.setText(info.getInfo());
	}
}
