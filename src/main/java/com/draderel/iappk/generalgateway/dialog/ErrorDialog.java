/*
 * Shows an error message in a standard AlertDialog built inside setMsg, not in this Dialog's own
 * window, whose show and dismiss do nothing. Pressing confirm on a message with error code 110
 * opens the login screen.
 */
package com.draderel.iappk.generalgateway.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.mdx.mobile.InitConfig;
import com.mdx.mobile.dialogs.MsgDialog;
import com.draderel.iappk.generalgateway.act.ActLogin;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 
 * 提示框
 * 
 */
public class ErrorDialog extends Dialog implements MsgDialog {

	private Context context;
	private AlertDialog.Builder builder;

	public ErrorDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		builder = new AlertDialog.Builder(context);
		// Returning true consumes every key, including back, so the alert can only be closed with
		// its button.
		builder.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
	}

	@Override
	public void setMsg(final InitConfig.ErrMsg msg) {
		// Each call reuses the one builder and shows a new alert, which cannot be closed by
		// touching outside it.
		builder.setTitle("提示").setMessage(msg.msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (msg.errorCode == 110) {
							jumpToLogin();
						}
					}
				}).show().setCanceledOnTouchOutside(false);
	}

	private void jumpToLogin() {
		Intent intent = new Intent(context, ActLogin.class);
		context.startActivity(intent);
	}

	@Override
	public void show() {

	}

	public void dismiss() {

	}

	@Override
	public void toLogin() {
	}

}
