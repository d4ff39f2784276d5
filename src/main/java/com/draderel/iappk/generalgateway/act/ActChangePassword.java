/*
 * Lets a user change their password: onClick runs a chain of checks on the new and confirm fields,
 * stops at the first failure with a toast, and calls dataLoad only when all of them pass. dataLoad
 * MD5-hashes the old and confirm texts and queues an "MEUserResetPwd" request for F.USER_ID.
 * disposeMessage closes the screen once the reply reports error 0. Page start and end are reported
 * to Umeng analytics around resume and pause.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.commons.verify.Md5;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActChangePassword extends MActivity implements View.OnClickListener {
	private HeaderLayout head;

	private Button mButton;
	private EditText mEditText_old, mEditText_new, mEditText_confirm;
	private String username;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_changepassword);
		username = getIntent().getStringExtra("username");
		initView();
	}

	@Override
	public void dataLoad(int[] requestId) {
		String oldPass = mEditText_old.getText().toString();
		// The confirm text serves as the new password, since onClick only gets here after checking
		// that new and confirm are equal.
		String newPass = mEditText_confirm.getText().toString();
		try {
			oldPass = Md5.md5(mEditText_old.getText().toString());
			newPass = Md5.md5(mEditText_confirm.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (username == null) {
			username = "";
		}
		F.setLogin(F.USER_ID, F.VERIFY);

		// The reset request is queued only when requestId is null.
		if (requestId == null)
			loadData(new Updateone[] { new Updateone("MEUserResetPwd",new String[][]{{"accountId",F.USER_ID},{"oldPwd",oldPass},{"newPwd", newPass}})});
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A non-zero error leaves the screen open with nothing shown here.
		if (son.getError() == 0) {
			Toast.makeText(this, "修改完成", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	public void initView() {
		head = (HeaderLayout) findViewById(R.changepassword.head);
		head.setDefultBack(this);
		head.setTitle(getResources().getString(R.string.changepassword));
		mEditText_confirm = (EditText) findViewById(R.changepassword.edit_confirm);
		mEditText_new = (EditText) findViewById(R.changepassword.edit_new);
		mEditText_old = (EditText) findViewById(R.changepassword.edit_old);
		mButton = (Button) findViewById(R.changepassword.btn_confirm);
		mButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.changepassword.btn_confirm:
			// Checks run in this order: empty, special characters, non-ASCII, spaces in new,
			// spaces in confirm, length below 6, length above 16, mismatch. Only the first failure
			// is reported, and the emptiness and length checks use trimmed text.
			if (TextUtils.isEmpty(mEditText_new.getText().toString().trim()) || TextUtils.isEmpty(mEditText_confirm.getText().toString().trim()))
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			else {
				if (!inputName(mEditText_new.getText().toString().trim()) || !inputName(mEditText_confirm.getText().toString().trim()))
					Toast.makeText(this, "密码不能含有特殊字符", Toast.LENGTH_SHORT).show();
				else {
					if (!isNotChinese(mEditText_new.getText().toString().trim()) || !isNotChinese(mEditText_confirm.getText().toString().trim()))
						Toast.makeText(this, "密码不能含有中文", Toast.LENGTH_SHORT).show();
					else {
						// These checks use the untrimmed text, so a leading or trailing ASCII
						// space or ideographic space (U+3000) is caught here even though the
						// trimmed checks above ignore it.
						if (mEditText_new.getText().toString().indexOf(" ") > -1 || mEditText_new.getText().toString().indexOf("\u3000") > -1)
							Toast.makeText(this, "新密码不能含有空格", Toast.LENGTH_SHORT).show();
						else {
							if (mEditText_confirm.getText().toString().indexOf(" ") > -1 || mEditText_confirm.getText().toString().indexOf("\u3000") > -1)
								Toast.makeText(this, "确认密码不能含有空格", Toast.LENGTH_SHORT).show();
							else {
								// Accepted lengths are 6 to 16 inclusive: "abc12" (5) fails and
								// "abc123" (6) passes.
								if (mEditText_new.getText().toString().trim().length() < 6 || mEditText_confirm.getText().toString().trim().length() < 6)
									Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
								else {
									if (mEditText_new.getText().toString().trim().length() > 16 || mEditText_confirm.getText().toString().trim().length() > 16)
										Toast.makeText(this, "密码不能大于16位", Toast.LENGTH_SHORT).show();
									else {
										if (!mEditText_new.getText().toString().equals(mEditText_confirm.getText().toString()))
											Toast.makeText(this, getResources().getString(R.string.changepassword_a), Toast.LENGTH_LONG).show();
										else
											dataLoad();
									}
								}
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name given to onPageStart matches the one passed to onPageEnd in onPause so the
		// two calls pair up.
		MobclickAgent.onPageStart("change password");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("change password");
		MobclickAgent.onPause(this);
	}

	/**
	 * Returns true when the text contains none of the listed ASCII and full-width punctuation
	 * marks; characters outside the class, such as '_', pass.
	 */
	public static boolean inputName(String name) {
		String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern pattern = Pattern.compile(speChat);
		Matcher matcher = pattern.matcher(name);
		return !matcher.find();
	}

	private boolean isNotChinese(String st) {
		// Any character that encodes to more than one byte in the platform charset (UTF-8 on
		// Android) makes the byte count exceed the length. So "ab1" (3 chars, 3 bytes) passes,
		// while "ab中" (3 chars, 5 bytes) and any other non-ASCII text fail.
		if (st.length() >= st.getBytes().length) {
			return true;
		}
		return false;
	}
}
