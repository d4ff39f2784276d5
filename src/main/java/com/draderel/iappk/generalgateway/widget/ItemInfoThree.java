/*
 * Shows up to three news entries side by side, each as an image over a title, and opens the detail
 * screen for whichever cell is tapped. The constructors inflate the layout and attach the click
 * handlers once. setValue or setItemValue then fills the cells and records each cell's id in a
 * field. The handlers hold no entry of their own and read those id fields only when tapped, so
 * calling setValue again simply refills the row.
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
 * 三个模块的widget
 */
public class ItemInfoThree extends LinearLayout {
	private LinearLayout contentView;

	private MImageView img_left;// 左边图片
	private MImageView img_middle;// 中间图片
	private MImageView img_right;// 右边图片

	private LinearLayout ll_left;// 左边整体
	private LinearLayout ll_middle;// 中间整体
	private LinearLayout ll_right;// 右边整体

	private TextView tv_content_left;// 左边文字
	private TextView tv_content_middle;// 中间文字
	private TextView tv_content_right;// 右边文字

	/**
	 * Set only by setValue. A cell given null keeps the id from the previous call, but that cell
	 * is hidden and so gets no taps.
	 */
	private String left_infoid;//左边的ID
	private String middle_infoid;//中间的ID
	private String right_infoid;//右边的ID
	public ItemInfoThree(Context context) {
		super(context);

		initView(context);
	}

	public ItemInfoThree(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this widget as root attaches the layout's views to it and returns the
		// widget itself, so the lookups below search its children.
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_info_three, this);

		img_left = (MImageView) contentView.findViewById(R.iteminfo.img_left);
		img_right = (MImageView) contentView.findViewById(R.iteminfo.img_right);
		img_middle = (MImageView) contentView
				.findViewById(R.iteminfo.img_middle);
		// All three images get the same type value before any image object is set.
		img_left.setType(8);
		img_right.setType(8);
		img_middle.setType(8);

		ll_left = (LinearLayout) contentView.findViewById(R.iteminfo.ll_left);
		ll_middle = (LinearLayout) contentView
				.findViewById(R.iteminfo.ll_middle);
		ll_right = (LinearLayout) contentView
				.findViewById(R.iteminfo.ll_right);

		tv_content_left = (TextView) contentView
				.findViewById(R.iteminfo.tv_content_left);
		tv_content_middle = (TextView) contentView
				.findViewById(R.iteminfo.tv_content_middle);
		tv_content_right = (TextView) contentView
				.findViewById(R.iteminfo.tv_content_right);

		// The three handlers differ only in which id field they read. Each builds its intent when
		// tapped, so it sends the id current at that moment, or null if setValue has not filled
		// this cell yet.
		ll_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", left_infoid);
				intent.putExtra("topicType", "0");
				// columnId comes from the hosting screen. FrameSortAg is checked first, and a host
				// of any other type sends no columnId extra at all.
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId",
							((FrameSortAg) getContext()).columnId);
				} else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId",
							((ActInfoShow) getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});

		ll_middle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", middle_infoid);
				intent.putExtra("topicType", "0");
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId",
							((FrameSortAg) getContext()).columnId);
				} else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId",
							((ActInfoShow) getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});
		ll_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", right_infoid);
				intent.putExtra("topicType", "0");
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId",
							((FrameSortAg) getContext()).columnId);
				} else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId",
							((ActInfoShow) getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});

	}

	/**
	 * 设置每一个item的值
	 * @param left 左边
	 * @param middle  中间
	 * @param right 右边
	 */
	public void setValue(MPInfoList.MsgInfo left, MPInfoList.MsgInfo middle, MPInfoList.MsgInfo right) {
		// A null entry hides the cell with INVISIBLE rather than GONE, so it keeps its share of
		// the width and the other cells stay in place; for example, two entries leave the right
		// third blank.
		if (left != null) {
			ll_left.setVisibility(View.VISIBLE);
			left_infoid = left.getId();
			img_left.setObj(left.getImgMain());
			tv_content_left.setText(left.getTitle());
		} else {
			ll_left.setVisibility(View.INVISIBLE);
		}

		if (middle != null) {
			ll_middle.setVisibility(View.VISIBLE);
			middle_infoid = middle.getId();
			img_middle.setObj(middle.getImgMain());
			tv_content_middle.setText(middle.getTitle());
		}else{
			ll_middle.setVisibility(View.INVISIBLE);
		}

		if (right != null) {
			ll_right.setVisibility(View.VISIBLE);
			right_infoid = right.getId();
			img_right.setObj(right.getImgMain());
			tv_content_right.setText(right.getTitle());
		}else{
			ll_right.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Only arrays of length 1, 2 or 3 are shown, filled from the left. A null array, an empty one
	 * or one longer than three leaves every cell as it was, so four entries change nothing rather
	 * than showing the first three.
	 */
	public void setItemValue(MPInfoList.MsgInfo[] list, int index) {
		if (null != list) {
			switch (list.length) {
			case 1:
				setValue(list[0], null, null);
				break;
			case 2:
				setValue(list[0], list[1], null);
				break;
			case 3:
				setValue(list[0], list[1], list[2]);
				break;
			}
		}

	}
}
