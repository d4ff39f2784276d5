/*
 * Full-screen popup offering a camera photo, a local image or cancel for one comment picture,
 * shared by several screens. Instead of holding one activity, each click checks the context's type
 * and calls the matching onPaiZhao or onBengDi of ActStoreDetail, ActInfoDetail or ActCommentsList
 * with the slot stored by setType.
 */
package com.draderel.iappk.generalgateway.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mdx.mobile.dialogs.CanShow;
import com.draderel.iappk.generalgateway.act.ActCommentsList;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/***********
 * @功能 评论的时候添加图片
 **********/
public class PopDetailAddCommentPhoto implements CanShow,View.OnClickListener {
	private Context  context;
	private PopupWindow popwindow;//对话框
	private View view;
	private View popview;
	private Button mPai;
	private Button mBendi;
	private Button mCancle;
	private int count;//第几张图片
	/**
	 * No cast is made here, so any context is accepted; the type is only checked when a button is
	 * pressed.
	 */
	public PopDetailAddCommentPhoto(Context context,View v){
		this.context=context;
		this.view=v;
		popview=LayoutInflater.from(this.context).inflate(R.layout.pop_update_phone, null);
		mPai=(Button)popview.findViewById(R.popupdate.btn_paizhao);
		mBendi=(Button)popview.findViewById(R.popupdate.btn_bendi);
		mCancle=(Button)popview.findViewById(R.popupdate.btn_cancel);
		mPai.setOnClickListener(this);
		mBendi.setOnClickListener(this);
		mCancle.setOnClickListener(this);
		popwindow=new PopupWindow(popview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The background and focus settings let the popup take touches and key input, with outside
		// touches turned off.
		popwindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		popwindow.setTouchable(true);
		popwindow.setOutsideTouchable(false);
		popwindow.setFocusable(true);
	}
	
	@Override
	public void setType(int type) {
		this.count=type;
	}

	@Override
	public void show() {
		// Anchored at the bottom centre of the given view's window.
		popwindow.showAtLocation(view,  Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void hide() {
		popwindow.dismiss();
	}

	@Override
	public boolean isShow() {
		return popwindow.isShowing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.popupdate.btn_paizhao://拍照
			// The checks run in this order; a context of none of the three types makes this button
			// do nothing.
			if (context instanceof ActStoreDetail) {
				((ActStoreDetail)context).onPaiZhao(count);
			}else if (context instanceof ActInfoDetail) {
				((ActInfoDetail)context).onPaiZhao(count);
			}else if (context instanceof ActCommentsList) {
				((ActCommentsList)context).onPaiZhao(count);
			}
			
			break;
		case R.popupdate.btn_bendi://本地
			// Same dispatch as the photo button, so the same three screens are supported.
			if (context instanceof ActStoreDetail) {
				((ActStoreDetail)context).onBengDi(count);
			}else if (context instanceof ActInfoDetail) {
				((ActInfoDetail)context).onBengDi(count);
			}else if (context instanceof ActCommentsList) {
				((ActCommentsList)context).onBengDi(count);
			}
			
			
			break;
		case R.popupdate.btn_cancel://取消
			// Cancel is the only choice that hides the popup here.
			hide();
			break;
		default:
			break;
		}
	}	
}
