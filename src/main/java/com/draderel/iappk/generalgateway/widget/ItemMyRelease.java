/*
 * Binds one entry of the user's own published posts and wires its buttons. setVaule keeps the post
 * id and column id in fields, fills the image, title and audit state, and shows a booking counter
 * only for approved posts that allow booking. Edit opens ActInfoRelease with both ids, and the
 * counter opens ActBusinessAppointManage with the post id. Delete hands the id to the hosting
 * ActMyRelease, so the view must be placed in that activity.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointManage;
import com.draderel.iappk.generalgateway.act.ActInfoRelease;
import com.draderel.iappk.generalgateway.act.ActMyRelease;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

public class ItemMyRelease extends LinearLayout {

	private MImageView mimg;
	private TextView tv_title, tv_state, appointcnt;
	private LinearLayout lay_edit, lay_delete, lay_appoint;
	/**
	 * Captured by setVaule and read when a button is tapped, so each tap uses the last bound post.
	 */
	private String infoId, columnId;
	private ImageView img_appoint;

	@SuppressLint("NewApi")
	public ItemMyRelease(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview();
	}

	public ItemMyRelease(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public ItemMyRelease(Context context) {
		super(context);
		initview();
	}

	private void initview() {

		View view  = LayoutInflater.from(getContext()).inflate(R.layout.item_myrelease, this);
		mimg = (MImageView) view.
				findViewById(R.item_myrelease.mimg);
		tv_title = (TextView) view.
				findViewById(R.item_myrelease.title);
		tv_state = (TextView) view.
				findViewById(R.item_myrelease.state);
		appointcnt = (TextView) view.
				findViewById(R.item_myrelease.appointcnt);
		img_appoint = (ImageView) view.
				findViewById(R.item_myrelease.img_appoint);
		lay_appoint=(LinearLayout) view.
				findViewById(R.item_myrelease.lay_appoint);
		lay_edit = (LinearLayout) view.
				findViewById(R.item_myrelease.lay_edit);
		lay_delete = (LinearLayout) view.
				findViewById(R.item_myrelease.lay_delete);

	}

	/**
	 * Listeners are set again on every call, so a reused row always acts on its newest post.
	 */
	public void setVaule(final MPInfoList.MsgInfo information) {
		infoId = information.getId();
		columnId = information.getColumnId();
		mimg.setObj(information.getImgMain());
		tv_title.setText(information.getTitle());
		// The booking area appears only when booking is on (1) and the post is approved (audit 1).
		if (information.getShowBook() == 1 && information.getAuditType() == 1) {
			lay_appoint.setVisibility(View.VISIBLE);
			img_appoint.setVisibility(View.VISIBLE);
			// Counts of 100 or more are shown as "99"; e.g. 37 shows "37" and 150 shows "99".
			if (information.getReservationCnt() < 100) {
				appointcnt.setText(information.getReservationCnt() + "");
			} else {
				appointcnt.setText("99");
			}
			// This listener is only attached in this branch; otherwise the area is GONE and cannot
			// be tapped.
			lay_appoint.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(),ActBusinessAppointManage.class);
					intent.putExtra("infoId", infoId);
					getContext().startActivity(intent);
				}
			});
		} else {
			lay_appoint.setVisibility(View.GONE);
			img_appoint.setVisibility(View.GONE);
		}
		
		// Audit codes 0, 1 and 2 map to rejected (grey), approved (green) and pending (red); any
		// other code leaves the text and colour from the previous bind.
		if (information.getAuditType() == 0) {
			tv_state.setText("未通过");
			tv_state.setTextColor(Color.rgb(143, 143, 143));
		} else if (information.getAuditType() == 1) {
			tv_state.setText("已通过");
			tv_state.setTextColor(Color.rgb(111, 184, 39));
		} else if (information.getAuditType() == 2) {
			tv_state.setText("待审核");
			tv_state.setTextColor(Color.rgb(205, 21, 34));
		}
		lay_edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ActInfoRelease.class);
				intent.putExtra("infoId", infoId);
				intent.putExtra("columnId", columnId);
				getContext().startActivity(intent);
			}
		});
		// Deletion is left to the host activity's deleteInfo, which gets only the post id.
		lay_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((ActMyRelease) getContext()).deleteInfo(infoId);
			}
		});
	}
}
