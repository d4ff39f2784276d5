/*
 * Checks a typed appointment code with the server for a shop. On success it tells the appointment
 * manager screen to refresh with message 3 and closes the screen it came from. The code is
 * captured on each button press, then dataLoad sends shopId and code as an MPResUpdate request; a
 * reply with an error leaves this screen open.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 二维码验证：按预约码确认用户到店
 */
public class ActTwoDimenCodeDeal extends MActivity {
	private HeaderLayout head;
	private EditText edit_code;
	private Button btn_sure;
	/**
	 * Defaults to empty when the intent has no shopId, so the request never carries null for it.
	 */
	private String shopId = "";
	/**
	 * Id of the screen to close after a successful check; null means there is none.
	 */
	private String jumpfrom;
	private String code;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_twodimencodedeal);
		if (getIntent().getStringExtra("shopId") != null)
			shopId = getIntent().getStringExtra("shopId");
		jumpfrom = getIntent().getStringExtra("jumpfrom");
		head = (HeaderLayout) findViewById(R.twodimencode.head);
		edit_code = (EditText) findViewById(R.twodimencode.edit_code);
		btn_sure = (Button) findViewById(R.twodimencode.btn_sure);
		head.setDefultBack(this);
		head.setTitle("二维码验证");
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at the time of the press; dataLoad uses this field, so it has to be set
				// before that call.
				code = edit_code.getText().toString().trim();
				dataLoad(null);
			}
		});
	}

	@Override
	public void dataLoad(int[] types) {
		loadData(new Updateone[] { new Updateone("MPResUpdate",
				new String[][] { { "shopId", shopId }, { "code", code } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.getError() == 0 && son.getMetod().equals("MPResUpdate")) {
			Toast.makeText(this, "验证成功，用户已到店", Toast.LENGTH_SHORT).show();
			Frame.HANDLES.sentAll("ActBusinessAppointManage", 3, null);
			// 从预约详情过来：详情已过期，一并关闭
			if (jumpfrom != null)
				Frame.HANDLES.closeOne(jumpfrom);
			finish();
		}
	}
}
