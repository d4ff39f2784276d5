/*
 * Renders one saved shop in the collection list and lets the user open or remove it. setValue
 * copies a shop message into the inflated views and keeps the message and its id; a tap on the row
 * then opens the store detail screen with both, and the delete icon asks for confirmation before
 * handing the id to the hosting ActMyCollectionList. showDelBtn and goneDelBtn slide the row
 * sideways to reveal or hide that icon. Both click paths cast the context to ActMyCollectionList,
 * so the view must live in that activity.
 */
package com.draderel.iappk.generalgateway.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActMyCollectionList;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

/** @name 我的收藏（商家）列表 */
public class ItemMyCollectionStoreList extends RelativeLayout {
	/**
	 * Constructor context, kept so the confirmation dialog and the delete call use the hosting
	 * activity.
	 */
	private Context context;
	private TextView tv_name, tv_distance, tv_shopinfo, tv_phone, tv_commentcnt;
	private MImageView img;
	/**
	 * Both stay null until setValue runs, so a tap before that sends null extras to the detail
	 * screen.
	 */
	private String shopid;
	private MPShop.MsgShopInfo shopinfo;
	private RatingBar ratingbar;
	private LinearLayout mainlay;
	private ImageView btn_del;
	private View contentView;
	private FrameLayout framelay;

	public ItemMyCollectionStoreList(Context context) {
		super(context);
		initView(context);
	}

	public ItemMyCollectionStoreList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.item_mycollectionstore, this);
		framelay = (FrameLayout) contentView.findViewById(R.itemstore.framelay);
		mainlay = (LinearLayout) contentView
				.findViewById(R.itemstore.mainview);
		img = (MImageView) contentView.findViewById(R.itemstore.img);
		tv_name = (TextView) contentView.findViewById(R.itemstore.shopname);
		tv_shopinfo = (TextView) contentView.findViewById(R.itemstore.shopinfo);
		tv_distance = (TextView) contentView.findViewById(R.itemstore.distance);
		tv_phone = (TextView) contentView.findViewById(R.itemstore.phone);
		tv_commentcnt = (TextView) contentView
				.findViewById(R.itemstore.tv_commentcnt);
		ratingbar = (RatingBar) contentView
				.findViewById(R.itemstore.ratingbar);
		// The picture stays hidden until setValue finds at least one shop picture.
		img.setVisibility(View.GONE);

		btn_del = (ImageView) contentView.findViewById(R.itemstore.btn_del);
		btn_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showdialog();
			}
		});
		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getContext(), ActStoreDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("shopinfo", shopinfo);
				bundle.putString("shopid", shopid);
				// The column id is read from the host activity at tap time, not stored with the
				// row.
				bundle.putString("columnId", ((ActMyCollectionList) getContext()).columnId);
				intent.putExtras(bundle);
				getContext().startActivity(intent);

			}
		});
	}

	public void setValue(MPShop.MsgShopInfo shopinfo) {
		
		this.shopinfo = shopinfo;
		this.shopid = shopinfo.getId();
		tv_name.setText(shopinfo.getName());
		tv_shopinfo.setText(shopinfo.getAddress());
		tv_distance.setText(shopinfo.getRange());
		tv_phone.setText(shopinfo.getPhone());
		// Count with a fixed suffix, e.g. 12 gives "12评价".
		tv_commentcnt.setText(shopinfo.getCommentCnt() + "评价");
		ratingbar.setRating(shopinfo.getAvgStarCnt());
		// INVISIBLE rather than GONE keeps the row layout steady when comments are off.
		if(shopinfo.getShowComment() == 1){
			tv_commentcnt.setVisibility(View.VISIBLE);
		}else {
			tv_commentcnt.setVisibility(View.INVISIBLE);
		}
		// The stars need both the star flag and the comment flag at 1; a shop with comments shown
		// but stars off gets an invisible bar.
		if(shopinfo.getCommentStar() == 1 && shopinfo.getShowComment() == 1){
			ratingbar.setVisibility(View.VISIBLE);
		}else {
			ratingbar.setVisibility(View.INVISIBLE);
		}
		// Only the first picture is shown.
		if (shopinfo.getPicsCount() > 0) {
			img.setVisibility(View.VISIBLE);
			img.setObj(shopinfo.getPics(0));
		}else {
			img.setVisibility(View.GONE);
		}
	}

	/** 展示出删除按钮 */
	public void showDelBtn() {
		// 设置动画
		AnimationSet animationSet = new AnimationSet(false);
		// scrollTo shifts the frame left by the icon width, and the translation starts the content
		// that same width to the right, so it first appears unmoved and then slides left over 500
		// ms; with a 120 px icon, both views start 120 px right and end at 0. Before layout the
		// width is 0 and nothing moves.
		TranslateAnimation translateAnimation = new TranslateAnimation(btn_del.getWidth(), 0, 0, 0);
		translateAnimation.setDuration(500);
		animationSet.addAnimation(translateAnimation);
		mainlay.startAnimation(animationSet);
		btn_del.startAnimation(animationSet);
		framelay.scrollTo(btn_del.getWidth(), 0);
	}

	/** 隐藏删除按钮 */
	public void goneDelBtn() {
		// 设置动画
		AnimationSet animationSet = new AnimationSet(false);
		// Mirror of showDelBtn: scrolling back to 0 moves the content right, so the animation
		// starts it one icon width to the left.
		TranslateAnimation translateAnimation = new TranslateAnimation(-btn_del.getWidth(), 0, 0, 0);
		translateAnimation.setDuration(500);
		animationSet.addAnimation(translateAnimation);
		mainlay.startAnimation(animationSet);
		btn_del.startAnimation(animationSet);
		framelay.scrollTo(0, 0);
	}

	/** 提示对话框 */
	private void showdialog() {
		// Only the confirm button calls delList; the cancel button has no listener and just closes
		// the dialog.
		new AlertDialog.Builder(context).setTitle("确定删除收藏？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((ActMyCollectionList) context).delList(shopid);
					}
				}).setNegativeButton("取消", null).create().show();
	}
}
