/*
 * Row view for one info item, with an optional main image, title and release time. A tap opens
 * ActInfoDetail for the stored item id, with topicType "0" and the columnId of the host activity
 * when that host is a FrameSortAg or an ActInfoShow.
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
import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoShow;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

public class ItemInfoOne extends RelativeLayout {
	private MImageView img;
	private TextView tv_title;
	private TextView tv_time;
	private String infoid;
	private View contentView;

	public ItemInfoOne(Context context) {
		super(context);
		initView(context);
	}

	public ItemInfoOne(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.item_info_one, this);
		img = (MImageView) contentView.findViewById(R.iteminfo.img);
		tv_title = (TextView) contentView.findViewById(R.iteminfo.tv_title);
		tv_time = (TextView) contentView.findViewById(R.iteminfo.tv_time);
		img.setType(8);
		contentView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(), ActInfoDetail.class);
						intent.putExtra("infoId", infoid);
						intent.putExtra("topicType", "0");
						// The view's context is the host activity; under any other host no
						// columnId extra is added.
						if (getContext() instanceof FrameSortAg) {
							intent.putExtra("columnId", ((FrameSortAg)getContext()).columnId);
						} else if (getContext() instanceof ActInfoShow) {
							intent.putExtra("columnId", ((ActInfoShow)getContext()).columnId);
						}
						getContext().startActivity(intent);
					}
				});

	}
		public void setValue(MPInfoList.MsgInfo info){
			// An empty image string hides the image so the text takes the space; a non-empty one
			// shows it and passes the value to the image view.
			if (info.getImgMain().equals("")) {
				img.setVisibility(View.GONE);
			} else {
				img.setVisibility(View.VISIBLE);
				img.setObj(info.getImgMain());
			}
			// Stored for the click handler, which reads it at tap time.
			infoid = info.getId();
			tv_title.setText(info.getTitle());
			tv_time.setText(info.getReleaseTime());
		}
}
