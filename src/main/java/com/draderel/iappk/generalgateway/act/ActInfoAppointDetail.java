/*
 * Shows the details of one appointment whose id arrives as the "appointId" intent extra, and lets
 * the user cancel it. On creation it requests "MPResInfo" through dataLoad(0). disposeMessage then
 * fills the status label, time, content and remark from the reply, and decides whether the cancel
 * button and code image show. The cancel button sends "MPResUpdate" with the id that the last info
 * reply stored. A successful update triggers a fresh info load and notifies "ActInfoAppoint".
 */
package com.draderel.iappk.generalgateway.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;

public class ActInfoAppointDetail extends MActivity {
	private LinearLayout ll_refused,ll_code;
	private MImageView img_code;
	private TextView tv_time,tv_state,tv_content,tv_moto,tv_refused;
	private Button btn_cancel;
	private HeaderLayout header;
	/**
	 * Filled from the info reply and sent by the cancel request, so it stays empty until an info
	 * reply has arrived.
	 */
	private String id = "";
	private String status = "";
	/**
	 * Stays "" when the extra is missing, and create then skips the initial load.
	 */
	private String appointId = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("ActInfoAppointDetail");
		setContentView(R.layout.act_appointdetail);
		if(getIntent().getStringExtra("appointId")!=null){
			appointId = getIntent().getStringExtra("appointId");
		}
		initView();
		if(!appointId.equals("")){
			dataLoad(new int[] { 0 });
		}
	}
	private void initView(){
		header = (HeaderLayout)findViewById(R.appointdetail.head);
		header.setDefultBack(this);
		header.setTitle("预约详情");
		
		ll_refused = (LinearLayout) findViewById(R.appointdetail.ll_refused);
		ll_code = (LinearLayout) findViewById(R.appointdetail.ll_code);
		img_code = (MImageView) findViewById(R.appointdetail.img_code);
		
		tv_time = (TextView) findViewById(R.appointdetail.tv_time);
		tv_state = (TextView) findViewById(R.appointdetail.tv_state);
		tv_content = (TextView) findViewById(R.appointdetail.tv_content);
		tv_moto = (TextView) findViewById(R.appointdetail.tv_moto);
		tv_refused = (TextView) findViewById(R.appointdetail.tv_refused);
		btn_cancel = (Button) findViewById(R.appointdetail.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataLoad(new int[] { 1 });
			}
		});
		
	}
	@Override
	public void dataLoad(int[] types) {
		// types[0] picks the request: 0 loads info and 1 cancels. Any other value sends nothing.
		if (types[0] == 0) {
			loadData(new Updateone[] { new Updateone("MPResInfo",new String[][] { { "resId", appointId } }) });
		} else if (types[0] == 1) {
			// Status "4" is the same code that disposeMessage displays as the cancelled state
			// after the reload.
			loadData(new Updateone[] { new Updateone("MPResUpdate",new String[][] { { "id", id } ,{ "status", "4" }}) });
		}
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		super.disposeMessage(son);
		// Only an error code of 0 counts as success; a failed update shows nothing here. On
		// success, reloading the info lets the screen display the new status, and message 0 goes
		// to the "ActInfoAppoint" handlers.
		if (son.getMetod().equals("MPResUpdate")) {
			if (son.getError() == 0) {
				dataLoad(new int[] { 0 });
				Frame.HANDLES.sentAll("ActInfoAppoint", 0, null);
				Toast.makeText(getApplicationContext(), "取消预约成功", Toast.LENGTH_SHORT).show();
			}
		}
		if (son.getMetod().equals("MPResInfo")) {
			// A reply with no build object is ignored, so the previous screen contents remain.
			if (son.build != null) {
				MPResList.MsgResInfo.Builder data = (MPResList.MsgResInfo.Builder) son.build;
				id = data.getId();
				status = data.getStatus();
				// Both views are hidden before each refill so that only the matching branch
				// reveals them again.
				btn_cancel.setVisibility(View.GONE);
				ll_code.setVisibility(View.GONE);
				if(data.getStatus().equals("0")){
					tv_state.setText("待审核");
					tv_state.setTextColor(Color.rgb(205, 21, 34));
					btn_cancel.setVisibility(View.VISIBLE);
				}else if(data.getStatus().equals("1")){
					//店铺扫码
					if(data.getIsShopScanCode()==1){
						img_code.setObj(data.getCodeScan());
						ll_code.setVisibility(View.VISIBLE);
						//判断是否到店
						if(data.getIsScan()==2){
							tv_state.setText("已同意");
							tv_state.setTextColor(Color.rgb(111, 184, 39));
							btn_cancel.setVisibility(View.VISIBLE);
						}else if(data.getIsScan()==1){
							tv_state.setText("已到店");
							tv_state.setTextColor(Color.rgb(101, 141, 233));
						}else if(data.getIsScan()==0){
							tv_state.setText("未到店");
							tv_state.setTextColor(Color.rgb(130, 177, 209));
						}
					}else{
						tv_state.setText("已同意");
						tv_state.setTextColor(Color.rgb(111, 184, 39));
						btn_cancel.setVisibility(View.VISIBLE);
					}
				}else if(data.getStatus().equals("2")){
					tv_state.setText("已拒绝");
					tv_state.setTextColor(Color.rgb(193, 118, 0));
					ll_refused.setVisibility(View.VISIBLE);
					tv_refused.setText("拒绝理由："+data.getRefused());
				}else if(data.getStatus().equals("4")){
					tv_state.setText("已取消");
					tv_state.setTextColor(Color.rgb(170, 170, 170));
				}
				// These fields are filled for every status, including unknown codes whose label is
				// left as before.
				tv_time.setText("预约时间 : " + data.getResTime());
				tv_content.setText("预约 : " + data.getInfo());
				tv_moto.setText("备注 : "+ data.getRemark());
				
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking here is paired with the matching end call in onPause.
		MobclickAgent.onPageStart("My appointments");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("My appointments");
		MobclickAgent.onPause(this);
	}
}
