/*
 * A Dialog whose subclasses request data with loadData and receive each answer in disposeMessage
 * on the UI thread, with the loading dialog counted per request.
 */
package com.mdx.mobile.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

/** A dialog with the screens' data pipeline: loadData(Updateone...) → disposeMessage(Son). */
public abstract class MDialog extends Dialog {
	private MHandler mhandler;

	public MDialog(Context context, int theme) {
		super(context, theme);
		// This handler is not added to Frame.HANDLES, so other screens cannot reach this dialog by
		// id.
		mhandler = new MHandler(getContext(), getClass().getSimpleName()) {
			protected void onDisposeMessage(Son son) throws Exception {
				disposeMessage(son);
			}

			protected void onCloseLoad() {
				closeLoad();
			}
		};
	}

	public void loadData(Updateone... list) {
		// One showLoad per request matches the one onCloseLoad each answer triggers, so the
		// loading dialog stays until the last answer.
		for (int i = 0; i < list.length; i++) {
			showLoad();
		}
		mhandler.load(list);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void showLoad() {
		mhandler.showLoading();
	}

	public void closeLoad() {
		mhandler.closeLoading();
	}
}
