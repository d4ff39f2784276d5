/*
 * Shows one push message in the message center and opens the matching screen when tapped. setData
 * stores the message and fills in the title, content and time. The whole item is its own click
 * listener, and onClick splits the numeric type code into a main type and a sub-type to pick the
 * target activity, passing the message id in most cases. setData must run before the first tap,
 * since onClick reads the stored message.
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

import com.draderel.iappk.generalgateway.act.ActInfoAppoint;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoWebView;
import com.draderel.iappk.generalgateway.act.ActStoreDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPPush;

/**
 * @name:消息中心用到的自定义组件
 */
@SuppressLint("NewApi")
public class ItemPushMsgBox extends LinearLayout implements View.OnClickListener {
	private TextView tv_msgtitle;
	private TextView tv_msgcontent;
	private TextView tv_msgtime;
	/**
	 * Field initialisers run after the super constructor, so getContext already returns the given
	 * context here.
	 */
	private LayoutInflater inflater = LayoutInflater.from(getContext());
	private MPPush.MsgPushParams msgPushInfo;

	public ItemPushMsgBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Every constructor inflates the same layout into this view and then runs the same three
		// setup steps.
		inflater.inflate(R.layout.item_pushmessagebox_list, this);
		mFinder();
		mBinder();
		mIniter();
	}

	private void mFinder() {
		tv_msgtitle = (TextView) findViewById(R.id.msg_title);
		tv_msgcontent = (TextView) findViewById(R.id.msg_content);
		tv_msgtime = (TextView) findViewById(R.id.msg_time);
	}

	private void mBinder() {
		// The whole item is the click target; taps are handled by onClick below.
		setOnClickListener(this);
	}

	@SuppressLint("SimpleDateFormat")
	private void mIniter() {

	}

	public void setData(MPPush.MsgPushParams msgPushInfo) {
		this.msgPushInfo = msgPushInfo;
		tv_msgtitle.setText(msgPushInfo.getTitle());
		tv_msgcontent.setText(msgPushInfo.getContent());
		tv_msgtime.setText(msgPushInfo.getRefDate());
	}

	public ItemPushMsgBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater.inflate(R.layout.item_pushmessagebox_list, this);
		mFinder();
		mBinder();
		mIniter();
	}

	public ItemPushMsgBox(Context context) {
		super(context);
		inflater.inflate(R.layout.item_pushmessagebox_list, this);
		mFinder();
		mBinder();
		mIniter();
	}

	@Override
	public void onClick(View v) {
		// 类型码：千位为主类型，余数为子类型
		final int subType = Integer.parseInt(msgPushInfo.getType()) % 1000;
		final int type = Integer.parseInt(msgPushInfo.getType()) / 1000;
		Intent intent = null;
		if (type == 1) {
			intent = new Intent(getContext(), ActInfoDetail.class);
			intent.putExtra("PushId", msgPushInfo.getId()); 
		} else if (type == 2) {
			intent = new Intent(getContext(), ActInfoDetail.class);
			intent.putExtra("PushId", msgPushInfo.getId()); 
		} else if (type == 3) {
			if (subType == 1) {
				intent = new Intent(getContext(), ActStoreDetail.class);
				intent.putExtra("PushId", msgPushInfo.getId()); 
			} else if (subType == 2) {
				intent = new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("PushId", msgPushInfo.getId()); 
			}
		} else if (type == 5) {
			// Booking messages open ActInfoAppoint without the push id.
			intent = new Intent(getContext(), ActInfoAppoint.class);
		} else if (type == 6) {
			intent = new Intent(getContext(), ActInfoWebView.class);
			intent.putExtra("PushId", msgPushInfo.getId()); //推送信息ID
			// Extra telling the web view to show its header.
			intent.putExtra("showhead", "show");
		}

		// Codes with no match, such as type 4 or type 3 with sub-type 3, leave intent null and the
		// tap does nothing.
		if (intent != null) {
			getContext().startActivity(intent);
		}
	}

}
