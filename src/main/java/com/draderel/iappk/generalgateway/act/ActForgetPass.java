/*
 * Requests a password-recovery email for an account or email address, guarded by an image captcha.
 * The captcha URL is built from F.APKID and the device id, and refreshcode reloads it on every
 * resume and on each click of the refresh button. sendEmail validates the two inputs, stores the
 * trimmed account in email and the typed code in code, then calls dataLoad, which sends
 * "MEUserLostPwd" with both. disposeMessage reacts only to that method and shows a success toast
 * when the error code is 0.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.utils.AbAppUtil;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ActForgetPass extends MActivity implements View.OnClickListener {
	private HeaderLayout head;
	private EditText etAccount, etCode;
	private MImageView ivCode;
	private Button btnRefresh, btSendEmail;
	/**
	 * Set by sendEmail right before dataLoad reads them as request parameters.
	 */
	private  String email , code;

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.act_forget_pass);
		initView();
	}

	private void initView() {
		head = (HeaderLayout) findViewById(R.forget.head);
		head.setDefultBack(this);
		head.setTitle(getResources().getString(R.string.forget_pass));
		etAccount = (EditText) findViewById(R.forget.etAccount);
		etCode = (EditText) findViewById(R.forget.etCode);
		ivCode = (MImageView) findViewById(R.forget.ivCode);
		btnRefresh = (Button) findViewById(R.forget.btnRefresh);
		btSendEmail = (Button) findViewById(R.forget.btSendEmail);
		
		btnRefresh.setOnClickListener(this);
		btSendEmail.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.forget.btnRefresh:
			refreshcode();
			break;
		case R.forget.btSendEmail:
			sendEmail();
			break;
		}

	}

	@Override
	public void dataLoad(int[] what) {
		// Parameters are built only when what is null.
		if(what == null)
		loadData(new Updateone[]{new Updateone("MEUserLostPwd", 
				new String[][]{ {"captcha", code}, {"email", email}})});
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if(son.getMetod().equals("MEUserLostPwd")){
			if(son.getError() == 0) {
				Toast.makeText(this, "邮件发送成功，请登录邮箱查看", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	protected void resume() {
		super.resume();
		// Fetching the captcha again on every resume means each return to the screen shows a
		// freshly loaded image.
		refreshcode();
	}
	
	public void refreshcode() {
		// The same URL string serves as the cache key and as the image source, so the remove, get
		// and image load all refer to one entry.
		String url = "/jcaptcha.do?deviceid=" + F.APKID
				+ AbAppUtil.getDeviceid(getApplicationContext());
		// 清掉缓存中的旧验证码
		Frame.IconCache.remove(url);
		Frame.IconCache.get(url);

		ivCode.setUseCDN(false);
		ivCode.setObj("aaaa");
		ivCode.setObjWidthNoCache(url);
	}
	private void sendEmail() {
		String account = etAccount.getText().toString();
		code = etCode.getText().toString();
		// The account is checked before the code; each failure shows a toast, moves focus to the
		// missing field, and sends nothing.
		if(TextUtils.isEmpty(account)) {
			Toast.makeText(this, "请输入账号或者邮箱", Toast.LENGTH_SHORT).show();
			etAccount.requestFocus();
		}else if(TextUtils.isEmpty(code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			etCode.requestFocus();
		}else {
			// Only the account is trimmed; the code is sent as typed.
			email = account.trim();
			dataLoad();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("forget password"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("forget password");
		MobclickAgent.onPause(this);
	}
}
