/*
 * Row view for one friendly link: it shows the link's logo and title, and a tap opens ActWebView
 * with the link URL. setValue must be called before a tap, because the click listener reads the
 * link stored there.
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
import com.draderel.iappk.generalgateway.act.ActWebView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPLinks;

public class ItemFriendlyLink extends LinearLayout{
   private MImageView mImg;
   private TextView mTextView;
   private String link;
	public ItemFriendlyLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public ItemFriendlyLink(Context context) {
		super(context);
		initView();
	}
	
	public void initView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v=inflater.inflate(R.layout.item_friendlylink, this);
		mImg=(MImageView) v.findViewById(R.item_friendlylink.img);
		mTextView=(TextView) v.findViewById(R.item_friendlylink.linkname);
		mImg.setType(8);
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),ActWebView.class);
				// The field is read at tap time, so the most recent setValue wins; before any
				// setValue the extra is null.
				intent.putExtra("link",link);
				getContext().startActivity(intent);
			}
		});

	}
	public void setValue(MPLinks.MsgLinksInfo info){
		mImg.setObj( info.getLogo());
		mTextView.setText(info.getTitle());
		link = info.getLink();
	}

}
