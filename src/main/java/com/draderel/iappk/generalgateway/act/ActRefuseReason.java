/*
 * Collects a refusal reason and, on submit, sends it as message 2 to the screen whose id came in
 * the "activity" extra, then closes. The text is trimmed, and an empty reason is sent as an empty
 * string; nothing is loaded from the server here.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 拒绝预约的理由，提交后交回给打开它的界面（消息2）
 */
public class ActRefuseReason extends MActivity {
	private HeaderLayout head;
	private EditText edit_reason;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_refusereason);
		head = (HeaderLayout) findViewById(R.refusereason.head);
		edit_reason = (EditText) findViewById(R.refusereason.edit_reason);
		head.setDefultBack(this);
		head.setTitle("拒绝理由");
		head.setSureBtn("提交", R.drawable.btn_save_seletor, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The receiver is looked up by the id passed in the intent, so the screen that
				// opens this one must supply it.
				Frame.HANDLES.sentAll(getIntent().getStringExtra("activity"), 2, edit_reason.getText().toString().trim());
				finish();
			}
		});
	}
}
