/*
 * One screen serves both login and registration, switched by isRegister, which changes the visible
 * fields, the titles and what the main button submits. Input is checked locally, dataLoad hashes
 * the password with MD5, and the request name picks login or register. A successful reply stores
 * the user id, verify value and head image in F, saves them, updates push settings, broadcasts to
 * waiting screens and closes; registration also opens the basic info page.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPUserInfo.MsgUserInfo;

/**
 * 登录 / 注册
 */
public class ActLogin extends MActivity implements View.OnClickListener {
	private HeaderLayout head;
	private EditText etAccount, etPassword, etRePassword;
	private Button btnLogin, btnRegister;
	private TextView tvForget;
	/**
	 * Screen id read from the intent; when it is non-empty, that screen also gets message 0 after
	 * a successful login or register.
	 */
	private String jumptype;// 登录后要通知的页面
	/**
	 * Starts false, so the screen opens in login mode.
	 */
	private boolean isRegister = false;
	/**
	 * Set by login or register after reading the fields, so dataLoad can use them once validation
	 * passes.
	 */
	private String account, password;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("ActLogin");
		setContentView(R.layout.act_login);
		jumptype = getIntent().getStringExtra("jumptype");
		initView();
	}

	private void initView() {
		head = (HeaderLayout) findViewById(R.login.head);
		head.setDefultBack(this);
		head.setTitle("登录");
		etAccount = (EditText) findViewById(R.login.et_account);
		etPassword = (EditText) findViewById(R.login.et_password);
		etRePassword = (EditText) findViewById(R.login.et_repassword);
		btnLogin = (Button) findViewById(R.login.btn_login);
		btnRegister = (Button) findViewById(R.login.btn_register);
		tvForget = (TextView) findViewById(R.login.tv_forget);
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvForget.setOnClickListener(this);
		// 后台关闭注册时不显示注册
		if (F.canregister.equals("false")) {
			btnRegister.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.login.btn_login:
			// The same button submits either form, depending on the current mode.
			if (isRegister) {
				register();
			} else {
				login();
			}
			break;
		case R.login.btn_register:
			setRegister(!isRegister);
			break;
		case R.login.tv_forget:
			startActivity(new Intent(this, ActForgetPass.class));
			break;
		}
	}

	private void setRegister(boolean register) {
		isRegister = register;
		etRePassword.setVisibility(register ? View.VISIBLE : View.GONE);
		tvForget.setVisibility(register ? View.GONE : View.VISIBLE);
		head.setTitle(register ? "注册" : "登录");
		btnLogin.setText(register ? "注册" : "登录");
		btnRegister.setText(register ? "已有账号，去登录" : "注册新账号");
	}

	private void login() {
		// The account is trimmed but the password is kept exactly as typed, so spaces count toward
		// it.
		account = etAccount.getText().toString().trim();
		password = etPassword.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			etAccount.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			etPassword.requestFocus();
		} else {
			dataLoad(new int[] { 0 });
		}
	}

	private void register() {
		account = etAccount.getText().toString().trim();
		password = etPassword.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			etAccount.requestFocus();
		} else if (!F.isUsername(account)) {
			Toast.makeText(this, "账号只能由字母和数字组成", Toast.LENGTH_SHORT).show();
			etAccount.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			etPassword.requestFocus();
		} else if (password.length() < 6 || password.length() > 16) {
			Toast.makeText(this, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
			etPassword.requestFocus();
		} else if (!password.equals(etRePassword.getText().toString())) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			etRePassword.requestFocus();
		} else {
			dataLoad(new int[] { 1 });
		}
	}

	@Override
	public void dataLoad(int[] type) {
		// pwd starts as the typed text and is replaced by its MD5 hash; if hashing throws, the
		// typed text stays in place.
		String pwd = password;
		try {
			pwd = Md5.md5(password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 comes from login(), and any other value is treated as a registration. Registration
		// sends the account inside a MsgUserInfo builder and only the password as a parameter.
		if (type[0] == 0) {
			loadData(new Updateone[] { new Updateone("MEUserLogin",
					new String[][] { { "account", account }, { "password", pwd } }) });
		} else {
			MsgUserInfo.Builder userinfo = MsgUserInfo.newBuilder();
			userinfo.setAccount(account);
			loadData(new Updateone[] { new Updateone("MEUserRegister",
					new String[][] { { "password", pwd } }, userinfo) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Replies with an error, with no body, or for another method are ignored, so the form
		// stays open for another try.
		if (son.getError() == 0 && son.build != null
				&& (son.getMetod().equals("MEUserLogin") || son.getMetod().equals("MEUserRegister"))) {
			MsgUserInfo.Builder user = (MsgUserInfo.Builder) son.build;
			F.USER_ID = user.getId();
			F.VERIFY = user.getVerify();
			F.headImg = user.getHeadImg();
			// Order: the F fields are filled first, then saved and push settings updated, then the
			// waiting screens are notified.
			F.setLoginData(this);
			F.setPushSwitch(getApplicationContext());
			// 通知等待登录的页面
			Frame.HANDLES.sentAll("ActMyHomeInfo", 100, null);
			Frame.HANDLES.sentAll("ActIndex", 0, null);
			if (!TextUtils.isEmpty(jumptype)) {
				Frame.HANDLES.sentAll(jumptype, 0, null);
			}
			if (son.getMetod().equals("MEUserRegister")) {
				Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
				// 注册后完善基本信息
				Intent it = new Intent(this, ActMyBaseInfo.class);
				it.putExtra("myHomeInfo", true);
				startActivity(it);
			} else {
				Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
			}
			// Both paths close this screen; after registration the base info screen has already
			// been started, so it takes this one's place.
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Login");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Login");
		MobclickAgent.onPause(this);
	}
}
