/*
 * The framework's screen pipeline on a support FragmentActivity. onCreate initialises Frame, then
 * wraps this screen in an MHandler that routes answers, close requests, reloads and cross-screen
 * messages back to the overridable hooks, registers it in Frame.HANDLES and only then calls
 * create. Requests go out through loadData, and the handler is destroyed before the activity.
 */
package com.mdx.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

/** The MActivity pipeline on a support FragmentActivity (screens holding fragments). */
public abstract class MFragmentActivity extends FragmentActivity {
	private MHandler mhandler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.init(getApplicationContext());
		mhandler = new MHandler(this, getClass().getSimpleName()) {
			protected void onDisposeMessage(Son son) throws Exception {
				disposeMessage(son);
			}

			protected void onCloseLoad() {
				closeLoad();
			}

			protected void onClose() {
				finish();
			}

			protected void onDataLoad(int[] types) {
				dataLoad(types);
			}

			protected void onDisposeMsg(int type, Object obj) {
				disposeMsg(type, obj);
			}
		};
		Frame.HANDLES.add(mhandler);
		create(savedInstanceState);
	}

	protected abstract void create(Bundle savedInstanceState);

	/**
	 * Valid only after onCreate has built the handler, because the handler field is still null
	 * before that.
	 */
	public void setId(String id) {
		mhandler.setId(id);
	}

	public void dataLoad() {
		dataLoad(null);
	}

	public void dataLoad(int[] types) {
	}

	public void loadData(Updateone... list) {
		// The loading dialog is requested once per request; unlike MActivity, there is no LoadShow
		// switch to skip it.
		for (int i = 0; i < list.length; i++) {
			showLoad();
		}
		mhandler.load(list);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void disposeMsg(int type, Object obj) {
	}

	public void showLoad() {
		mhandler.showLoading();
	}

	public void closeLoad() {
		mhandler.closeLoading();
	}

	protected void onDestroy() {
		// The handler is destroyed first, so nothing reaches this screen's hooks while the
		// activity is torn down.
		mhandler.destroy();
		super.onDestroy();
	}
}
