/*
 * Runs at app start: restores the saved login and the user's chosen home background, then asks the
 * server in one batch for module settings and a version check. Module settings are copied into
 * static fields of F, and the server's background is used only when the user has none saved. A
 * version reply with error code 0 moves on, and any other code shows the SelfUpdate dialog.
 * moveNext chooses the guide or the home screen by comparing the server's carousel key with the
 * stored one, then closes this screen.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.tcz.apkfactory.data.Update;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.dialog.SelfUpdate;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPModuleInfo;

/**
 * 启动页：恢复登录和背景，读取后台设置，检查版本，然后进入引导页或首页
 */
public class ActLoading extends MActivity {
	/**
	 * Kept as a field because disposeMessage checks it later; an empty string means the user never
	 * picked a background.
	 */
	private String userbg;// 用户选的首页背景

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_loading);
		F.getLoginData(this);
		userbg = getSharedPreferences("user_info", MODE_PRIVATE).getString(
				"user_bg", "");
		if (userbg.length() > 0) {
			F.BACKGROUND = userbg;
		}
		dataLoad(null);
	}

	@Override
	public void dataLoad(int[] types) {
		if (types == null) {
			// Passing null from create sends both requests together; the version check carries
			// this app's id and version number as strings.
			loadData(new Updateone[] {
					new Updateone("MPModuleInfo", new String[][] {}),
					new Updateone("L100011", new String[][] {
							{ "apkid", F.APKID },
							{ "apkversion", "" + F.version } }) });
		} else if (types[0] == 1) {
			// 取消更新，继续启动
			moveNext();
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.mgetmethod.equals("MPModuleInfo")) {
			F.modulelist = (MPModuleInfo.MsgModuleList.Builder) son.build;
			for (MPModuleInfo.MsgModuleInfo m : F.modulelist.getListList()) {
				String key = m.getKey();
				if (key.equals("logotext")) {
					F.logotext = m.getValue();
				} else if (key.equals("logoimg")) {
					F.logoimg = m.getValue();
				} else if (key.equals("mustlogin")) {
					F.mustlogin = m.getValue();
				} else if (key.equals("canregister")) {
					F.canregister = m.getValue();
				} else if (key.equals("needcheck")) {
					F.needcheck = m.getValue();
				} else if (key.equals("appdownloadurl")) {
					F.appdownloadurl = m.getValue();
				} else if (key.equals("appdownloadimg")) {
					F.appdownloadimg = m.getValue();
				} else if (key.equals("carouselkey")) {
					F.carouselkey = m.getValue();
				}
			}
			if (F.modulelist.hasBgImgInfo()) {
				F.bgImgInfo = F.modulelist.getBgImgInfo();
				// 用户没选过背景时用后台的默认背景
				if (userbg.length() == 0) {
					F.BACKGROUND = F.bgImgInfo.getRealImg();
				}
			}
		} else if (son.mgetmethod.equals("L100011")) {
			// Any non-zero error code, whatever its value, opens the update dialog instead of
			// moving on.
			Update.Msg_Update.Builder build = (Update.Msg_Update.Builder) son.build;
			if (build.getErrorcode() == 0) {
				moveNext();
			} else {
				new SelfUpdate(this, build.build(), 4).show();
			}
		}
	}

	/** 第一次启动或引导图换过时进引导页，否则进首页 */
	public void moveNext() {
		SharedPreferences sp = getSharedPreferences("sharedb", MODE_PRIVATE);
		// A different key moves on to the guide, including the first run when nothing is stored;
		// the new key is saved before the guide opens, so the guide shows once per key.
		if (!F.carouselkey.equals(sp.getString("carouselkey", ""))) {
			sp.edit().putString("carouselkey", F.carouselkey).commit();
			startActivity(new Intent(this, ActWelcome.class));
		} else {
			startActivity(new Intent(this, ActIndex.class));
		}
		// Finishing takes the splash off the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

}
