/*
 * Shows one shop owned by the user with its picture, name, rating, review count and audit state.
 * setVaule stores the shop message and fills the views; a tap on the clickable area then opens
 * ActBusinessManage with that whole message as the "businessInfo" extra. A mark icon flags shops
 * that have reservations.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActBusinessManage;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

public class ItemMybusiness extends LinearLayout {

	private MImageView mimg;
	private TextView tv_name, tv_state, tv_commentcnt;
	private LinearLayout lay_clk;
	private ImageView img_mark;
	private RatingBar ratingbar;
	/**
	 * Last bound shop, read when the row is tapped.
	 */
	private MPShop.MsgShopInfo shopInfo;

	@SuppressLint("NewApi")
	public ItemMybusiness(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview();
	}

	public ItemMybusiness(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public ItemMybusiness(Context context) {
		super(context);
		initview();
	}

	private void initview() {

		View view  = LayoutInflater.from(getContext()).inflate(R.layout.item_mybusiness, this);
		lay_clk=(LinearLayout) view.
				findViewById(R.item_mybusiness.lay_clk);
		mimg = (MImageView) view.
				findViewById(R.item_mybusiness.mimg);
		img_mark=(ImageView) view.findViewById(R.item_mybusiness.img_mark);
		tv_name = (TextView) view.
				findViewById(R.item_mybusiness.tv_name);
		tv_commentcnt = (TextView) view.
				findViewById(R.item_mybusiness.tv_commentcnt);
		tv_state = (TextView) view.
				findViewById(R.item_mybusiness.tv_state);
		ratingbar = (RatingBar) view.
				findViewById(R.item_mybusiness.ratingbar);
	}

	public void setVaule(MPShop.MsgShopInfo shopInfo) {
		this.shopInfo=shopInfo;
		mimg.setObj(shopInfo.getImg());
		tv_name.setText(shopInfo.getName());
		// Review count with a fixed suffix, e.g. 8 gives "8评价"; this row never changes the
		// visibility of the count or the stars.
		tv_commentcnt.setText(shopInfo.getCommentCnt() + "评价");
		ratingbar.setRating(shopInfo.getAvgStarCnt());
		// Any reservation count above zero shows the mark; zero or less hides it.
		if(shopInfo.getResercationCnt()>0){
			img_mark.setVisibility(View.VISIBLE);
		}else {
			img_mark.setVisibility(View.GONE);
		}
		// Check status 0, 1 and 2 map to rejected (grey), approved (green) and pending (red);
		// other values keep the previous text and colour.
		if (shopInfo.getCheckStatus() == 0) {
			tv_state.setText("未通过");
			tv_state.setTextColor(Color.rgb(143, 143, 143));
		} else if (shopInfo.getCheckStatus() == 1) {
			tv_state.setText("已通过");
			tv_state.setTextColor(Color.rgb(111, 184, 39));
		} else if (shopInfo.getCheckStatus() == 2) {
			tv_state.setText("待审核");
			tv_state.setTextColor(Color.rgb(205, 21, 34));
		}
		lay_clk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getContext(),ActBusinessManage.class);
				// The whole message is passed, the same type the collection row puts into a Bundle
				// as Serializable.
				intent.putExtra("businessInfo", shopInfo);
				getContext().startActivity(intent);
			}
		});
	}
}
