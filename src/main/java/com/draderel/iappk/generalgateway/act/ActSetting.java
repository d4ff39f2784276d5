/*
 * Settings screen that turns user toggles and row taps into stored preferences, screen launches
 * and server requests. initView binds the rows, loads both checkboxes from stored state and
 * attaches listeners; onClick routes row taps to other screens or to confirm dialogs. dataLoad
 * builds one of two requests (type 0 logs out, type 1 sends push access), and disposeMessage
 * handles the logout reply by clearing login state. The access field links the push checkbox
 * listener to the type 1 request.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ActSetting extends MActivity implements View.OnClickListener {
	private CheckBox checkbox_nopic, checkbox_sendmsg;
	private RelativeLayout relayout_aboutus, relayout_clearcache,
			relayout_feedback, relayout_replacebg, relayout_scan,
			relayout_share, relayout_logout, relayout_historypush;
	/**
	 * Last push choice from the checkbox, 1 for on and 0 for off; it stays 0 until the push box is
	 * toggled on this screen, and every type 1 request sends it.
	 */
	private int access;
	private TextView versioncode;
	HeaderLayout head;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_setting);
		initView();
	}

	public void initView() {
		head = (HeaderLayout) findViewById(R.commentslist.head);
		head.setTitle("设置");
		head.setDefultBack(this);
		relayout_aboutus = (RelativeLayout) findViewById(R.id.setting_relayout_aboutus);
		relayout_clearcache = (RelativeLayout) findViewById(R.id.setting_relayout_clearcache);
		relayout_feedback = (RelativeLayout) findViewById(R.id.setting_relayout_feedback);
		relayout_replacebg = (RelativeLayout) findViewById(R.id.setting_relayout_replacebg);
		relayout_scan = (RelativeLayout) findViewById(R.id.setting_relayout_scan);
		relayout_share = (RelativeLayout) findViewById(R.id.setting_relayout_share);
		relayout_logout = (RelativeLayout) findViewById(R.id.setting_relayout_logout);
		relayout_historypush = (RelativeLayout) findViewById(R.id.setting_relayout_historypush);
		checkbox_nopic = (CheckBox) findViewById(R.id.setting_checkbox_nopic);
		checkbox_sendmsg = (CheckBox) findViewById(R.id.setting_checkbox_sendmsg);
		versioncode=(TextView) findViewById(R.id.versioncode);
		
		// An empty user id means nobody is logged in, so the logout row is hidden.
		if (F.USER_ID.length() > 0) {
			relayout_logout.setVisibility(View.VISIBLE);
		} else {
			relayout_logout.setVisibility(View.GONE);
		}
		
		// Reads the same "DemoPushService"/"isStarted" preference the push listener writes; with
		// no stored value it defaults to true, so push shows as on.
		checkbox_sendmsg.setChecked(getSharedPreferences("DemoPushService", MODE_PRIVATE).getBoolean("isStarted", true));
		if (F.getInfo(this)) {
			checkbox_nopic.setChecked(true);
		} else {
			checkbox_nopic.setChecked(false);
		}
		checkbox_nopic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Turning the no-picture option on also calls F.clear(), the same call the
				// clear-cache dialog uses; both states are saved through F.saveInfo, which
				// initView reads back through F.getInfo.
				if (isChecked) {
					Frame.OnlyWifiLoadImage = true;
					F.clear();
				} else {
					Frame.OnlyWifiLoadImage = false;

				}
				F.saveInfo(ActSetting.this, isChecked);

			}

		});
		checkbox_sendmsg
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The preference is written with commit(), which stores it before
						// returning, so the new value is already saved when F.setPushSwitch runs.
						SharedPreferences sp = getSharedPreferences(
								"DemoPushService", MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						if (isChecked) {
							editor.putBoolean("isStarted", true);
							editor.commit();
							access = 1;
					
						} else {
							editor.putBoolean("isStarted", false);
							editor.commit();
							access = 0;
						
						}
						F.setPushSwitch(getApplicationContext());
						// Sends the new access value to the server together with the current user
						// id.
						dataLoad(new int[] { 1 });

					}

				});
		relayout_aboutus.setOnClickListener(this);
		relayout_clearcache.setOnClickListener(this);
		relayout_feedback.setOnClickListener(this);
		relayout_replacebg.setOnClickListener(this);
		relayout_scan.setOnClickListener(this);
		relayout_share.setOnClickListener(this);
		relayout_logout.setOnClickListener(this);
		relayout_historypush.setOnClickListener(this);
		versioncode.setText("当前源码版本:"+F.codeversion);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Rows map to screens by view id; the scan row only shows a toast, and any other id falls
		// through to default and does nothing.
		switch (v.getId()) {
		case R.id.setting_relayout_replacebg:
			intent.setClass(this, ActBackground.class);
			startActivity(intent);
			break;
		case R.id.setting_relayout_historypush:
			intent.setClass(this, ActHistoryPushMessage.class);
			startActivity(intent);
			break;
		case R.id.setting_relayout_scan:
			Toast.makeText(this, "敬请期待", Toast.LENGTH_LONG).show();
			break;
		case R.id.setting_relayout_share:
			intent.setClass(this, ActShareApp.class);
			startActivity(intent);
			break;
		case R.id.setting_relayout_aboutus:

			intent.setClass(this, ActAboutus.class);
			startActivity(intent);
			break;
		case R.id.setting_relayout_feedback:
			intent.setClass(this, ActFeedback.class);
			startActivity(intent);
			break;
		case R.id.setting_relayout_clearcache:
			new AlertDialog.Builder(this)
					.setMessage("是否清空缓存？")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Runs only after the user confirms; choosing "否" cancels the
									// dialog and nothing is cleared.
									F.clear();
									Toast.makeText(ActSetting.this,
											"缓存清理完毕", Toast.LENGTH_LONG).show();
								}
							}).setNegativeButton("否", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}

					}).show();
			break;
		case R.id.setting_relayout_logout:
			// The confirm dialog only opens while a user id is set; confirming sends the type 0
			// (logout) request.
			if (F.USER_ID.length() > 0) {
				new AlertDialog.Builder(this).setTitle("是否注销登录？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dataLoad(new int[] { 0 });
							}
						}).setNegativeButton("否", null).create().show();
				
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void dataLoad(int[] type) {
		// Type 0 sends the current account id and verify token to log out. Type 1 sends the
		// account id, a device token made by joining F.APKID and F.DEVICEID, and access as a
		// string such as "1". Any other type sends nothing.
		if (type[0] == 0) {
			loadData(new Updateone[] { new Updateone("MEUserLogout",
					new String[][] { { "accountId", F.USER_ID },
							{ "verify", F.VERIFY } }) });
		}
		else if(type[0]==1)
		{
			//绑定或解绑推送信息
			loadData(new Updateone[] { new Updateone("MEPushAccesss",
					new String[][] { { "accountId", F.USER_ID },
							{ "deviceToken",  F.APKID+F.DEVICEID}, { "access",  ""+access } }) });
		}

	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only a reply with error 0 and the method name MEUserLogout changes state; every other
		// reply is ignored.
		if (son.getError() == 0) {
			if (son.getMetod().equals("MEUserLogout")) {
				// Clears the login fields in memory and then saves them through F.setLoginData.
				// The row is hidden and the "ActIndex" screen is signalled.
				F.USER_ID = "";
				F.VERIFY = "";
				F.headImg = "";
				F.setLoginData(this);
				relayout_logout.setVisibility(View.GONE);
				// 刷新主界面
				Frame.HANDLES.sentAll("ActIndex", 0, null);
				Toast.makeText(getApplicationContext(), "退出登录", Toast.LENGTH_SHORT).show();
            	// Runs after USER_ID is cleared, so this push access request goes out with an
            	// empty accountId.
            	dataLoad(new int[] { 1 });
				F.setPushSwitch(getApplicationContext());
				F.setAutoPost();
				
				// When F.mustlogin is the string "true", logging out opens the login screen.
				if(F.mustlogin.equals("true")){
					this.startActivity(new Intent(ActSetting.this,ActLogin.class));
				}
			}
		}

	}

	@Override
	protected void resume() {
		MobclickAgent.onPageStart("Setting");
		MobclickAgent.onResume(this);
		// The visibility check is repeated on each resume so that a login or logout made on
		// another screen shows here.
		if (F.USER_ID.length() > 0) {
			relayout_logout.setVisibility(View.VISIBLE);
		} else {
			relayout_logout.setVisibility(View.GONE);
		}
		super.resume();
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Setting");
		MobclickAgent.onPause(this);
	}
}
