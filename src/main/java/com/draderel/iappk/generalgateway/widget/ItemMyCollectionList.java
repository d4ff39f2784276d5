/*
 * Shows one saved entry with a delete button that can slide into view. Tapping the row opens the
 * detail screen for the stored infoId. Tapping the delete button asks for confirmation and then
 * passes that id to the host screen's delList. showDelBtn and goneDelBtn shift the frame's
 * contents sideways by the button's width with a short slide.
 */
package com.draderel.iappk.generalgateway.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActMyCollectionList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ItemMyCollectionList extends LinearLayout {

	/**
	 * Kept for the dialog and the delList cast, both of which need the context passed to the
	 * constructor.
	 */
	private Context context;
	private TextView mTextView;
	private ImageView btn_del;
	private FrameLayout framelay;
	private LinearLayout mainlay;

	private String infoId;

	public ItemMyCollectionList(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ItemMyCollectionList(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void initView() {
		final View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_mycollectionlist, this);
		framelay = (FrameLayout) view.findViewById(R.itemcate.rlItem);
		mainlay = (LinearLayout) view.findViewById(R.itemcate.mainlay);
		mTextView = (TextView) view.findViewById(R.itemcate.tv);
		btn_del = (ImageView) view.findViewById(R.itemcate.btn_del);
		btn_del.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showdialog();
			}
		});

		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),
						ActInfoDetail.class);
				// The id is read at tap time; unlike the info row widgets, no columnId extra is
				// added here.
				intent.putExtra("infoId", ItemMyCollectionList.this.infoId);
				intent.putExtra("topicType", "0");
				getContext().startActivity(intent);
			}
		});
	}

	public void setTextInfo(String text, String infoId) {
		this.mTextView.setText(text);
		this.infoId = infoId;
	}

	public void showDelBtn() {
		// The frame is scrolled at once by the button's width, and the animation starts offset by
		// that same width, so the contents slide over 500 ms instead of jumping. With a 60 px
		// button, scrollTo(60, 0) shifts the contents 60 px left while the animation starts them
		// 60 px right. A button not yet laid out has width 0, so nothing moves.
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation animation = new TranslateAnimation(
				this.btn_del.getWidth(), 0.0F, 0.0F, 0.0F);
		animation.setDuration(500L);
		set.addAnimation(animation);
		this.mainlay.startAnimation(set);
		this.btn_del.startAnimation(set);
		this.framelay.scrollTo(this.btn_del.getWidth(), 0);
	}

	public void goneDelBtn() {
		// Mirror of showDelBtn: the negative start offset cancels the jump back to scroll 0, so
		// the contents slide right into place.
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation animation = new TranslateAnimation(
				-this.btn_del.getWidth(), 0.0F, 0.0F, 0.0F);
		animation.setDuration(500L);
		set.addAnimation(animation);
		this.mainlay.startAnimation(set);
		this.btn_del.startAnimation(set);
		this.framelay.scrollTo(0, 0);
	}

	private void showdialog() {
		// Only the positive button acts. It casts the stored context to ActMyCollectionList, so
		// this widget must live inside that screen, and it sends the infoId current when the
		// button is pressed.
		new AlertDialog.Builder(context)
				.setTitle("确定删除收藏？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								((ActMyCollectionList) context).delList(ItemMyCollectionList.this.infoId);
							}
						})
				.setNegativeButton("取消", null).create().show();
	}
}
