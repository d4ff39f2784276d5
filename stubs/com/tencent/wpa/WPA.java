/*
 * Stand-in for the Tencent open SDK: opens a QQ chat with a number by
 * asking the system for the QQ chat link (mqqwpa://). Answers 0 when an
 * installed app takes it, -1 when none does.
 */
package com.tencent.wpa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.connect.auth.QQToken;

public class WPA {
	private Context context;

	public WPA(Context context, QQToken token) {
		this.context = context;
	}

	public int startWPAConversation(String uin, String sigt) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + Uri.encode(uin)));
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return -1;
		}
		context.startActivity(intent);
		return 0;
	}
}
