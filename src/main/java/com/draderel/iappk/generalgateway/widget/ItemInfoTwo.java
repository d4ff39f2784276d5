/*
 * Two-cell version of the row: each cell shows an image and a title for one news entry and opens
 * the detail screen with that entry's id when tapped. Handlers are attached once at construction
 * and read the id fields only at tap time, so setValue or setItemValue can refill the row at any
 * point.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoShow;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

/**
 * 两个模块的widget
 */
public class ItemInfoTwo extends LinearLayout {
	private LinearLayout contentView;

	private LinearLayout ll_left;// 左边控件整体
	private LinearLayout ll_middle;// 中间控件整体
	private LinearLayout ll_right;// 右边控件整体

	private MImageView img_left;// 左边控件的图片
	private MImageView img_right;// 右边控件的图片

	private TextView tv_content_left;// 左边控件的文字
	private TextView tv_content_right;// 右边控件的文字

	private String left_infoid;//左边的ID
	private String right_infoid;//右边的ID

	public ItemInfoTwo(Context context) {
		super(context);
		initView(context);
	}

	public ItemInfoTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_info_two, this);
		img_left = (MImageView) contentView.findViewById(R.iteminfotwo.img_left);
		img_right = (MImageView) contentView
				.findViewById(R.iteminfotwo.img_right);
		// Both images get the same type value before any image object is set.
		img_left.setType(8);
		img_right.setType(8);
		tv_content_left = (TextView) contentView.findViewById(R.iteminfotwo.tv_content_left);
		tv_content_right = (TextView) contentView
				.findViewById(R.iteminfotwo.tv_content_right);
		// The cell containers are looked up under all_lay_ ids, unlike the image and text views,
		// and the click handlers are attached to these containers.
		ll_left = (LinearLayout) contentView.findViewById(R.iteminfotwo.all_lay_left);
		ll_right = (LinearLayout) contentView
				.findViewById(R.iteminfotwo.all_lay_right);

		// Each handler reads its id field when tapped, so the intent carries the value from the
		// last setValue that filled this cell, or null if none has.
		ll_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", left_infoid);
				intent.putExtra("topicType", "0");
				// Hosts other than FrameSortAg or ActInfoShow start the detail screen without a
				// columnId extra.
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId", ((FrameSortAg)getContext()).columnId);
				}else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId", ((ActInfoShow)getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});

		ll_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", right_infoid);
				intent.putExtra("topicType", "0");
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId", ((FrameSortAg)getContext()).columnId);
				}else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId", ((ActInfoShow)getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 设置每一个item的值
	 * 
	 * @param left 左边
	 * @param right 右边
	 */
	public void setValue(MPInfoList.MsgInfo left, MPInfoList.MsgInfo right) {

		// INVISIBLE keeps the empty cell's space, so a lone left entry stays on the left half
		// instead of stretching. The hidden cell keeps its old id and title.
		if(left !=null){
			ll_left.setVisibility(View.VISIBLE);
			left_infoid = left.getId();
			img_left.setObj(left.getImgMain());
			tv_content_left.setText(left.getTitle());
		}else{
			ll_left.setVisibility(View.INVISIBLE);
		}

		if(right !=null){
			ll_right.setVisibility(View.VISIBLE);
			right_infoid = right.getId();
			img_right.setObj(right.getImgMain());
			tv_content_right.setText(right.getTitle());
		}else{
			ll_right.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Only lengths 1 and 2 change the row. A null, empty or longer array returns without touching
	 * it, so a three-entry array is not shown here.
	 */
	public void setItemValue(MPInfoList.MsgInfo[] list, int index) {
		if (null != list) {
			switch (list.length) {
			case 1:
				setValue(list[0], null);
				break;
			case 2:
				setValue(list[0], list[1]);
				break;
			}
		}

	}
}
