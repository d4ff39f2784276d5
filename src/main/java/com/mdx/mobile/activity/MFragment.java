package com.mdx.mobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mdx.mobile.Frame;
import com.mdx.mobile.manage.MHandler;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;

/**
 * The MActivity pipeline in a support Fragment; the handler lives from onCreate to onDestroy
 * (closing by id closes the activity holding the fragment, not the fragment).
 */
public abstract class MFragment extends Fragment {
	/** false: no loading dialog for the next requests */
	protected boolean LoadShow = true;
	private MHandler mhandler;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frame.init(getActivity().getApplicationContext());
		mhandler = new MHandler(getActivity(), getClass().getSimpleName()) {
			protected void onDisposeMessage(Son son) throws Exception {
				disposeMessage(son);
			}

			protected void onCloseLoad() {
				closeLoad();
			}

			protected void onDataLoad(int[] types) {
				dataLoad(types);
			}
		};
		Frame.HANDLES.add(mhandler);
		create(savedInstanceState);
	}

	protected abstract void create(Bundle savedInstanceState);

	public void dataLoad(int[] types) {
	}

	/** dataLoad(types), later on the UI thread */
	public void dataLoadByDelay(int[] types) {
		mhandler.dataLoadByDelay(types);
	}

	public void loadData(Updateone... list) {
		for (int i = 0; i < list.length; i++) {
			showLoad();
		}
		mhandler.load(list);
	}

	public void disposeMessage(Son son) throws Exception {
	}

	public void showLoad() {
		if (LoadShow) {
			mhandler.showLoading();
		}
	}

	public void closeLoad() {
		mhandler.closeLoading();
	}

	public void onDestroy() {
		mhandler.destroy();
		super.onDestroy();
	}
}
