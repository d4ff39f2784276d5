/*
 * Shows one appointment's details to the shop side and lets the shop approve it, refuse it, or
 * mark a scan-code appointment as not arrived, reloading the details after each change. When
 * started from a push, create first sends an MPPushParams request to get the appointment and shop
 * or info ids, then loads MPResInfo; otherwise it loads MPResInfo straight from the intent extras.
 * disposeMessage fills the views and picks the action panel from the returned status. Button taps
 * are sent through Frame.HANDLES under this activity's own id and handled by type in disposeMsg,
 * which sends MPResUpdate or MPResUpdateUnIsScan and tells ActBusinessAppointManage to reload its
 * list.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPPush;
import com.alvinor.wifi.probuffer.portal.MPResList;

public class ActBusinessAppointDetail extends MActivity {

	private HeaderLayout header;
	private LinearLayout lay_agree;
	private LinearLayout lay_refuse;
	private TextView tv_refused;
	private TextView tv_account;
	private TextView tv_state;
	private TextView tv_time;
	private TextView tv_linkman;
	private TextView tv_content;
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_moto;
	private LinearLayout lay_review;
	private LinearLayout lay_scan_code;
	private LinearLayout lay_scan;
	private LinearLayout lay_noscan;
	private LinearLayout ll_refused;


	/**
	 * Appointment id sent as resId in MPResInfo and as id in both update requests; it comes from
	 * the resId extra, from the push lookup's refId, or from the message object in disposeMsg.
	 */
	private String appointId;
	/**
	 * Status written by MPResUpdate: disposeMsg sets it to "1" on approval and "2" on refusal
	 * before dataLoad(1) reads it.
	 */
	private String state;
	/**
	 * Refusal text sent as the refused parameter; it stays empty until a type 2 message supplies
	 * one.
	 */
	private String reason = "";
	/**
	 * Last MPResInfo result; it is null until the first response arrives, and OnClick reads the
	 * phone and coordinates from it.
	 */
	private MPResList.MsgResInfo.Builder mInfo;
	private Button btn_phone;
	private Button btn_address;
	/**
	 * Non-empty only when a PushId extra is given; create uses its length to choose between
	 * loading the details and resolving the push first.
	 */
	private String pushId = "";
	/**
	 * shopId and infoId default to empty strings, so MPResInfo always sends both keys; a push
	 * lookup fills one of them.
	 */
	private String shopId = "";
	private String infoId = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActBusinessAppointDetail");
		// Each extra is copied only when present, so missing ones keep the field defaults, and
		// appointId alone stays null when resId is absent.
		if(this.getIntent().getStringExtra("shopId")!=null)
			shopId=this.getIntent().getStringExtra("shopId");
		if(this.getIntent().getStringExtra("infoId")!=null)
			infoId=this.getIntent().getStringExtra("infoId");
		if (this.getIntent().getStringExtra("resId") != null)
			appointId = this.getIntent().getStringExtra("resId");
		if (this.getIntent().getStringExtra("PushId") != null)
			pushId = this.getIntent().getStringExtra("PushId");
		this.setContentView(R.layout.act_businessappointdetail);
		this.initView();
		// Example: an empty PushId gives dataLoad(0) and an MPResInfo request; any non-empty
		// PushId gives dataLoad(2) and MPPushParams, whose reply then calls dataLoad(0).
		if (pushId.length() == 0) {
			this.dataLoad(new int[] { 0 });
		} else {
			//通过推送信息找到详细资料
			this.dataLoad(new int[] { 2 });
		}
	}

	private void initView() {
		header = (HeaderLayout) this.findViewById(R.businessappointdetail.head);
		header.setDefultBack(this);
		header.setTitle("预约详情");
		ll_refused = (LinearLayout) this.findViewById(R.businessappointdetail.ll_refused);
		lay_review = (LinearLayout) this.findViewById(R.businessappointdetail.lay_review);
		lay_scan_code = (LinearLayout) this.findViewById(R.businessappointdetail.lay_scan_code);
		lay_agree = (LinearLayout) this.findViewById(R.businessappointdetail.lay_agree);
		lay_refuse = (LinearLayout) this.findViewById(R.businessappointdetail.lay_refuse);
		lay_scan = (LinearLayout) this.findViewById(R.businessappointdetail.lay_scan);
		lay_noscan = (LinearLayout) this.findViewById(R.businessappointdetail.lay_noscan);

		tv_account = (TextView) this.findViewById(R.businessappointdetail.tv_account);
		tv_state = (TextView) this.findViewById(R.businessappointdetail.tv_state);
		tv_time = (TextView) this.findViewById(R.businessappointdetail.tv_time);
		tv_linkman = (TextView) this.findViewById(R.businessappointdetail.tv_linkman);
		tv_content = (TextView) this.findViewById(R.businessappointdetail.tv_content);
		tv_phone = (TextView) this.findViewById(R.businessappointdetail.tv_phone);
		tv_address = (TextView) this.findViewById(R.businessappointdetail.tv_address);
		tv_moto = (TextView) this.findViewById(R.businessappointdetail.tv_moto);
		tv_refused = (TextView) this.findViewById(R.businessappointdetail.tv_refused);
		btn_phone = (Button) this.findViewById(R.businessappointdetail.btn_phone);
		btn_address = (Button) this.findViewById(R.businessappointdetail.btn_address);

		// OnClick's switch acts only on btn_phone and btn_address, so taps on lay_scan and
		// lay_noscan do nothing until disposeMessage gives them their own listeners.
		lay_scan.setOnClickListener(new OnClick());
		lay_noscan.setOnClickListener(new OnClick());
		btn_phone.setOnClickListener(new OnClick());
		btn_address.setOnClickListener(new OnClick());

	}

	/**
	 * Maps a request code to a server method: 0 loads the details, 1 updates the status, 2
	 * resolves a push, 3 sends the not-arrived update; any other code sends nothing.
	 */
	@Override
	public void dataLoad(int[] id) {
		if (id[0] == 0) {
			this.loadData(new Updateone[] { new Updateone("MPResInfo", new String[][] { { "shopId", shopId }, { "infoId", infoId }, { "resId", appointId } }) });
		} else if (id[0] == 1) {//修改预约标识
			// Reads the current state and reason fields, so callers must set them before this
			// request.
			this.loadData(new Updateone[] { new Updateone("MPResUpdate", new String[][] { { "shopId", shopId }, { "id", appointId }, { "status", state }, { "refused", reason } }) });
		} else if (id[0] == 2) {
			this.loadData(new Updateone[] { new Updateone("MPPushParams", new String[][] { { "id", pushId } }) });
		} else if (id[0] == 3) {		//修改预约标识--未到店点
			this.loadData(new Updateone[] { new Updateone("MPResUpdateUnIsScan", new String[][] { { "id", appointId }} ) });
		}
	}

	/**
	 * super runs first for every response; each method name is then matched in its own if, so only
	 * the block for that method acts.
	 */
	@Override
	public void disposeMessage(Son son) throws Exception {
		super.disposeMessage(son);
		if (son.build != null && son.getMetod().equals("MPResInfo")) {
			mInfo = (MPResList.MsgResInfo.Builder) son.build;
			tv_account.setText("账号：" + mInfo.getResAccount());
			tv_time.setText("预约时间：" + mInfo.getResTime());
			tv_linkman.setText("联系人：" + mInfo.getAccount());
			tv_phone.setText("电话：" + mInfo.getPhone());
			tv_content.setText("预约：" + mInfo.getInfo());
			tv_address.setText("位置：" + mInfo.getAddress());
			tv_moto.setText("备注：" + mInfo.getRemark());
			// Both panels are hidden before the status branch so that a reload after an update
			// does not leave the old status's panel showing.
			lay_review.setVisibility(View.GONE);
			lay_scan_code.setVisibility(View.GONE);
			// The route button is hidden only when both coordinates are empty strings; if either
			// one is present it stays.
			if (mInfo.getLat().equals("") && mInfo.getLng().equals("")) {
				btn_address.setVisibility(View.GONE);
			}
			//已取消
			if(mInfo.getStatus().equals("4")){
				// Status "4" is checked on its own, while "2", "1" and "0" form one chain below;
				// any other status leaves tv_state as it was.
				tv_state.setText("已取消");
				tv_state.setTextColor(Color.rgb(170, 170, 170));
			}
			//已拒绝
			if (mInfo.getStatus().equals("2")){
				tv_state.setText("已拒绝");
				tv_state.setTextColor(Color.rgb(193, 118, 0));
				ll_refused.setVisibility(View.VISIBLE);
				tv_refused.setText("拒绝理由：" + mInfo.getRefused());
			//已通过
			} else if (mInfo.getStatus().equals("1")) {
				//判断是否为二维码预约
				if(mInfo.getIsShopScanCode()==1){
					//是否已到店
					if(mInfo.getIsScan()==2){
						// Reached for an approved scan-code appointment whose isScan is 2: it
						// shows the scan panel and replaces the two scan listeners with working
						// ones.
						tv_state.setText("已同意");
						tv_state.setTextColor(Color.rgb(111, 184, 39));
						lay_scan_code.setVisibility(View.VISIBLE);
					lay_scan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the code-handling screen with the shop id and this activity's
							// name as jumpfrom.
							Intent intent=new Intent(ActBusinessAppointDetail.this,ActTwoDimenCodeDeal.class);
							intent.putExtra("shopId", shopId);
							intent.putExtra("jumpfrom","ActBusinessAppointDetail");
							startActivity(intent);
						}
					});
					lay_noscan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Type 4 carries appointId, and disposeMsg turns it into the
							// MPResUpdateUnIsScan request.
							Frame.HANDLES.sentAll("ActBusinessAppointDetail", 4, appointId);
						}
					});
				}else{
					// Other isScan values for a scan-code appointment only set a label: 1 arrived,
					// 0 not arrived, and any other value leaves the text as it was.
					if(mInfo.getIsScan()==1){
						tv_state.setText("已到店");
						tv_state.setTextColor(Color.rgb(101, 141, 233));
					}
					else if(mInfo.getIsScan()==0){
						tv_state.setText("未到店");
						tv_state.setTextColor(Color.rgb(130, 177, 209));
					}
				}
				}else{
					// Approved appointments that are not scan-code ones get the plain approved
					// label.
					tv_state.setText("已同意");
					tv_state.setTextColor(Color.rgb(111, 184, 39));
				}
				}
			else if (mInfo.getStatus().equals("0")) {
				// Pending appointments show the review panel with approve and refuse actions.
				tv_state.setText("待审核");
				tv_state.setTextColor(Color.rgb(205, 21, 34));
				lay_review.setVisibility(View.VISIBLE);
				lay_agree.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Approval goes out as a type 0 message with appointId; disposeMsg then
						// sets state "1" and sends the update.
						Frame.HANDLES.sentAll("ActBusinessAppointDetail", 0, appointId);
					}

				});
				lay_refuse.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Opens the reason screen and sends a type 1 message that stores
						// appointId, so a later type 2 message with the reason can be paired with
						// it.
						Intent intent = new Intent(ActBusinessAppointDetail.this, ActRefuseReason.class);
						intent.putExtra("appointId", appointId);
						intent.putExtra("activity", "ActBusinessAppointDetail");
						startActivity(intent);
						Frame.HANDLES.sentAll("ActBusinessAppointDetail", 1, appointId);
					}
				});
				
			}

		}
		// A successful status update reloads the details, which redraws the label and the panels.
		if (son.getError() == 0 && son.getMetod().equals("MPResUpdate")) {
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			dataLoad(new int[] { 0 });
		}
		if (son.build != null && son.getMetod().equals("MPPushParams")) {
			MPPush.MsgPushParams.Builder build=(MPPush.MsgPushParams.Builder) son.build;
			// refId becomes the appointment id; for type "4001" the push's shop id fills shopId,
			// and for any other type the same value is used as infoId.
			appointId=build.getRefId();
			if (build.getType().equals("4001")) {
				shopId=build.getShopId();
			}else {
				infoId=build.getShopId();
			}
			dataLoad(new int[] { 0 });
		}
		//跟新不是不到店的状态
		if (son.getError() == 0 && son.getMetod().equals("MPResUpdateUnIsScan")) {
			// A successful not-arrived update also reloads the details.
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			dataLoad(new int[] { 0 });//重新请求数据
		}
	}

	/**
	 * Types 0, 2 and 4 each send one update and then send type 3 to ActBusinessAppointManage so
	 * its list reloads; type 1 only stores the id, and every type still reaches super.disposeMsg.
	 */
	@Override
	public void disposeMsg(int type, Object obj) {
		// 同意
		if (type == 0) {
			appointId = obj.toString();
			state = "1";
			dataLoad(new int[] { 1 });
			Frame.HANDLES.sentAll("ActBusinessAppointManage", 3, null);
			// 拒绝
		} else if (type == 1) {
			appointId = obj.toString();
			// 拒绝的理由
		} else if (type == 2) {
			// Refusal uses the appointId stored by the earlier type 1 message together with the
			// reason text carried by this one.
			state = "2";
			reason = obj.toString();
			dataLoad(new int[] { 1 });
			Frame.HANDLES.sentAll("ActBusinessAppointManage", 3, null);
		}//跟新该预约的状态，到达的详细点
		else if (type == 4) {
			appointId = obj.toString();
			dataLoad(new int[] { 3 });
			Frame.HANDLES.sentAll("ActBusinessAppointManage", 3, null);
		}
		super.disposeMsg(type, obj);
	}

	public class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.businessappointdetail.btn_phone:
				// mInfo is set by the first MPResInfo reply, which this tap relies on; the number
				// is trimmed before it goes into the tel: URI.
				showdialog(mInfo.getPhone().trim());
				break;
			case R.businessappointdetail.btn_address:
				// Coordinates are passed to ActDrawWay as the strings MPResInfo returned.
				if(mInfo.getLat()!=null&&mInfo.getLng()!=null){
				Intent intent = new Intent();
				intent.setClass(ActBusinessAppointDetail.this, ActDrawWay.class);
				intent.putExtra("lat", mInfo.getLat());
				intent.putExtra("lng", mInfo.getLng());
				startActivity(intent);
				}else{
					Toast.makeText(ActBusinessAppointDetail.this, "暂无详细路径", Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
		}

	}

	// 弹窗
	private void showdialog(final String phone) {

		// The call starts only when the positive button is pressed; the negative button just
		// closes the dialog.
		new AlertDialog.Builder(ActBusinessAppointDetail.this)
				.setTitle("是否呼叫电话？")
				.setMessage(phone)
				.setPositiveButton("呼叫",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:" + phone));
								startActivity(intent);
								dialog.dismiss();
							}
						}).setNegativeButton("取消", null).create().show();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking starts here and is matched by onPageEnd in onPause.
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
