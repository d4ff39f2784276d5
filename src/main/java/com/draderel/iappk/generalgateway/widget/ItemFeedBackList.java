/*
 * A list cell that shows one of the user's feedback messages and, when there is one, the
 * merchant's reply below a divider line.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPFeedBack;

public class ItemFeedBackList extends LinearLayout {
	
	private TextView tv_myfeed;//我的反馈
	private TextView tv_answer;//商家回复
	private LinearLayout lay_answer;//商家回复布局
	private ImageView line;

	@SuppressLint("NewApi")
	public ItemFeedBackList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	

	public ItemFeedBackList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ItemFeedBackList(Context context) {
		super(context);
		initView();
	}
	
	private void initView(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_feedbacklist, this);
		tv_answer = (TextView)view.findViewById(R.item_feedbacklist.answer);
		tv_myfeed = (TextView)view.findViewById(R.item_feedbacklist.myfeed);
		lay_answer = (LinearLayout)view.findViewById(R.item_feedbacklist.lay_answer);
		// Looked up on this view rather than on the inflated one; because inflate attached the
		// layout to this view, both searches find the same child.
		line = (ImageView)findViewById(R.item_feedbacklist.line);
	}
	
	public void setValue(MPFeedBack.MsgFeedBack msg){
		tv_myfeed.setText(msg.getInfo());
		// A non-empty reply shows the divider and the reply block, and an empty reply hides both,
		// which also clears a reused cell. getReplyInfo must not return null.
		if (msg.getReplyInfo().length()>0) {
			line.setVisibility(View.VISIBLE);
			lay_answer.setVisibility(View.VISIBLE);
			tv_answer.setText(msg.getReplyInfo());
		} else {
			line.setVisibility(View.GONE);
			lay_answer.setVisibility(View.GONE);
		}
	}
}
