/*
 * A list cell for a focus item: an image, a title and a count string supplied by the caller.
 * setValue binds these and installs a tap handler. For reference type "0", the handler sets the
 * shared F.infotype to "0" and opens ActInfoDetail with the item's refId as infoId. Taps on other
 * reference types do nothing.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

/**
 *FocusList类
 * 
 */
public class ItemFocus extends RelativeLayout {

	private View contentView;

	private MImageView img;

	private TextView lable,count;
	private View line;

	public ItemFocus(Context context) {
		super(context);
		initView(context);
	}

	public ItemFocus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(R.layout.item_focus,this);
		img = (MImageView) contentView.findViewById(R.focus.img);
		img.setType(0);
		lable = (TextView) contentView.findViewById(R.focus.lable);
		count = (TextView) contentView.findViewById(R.focus.count);
		line = contentView.findViewById(R.focus.line);

	}
	

	/**
	 * focusinfo is final so the click handler can read the item it was bound with.
	 */
	public void setValue(final MPInfoList.MsgFocus focusinfo,String num) {
		img.setObj(focusinfo.getImg());
		lable.setText(focusinfo.getTitle());
		count.setText(num);
		// This only hides the divider for an empty title; setValue never makes it visible again.
		if (focusinfo.getTitle().equals("")) {
			line.setVisibility(View.GONE);
		}
		
		contentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (focusinfo.getRefType().equals("0")) {
					F.infotype = "0";
					Intent intent = new Intent(getContext(), ActInfoDetail.class);
					intent.putExtra("infoId", focusinfo.getRefId());
					getContext().startActivity(intent);
				}
			}
		});

	}
	


}
