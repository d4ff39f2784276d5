package com.mdx.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

/**
 * A screen of the framework: create() builds it, dataLoad(int[]) asks for data through
 * loadData(Updateone...), the answers come to disposeMessage(Son) on the UI thread, and the
 * messages other screens send (Frame.HANDLES, by the id given with setId) come to disposeMsg.
 */
public abstract class MActivity extends Activity {
	/** false: no loading dialog for the next requests */
	protected boolean LoadShow = true;
	private MHandler mhandler;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Frame.init runs before the handler is made and added to Frame.HANDLES.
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
		// Registered before create(), so messages sent during create() already reach this screen.
		Frame.HANDLES.add(mhandler);
		create(savedInstanceState);
	}

	protected abstract void create(Bundle savedInstanceState);

	/**
	 * Call only after onCreate, because the handler does not exist before then.
	 */
	public void setId(String id) {
		mhandler.setId(id);
	}

	public void dataLoad() {
		dataLoad(null);
	}

	/** which data to load; null: the default */
	public void dataLoad(int[] types) {
	}

	/** dataLoad(types), later on the UI thread */
	public void dataLoadByDelay(int[] types) {
		mhandler.dataLoadByDelay(types);
	}

	public void loadData(Updateone... list) {
		// showLoad runs once for each request passed.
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
		if (LoadShow) {
			mhandler.showLoading();
		}
	}

	public void closeLoad() {
		mhandler.closeLoading();
	}

	protected void resume() {
	}

	protected void pause() {
	}

	/** the screen is being destroyed (public: android-all's Context has a public destroy()) */
	public void destroy() {
	}

	protected void onResume() {
		super.onResume();
		resume();
	}

	protected void onPause() {
		super.onPause();
		pause();
	}

	protected void onDestroy() {
		// The handler is released before the subclass's destroy() and before the platform
		// teardown.
		mhandler.destroy();
		destroy();
		super.onDestroy();
	}
}
