/*
 * A shop row for a list: it inflates its layout into itself, fills the name, address, range,
 * phone, comment count, star rating and first picture from a shop message in setValue, and opens
 * the shop detail screen when tapped. setValue also records the shop id that the tap handler later
 * sends, so a tap reports whichever shop was set most recently.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.draderel.iappk.generalgateway.act.ActStoreList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

/** @name 商家列表 */
public class ItemStoreList extends LinearLayout {
	private TextView tv_name, tv_distance, tv_shopinfo, tv_phone, tv_commentcnt;
	private MImageView img;
	private String shopid;
	private RatingBar ratingbar;
	private View contentView;

	public ItemStoreList(Context context) {
		super(context);
		initView(context);
	}

	public ItemStoreList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.item_store_list, this);
		img = (MImageView) contentView.findViewById(R.itemstore.img);
		tv_name = (TextView) contentView.findViewById(R.itemstore.shopname);
		tv_shopinfo = (TextView) contentView.findViewById(R.itemstore.shopinfo);
		tv_distance = (TextView) contentView.findViewById(R.itemstore.distance);
		tv_phone = (TextView) contentView.findViewById(R.itemstore.phone);
		tv_commentcnt = (TextView) contentView
				.findViewById(R.itemstore.tv_commentcnt);
		ratingbar = (RatingBar) contentView
				.findViewById(R.itemstore.ratingbar);
		// The listener sits on the inflated root, so a tap anywhere on the row opens the detail
		// screen with the stored shop id and the list screen's column id.
		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ActStoreDetail.class);
				Bundle bundle = new Bundle();
				bundle.putString("shopid", shopid);
				// The context must be an ActStoreList; from any other context the cast throws when
				// the row is tapped.
				bundle.putString("columnId", ((ActStoreList) getContext()).columnId);
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		});
	}

	public void setValue(MPShop.MsgShopInfo shopinfo) {
		this.shopid = shopinfo.getId();
		tv_name.setText(shopinfo.getName());
		tv_shopinfo.setText(shopinfo.getAddress());
		tv_distance.setText(shopinfo.getRange());
		tv_phone.setText(shopinfo.getPhone());
		tv_commentcnt.setText(shopinfo.getCommentCnt() + "评价");
		ratingbar.setRating(shopinfo.getAvgStarCnt());
		// INVISIBLE rather than GONE keeps the space, so the rows stay aligned whether or not the
		// count is shown.
		if (shopinfo.getShowComment() == 1) {
			tv_commentcnt.setVisibility(View.VISIBLE);
		} else {
			tv_commentcnt.setVisibility(View.INVISIBLE);
		}
		// The stars appear only when both flags are 1; for example, commentStar 1 with showComment
		// 0 hides them.
		if (shopinfo.getCommentStar() == 1 && shopinfo.getShowComment() == 1) {
			ratingbar.setVisibility(View.VISIBLE);
		} else {
			ratingbar.setVisibility(View.INVISIBLE);
		}
		// With no pictures the image is GONE and frees its space; otherwise only the first picture
		// is shown.
		if (shopinfo.getPicsCount() > 0) {
			img.setVisibility(View.VISIBLE);
			img.setObj(shopinfo.getPics(0));
		} else {
			img.setVisibility(View.GONE);
		}
	}
}
