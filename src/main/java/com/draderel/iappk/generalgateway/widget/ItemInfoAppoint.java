/*
 * Row view for one appointment record: setValue maps the record's status and scan flags to a
 * coloured state label, fills in the time and content, and stores the id that a tap on the content
 * area passes to ActInfoAppointDetail.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActInfoAppointDetail;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;

public class ItemInfoAppoint extends RelativeLayout {
	private TextView tv_time;
	private TextView tv_state;
	private TextView tv_content;
	private View contentView;
	private MPResList.MsgResInfo mInfo;
	private String appointId;
	private RelativeLayout rl_content;

	public ItemInfoAppoint(Context context) {
		super(context);
		initView(context);
	}

	public ItemInfoAppoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.item_infoappoint, this);
		tv_time = (TextView) contentView.findViewById(R.iteminfo.time);
		tv_state = (TextView) contentView.findViewById(R.iteminfo.tv_state);
		tv_content = (TextView) contentView.findViewById(R.iteminfo.content);
		rl_content = (RelativeLayout) contentView
				.findViewById(R.iteminfo.rl_content);
		rl_content.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),
						ActInfoAppointDetail.class);
				// appointId is read at tap time, so it reflects the last setValue, and it stays
				// null if setValue never received a record.
				intent.putExtra("appointId", appointId);
				getContext().startActivity(intent);
			}
		});

	}

	public void setValue(MPResList.MsgResInfo info) {
		// A null record leaves the row unchanged, so whatever the previous call displayed stays on
		// screen.
		if (info != null) {
			mInfo = info;
			appointId = mInfo.getId();
			// Status codes: "0" is pending review, "2" rejected and "4" cancelled, while "1" is
			// accepted and refined by the scan flags below; any other code keeps the previous
			// label and colour.
			if (mInfo.getStatus().equals("0")) {
				tv_state.setText("待审核");
				tv_state.setTextColor(Color.rgb(205, 21, 34));
			} else if (mInfo.getStatus().equals("1")) {
				// When the shop uses scan codes, the scan flag picks the label: 2 agreed, 1
				// arrived at the shop, 0 not arrived, and other values leave the label untouched.
				// Without scanning, an accepted appointment simply reads agreed.
				if (mInfo.getIsShopScanCode() == 1) {
					if (mInfo.getIsScan()==2) {
						tv_state.setText("已同意");
						tv_state.setTextColor(Color.rgb(111, 184, 39));
					}else if (mInfo.getIsScan()==1) {
						tv_state.setText("已到店");
						tv_state.setTextColor(Color.rgb(101, 141, 233));
					}else if (mInfo.getIsScan()==0) {
						tv_state.setText("未到店");
						tv_state.setTextColor(Color.rgb(130, 177, 209));
					}
				} else {
					tv_state.setText("已同意");
					tv_state.setTextColor(Color.rgb(111, 184, 39));
				}

			} else if (mInfo.getStatus().equals("2")) {
				tv_state.setText("已拒绝");
				tv_state.setTextColor(Color.rgb(193, 118, 0));
			} else if (mInfo.getStatus().equals("4")) {
				tv_state.setText("已取消");
				tv_state.setTextColor(Color.rgb(170, 170, 170));
			}
			tv_time.setText("预约时间 : " + info.getResTime());
			tv_content.setText("预约 : " + info.getInfo());

		}

	}

}
