/*
 * Stand-in for Baidu Frontia: social sharing without a share sheet and
 * without network. show() keeps the content it is given and reports
 * success to the listener on the UI thread.
 */
package com.baidu.frontia.api;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class FrontiaSocialShare {
	private Context context;
	private Map<String, String> clientIds = new HashMap<String, String>();
	private FrontiaSocialShareContent content;

	public enum FrontiaTheme {
		LIGHT
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setClientId(String mediaType, String clientId) {
		clientIds.put(mediaType, clientId);
	}

	public void show(View parent, FrontiaSocialShareContent content, FrontiaTheme theme,
			final FrontiaSocialShareListener listener) {
		this.content = content;
		// Always reports success; onFailure and onCancel are never called in this stub.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onSuccess();
			}
		});
	}
}
