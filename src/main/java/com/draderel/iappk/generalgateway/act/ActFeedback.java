/*
 * Lets the user submit a feedback message with contact information, and opens the feedback history
 * screen. A click on submit runs doSubmit, which checks both fields, copies the trimmed text into
 * contactinfo and info, and calls dataLoad(null). dataLoad then sends "MPUserFeedbackAdd" with
 * those values and F.USER_ID. On a reply with error 0, disposeMessage shows a success toast and
 * clears both inputs. The list button starts ActFeedBackList, and onResume/onPause report the page
 * to Umeng analytics.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ActFeedback extends MActivity implements View.OnClickListener {
	private HeaderLayout head;
	private Button btn_submit, btn_list;
	/**
	 * Values captured by doSubmit just before the request; dataLoad reads these fields, not the
	 * EditTexts.
	 */
	private String contactinfo = "", info = "";
	private EditText edit_context, edit_email;

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.act_feedback);
		initView();
	}

	@Override
	public void dataLoad(int[] what) {
		// The request is sent only for a null argument, which is the value doSubmit passes.
		if (what == null)
			loadData(new Updateone[] { new Updateone("MPUserFeedbackAdd",
					new String[][] { { "contactInfo", contactinfo },
							{ "info", info }, { "accountId", F.USER_ID } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only the error code is checked, not the method name, so any reply with error 0 clears
		// the form.
		if (son.getError() == 0) {
			Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
			edit_context.setText("");
			edit_email.setText("");
		}
	}

	public void initView() {
		head = (HeaderLayout) findViewById(R.commentslist.head);
		head.setTitle("意见反馈");
		head.setDefultBack(this);
		edit_context = (EditText) findViewById(R.id.feedback_context);
		edit_email = (EditText) findViewById(R.id.feedback_email);
		btn_submit = (Button) findViewById(R.id.feedback_submit);
		btn_list = (Button) findViewById(R.id.feedback_list);

		btn_submit.setOnClickListener(this);
		btn_list.setOnClickListener(this);
	}

	/**
	 * 提交
	 */
	public void doSubmit() {
		// Checks run in order on trimmed text: empty contact, contact over 50 characters, empty
		// content, content over 200 characters. The first failure shows a toast and nothing is
		// sent; for example, a 51-character contact is rejected even when the content is valid.
		if (edit_email.getText().toString().trim().equals("")) {
			Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_LONG).show();
		} else if (edit_email.getText().toString().trim().length() > 50) {
			Toast.makeText(this, "联系方式不能超过50字", Toast.LENGTH_SHORT).show();
		} else if (edit_context.getText().toString().trim().equals("")) {
			Toast.makeText(this, "内容不能为空", Toast.LENGTH_LONG).show();
		} else if (edit_context.getText().toString().trim().length() > 200) {
			Toast.makeText(this, "内容不能超过200字", Toast.LENGTH_SHORT).show();
		} else {
			contactinfo = edit_email.getText().toString().trim();
			info = edit_context.getText().toString().trim();
			dataLoad(null);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit:
			doSubmit();
			break;
		case R.id.feedback_list:
			startActivity(new Intent(this, ActFeedBackList.class));
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here must be matched by onPageEnd with the same name in onPause.
		MobclickAgent.onPageStart("feedback"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("feedback");
		MobclickAgent.onPause(this);
	}

}
