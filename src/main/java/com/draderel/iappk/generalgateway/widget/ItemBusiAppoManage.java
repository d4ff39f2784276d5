/*
 * A list cell for one appointment on the merchant's appointment management screen. setVaule fills
 * the text rows from a MsgResInfo and resets the review and scan panels to hidden. It then picks
 * the status label, its colour and which action panel to show from the status string and the scan
 * fields. Agree, not-arrived and refuse actions report back to ActBusinessAppointManage through
 * Frame.HANDLES.sentAll, with codes 0, 4 and 1 plus the appointment id. Scan, refuse and row taps
 * open other activities. The host Context must be an ActBusinessAppointManage, since its shopId
 * and infoId are read on clicks.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointDetail;
import com.draderel.iappk.generalgateway.act.ActBusinessAppointManage;
import com.draderel.iappk.generalgateway.act.ActRefuseReason;
import com.draderel.iappk.generalgateway.act.ActTwoDimenCodeDeal;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;

public class ItemBusiAppoManage extends LinearLayout {
	
	private RelativeLayout ray_clk;//整个布局条目
	private TextView tv_account;//预约账号
	private TextView tv_state;//预约状态
	private TextView tv_apptime;//预约时间
	private TextView tv_linkman;//联系人
	private TextView tv_phone;//联系人电话
	private TextView tv_appinfo;//预约信息
	private LinearLayout lay_review;//待审核状态（同意或拒绝）
	private LinearLayout lay_agree;//同意预约
	private LinearLayout lay_refuse;//拒绝预约
	private LinearLayout lay_scan_code;//用户到店扫码布局
	private LinearLayout lay_scan;//扫一扫
	private LinearLayout lay_noscan;//确认未到店扫码
	/**
	 * Read by the click listeners when they fire, so they report the id of the item bound last.
	 */
	private String appointId;//预约id
	private ImageView bottom_line;//是否有待审核布局的底部线
	private String businessId = "";//商铺详情id
	private MPResList.MsgResInfo mInfo;
	
	
	public ItemBusiAppoManage(Context context) {
		super(context);
		initview();
		
	}
	
	public ItemBusiAppoManage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	@SuppressLint("NewApi")
	public ItemBusiAppoManage(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		initview();
		
		
	}
	
	private void initview(){
		View view = LayoutInflater.from(getContext()).inflate(R.layout.item_busiappomanage, this);
		tv_account = (TextView)view.findViewById(R.item_busappmanage.account);
		tv_state = (TextView)view.findViewById(R.item_busappmanage.state);
		tv_apptime = (TextView)view.findViewById(R.item_busappmanage.apptime);
		tv_linkman = (TextView)view.findViewById(R.item_busappmanage.linkman);
		tv_phone = (TextView)view.findViewById(R.item_busappmanage.phone);
		tv_appinfo = (TextView)view.findViewById(R.item_busappmanage.appinfo);
		lay_review = (LinearLayout)view.findViewById(R.item_busappmanage.lay_review);
		lay_agree = (LinearLayout)view.findViewById(R.item_busappmanage.lay_agree);
		lay_refuse = (LinearLayout)view.findViewById(R.item_busappmanage.lay_refuse);
		lay_scan_code = (LinearLayout)view.findViewById(R.item_busappmanage.lay_scan_code);
		lay_scan = (LinearLayout)view.findViewById(R.item_busappmanage.lay_scan);
		lay_noscan = (LinearLayout)view.findViewById(R.item_busappmanage.lay_noscan);
		ray_clk = (RelativeLayout)view.findViewById(R.item_busappmanage.ray_clk);
		bottom_line = (ImageView)view.findViewById(R.item_busappmanage.bottom_line);
	}
	
	
	public void setVaule(MPResList.MsgResInfo info){
		this.mInfo = info;
		appointId = info.getId();
		tv_account.setText("账号："+info.getResAccount());
		tv_apptime.setText("预约时间："+info.getResTime());
		tv_linkman.setText("联系人："+info.getAccount());
		tv_phone.setText("联系电话："+info.getPhone());
		tv_appinfo.setText("预约："+info.getInfo());
		
		// Panels start hidden on each bind so a reused cell does not keep a previous item's panel;
		// only the status branches below show them again.
		lay_review.setVisibility(View.GONE);
		bottom_line.setVisibility(View.GONE);
		lay_scan_code.setVisibility(View.GONE);
		bottom_line.setVisibility(View.GONE);
		// Status "4" is tested on its own; the chain below tests only "2", "1" and "0", so "4"
		// gets just this label.
		if (info.getStatus().equals("4")) {
			tv_state.setText("已取消");
			tv_state.setTextColor(Color.rgb(170, 170, 170));
		}
		// A status matching none of "4", "2", "1" or "0" leaves tv_state with whatever text it
		// already had, which on a reused cell is the previous item's label.
		if (info.getStatus().equals("2")) {
			tv_state.setText("已拒绝");
			tv_state.setTextColor(Color.rgb(193, 118, 0));
			
		}else if (info.getStatus().equals("1")) {
			// When the shop uses arrival scanning (isShopScanCode 1), isScan picks the state: 2
			// shows the scan panel with the agreed label, 1 means arrived and 0 means not arrived.
			// Without scanning the item is simply agreed.
			if (mInfo.getIsShopScanCode() == 1) {
				if (mInfo.getIsScan() == 2) {
					tv_state.setText("已同意");
					tv_state.setTextColor(Color.rgb(111, 184, 39));
					
					lay_scan_code.setVisibility(View.VISIBLE);
					bottom_line.setVisibility(View.VISIBLE);
					// Scanning opens ActTwoDimenCodeDeal for the host's shopId.
					lay_scan.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getContext(),ActTwoDimenCodeDeal.class);
							// The cast assumes the cell lives in ActBusinessAppointManage; any
							// other Context throws ClassCastException.
							intent.putExtra("shopId", ((ActBusinessAppointManage)getContext()).shopId);
							getContext().startActivity(intent);
							
						}
					});
					
					lay_noscan.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Code 4 tells the management screen that the customer did not arrive
							// for this appointment.
							Frame.HANDLES.sentAll("ActBusinessAppointManage", 4, appointId);
						}
					});
				}
				else if (mInfo.getIsScan() == 1) {
					tv_state.setText("已到店");
					tv_state.setTextColor(Color.rgb(101, 141, 233));
				}
				else if (mInfo.getIsScan() == 0) {
					tv_state.setText("未到店");
					tv_state.setTextColor(Color.rgb(130, 177, 209));
				}
			}else {
				tv_state.setText("已同意");
				tv_state.setTextColor(Color.rgb(111, 184, 39));
			}
			
		}else if (info.getStatus().equals("0")) {
			tv_state.setText("待审核");
			tv_state.setTextColor(Color.rgb(205, 21, 34));
			lay_review.setVisibility(View.VISIBLE);
			bottom_line.setVisibility(View.VISIBLE);
			lay_agree.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Code 0 asks the management screen to agree to this appointment.
					Frame.HANDLES.sentAll("ActBusinessAppointManage", 0, appointId);
				}
			});
			lay_refuse.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Refusing opens ActRefuseReason with the appointment id, the shop id and the
					// screen name, and it also sends code 1 with the id to the management screen.
					Intent intent = new Intent(getContext(),ActRefuseReason.class);
					intent.putExtra("appointId", appointId);
					intent.putExtra("shopId", ((ActBusinessAppointManage)getContext()).shopId);
					intent.putExtra("activity", "ActBusinessAppointManage");
					getContext().startActivity(intent);
					Frame.HANDLES.sentAll("ActBusinessAppointManage", 1, appointId);
				}
			});
		}
		
		// Opens the detail screen keyed by shopId when that is non-empty, otherwise by infoId; if
		// both are empty the tap does nothing.
		ray_clk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (!((ActBusinessAppointManage)getContext()).shopId.equals("")) {
					Intent intent  = new Intent(getContext(),ActBusinessAppointDetail.class);
					Bundle bundle = new Bundle();
					bundle.putString("resId", appointId);
					bundle.putString("shopId",((ActBusinessAppointManage)getContext()).shopId);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}else if (!((ActBusinessAppointManage)getContext()).infoId.equals("")) {
					Intent intent  = new Intent(getContext(),ActBusinessAppointDetail.class);
					Bundle bundle = new Bundle();
					bundle.putString("resId", appointId);
					bundle.putString("infoId",((ActBusinessAppointManage)getContext()).infoId);
					intent.putExtras(bundle);
					getContext().startActivity(intent);
				}
			}
		});
	}

}
