/*
 * Shows a full-screen popup with three buttons from the pop_update_phone layout, placed at the
 * bottom centre of the given anchor view, and forwards taps to the hosting ActMyBaseInfo. The
 * first two buttons call the activity's onPaiZhao or onBengDi with no arguments, and the cancel
 * button dismisses the popup.
 */
package com.draderel.iappk.generalgateway.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mdx.mobile.dialogs.CanShow;
import com.draderel.iappk.generalgateway.act.ActMyBaseInfo;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class PopUpdataPhoto implements CanShow, OnClickListener {

	private Context context;
	private View view, popview;
	private Button mPai, mBendi, mCancle;
	private PopupWindow popwindow;
	private ActMyBaseInfo mact;

	public PopUpdataPhoto(Context context, View view) {
		this.context = context;
		// Casting the context makes construction fail with ClassCastException unless it is an
		// ActMyBaseInfo.
		mact = (ActMyBaseInfo) context;
		this.view = view;
		popview = LayoutInflater.from(this.context).inflate(R.layout.pop_update_phone, null);
		mPai = (Button) popview.findViewById(R.popupdate.btn_paizhao);
		mBendi = (Button) popview.findViewById(R.popupdate.btn_bendi);
		mCancle = (Button) popview.findViewById(R.popupdate.btn_cancel);
		mPai.setOnClickListener(this);
		mBendi.setOnClickListener(this);
		mCancle.setOnClickListener(this);
		// FILL_PARENT in both dimensions makes the popup cover the whole window.
		popwindow = new PopupWindow(popview, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		popwindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		popwindow.setTouchable(true);
		popwindow.setOutsideTouchable(false);
		popwindow.setFocusable(true);
	}

	@Override
	public void show() {
		// The anchor view only supplies the window to attach to; the popup is placed by gravity
		// with zero offsets.
		popwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
		// Only cancel calls hide; the other two buttons leave the popup open after calling the
		// activity.
		switch (v.getId()) {
		case R.popupdate.btn_paizhao:
			if (mact != null) {
				mact.onPaiZhao();
			}
			break;
		case R.popupdate.btn_bendi:
			if (mact != null) {
				mact.onBengDi();
			}
			break;
		case R.popupdate.btn_cancel:
			hide();
			break;

		default:
			break;
		}
	}

	@Override
	public void setType(int count) {
	}

}
