package com.mdx.mobile.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mdx.mobile.Frame;
import com.mdx.mobile.InitConfig;
import com.mdx.mobile.commons.threadpool.PRunable;
import com.mdx.mobile.commons.threadpool.ThreadPool;
import com.mdx.mobile.dialogs.Loading;
import com.mdx.mobile.dialogs.MsgDialog;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.server.Son;

import java.util.ArrayList;

/**
 * A screen's link to the framework, on the UI thread: runs its requests in the
 * background and brings the answers back, shows its loading dialog, and takes the
 * messages other screens send it through Frame.HANDLES.
 */
public abstract class MHandler extends Handler {
	private static final int CLOSE = 0, SON = 1, DATALOAD = 100, MSG = 201;
	private String id;
	private Context context;
	private Loading loading;
	private int loadCount = 0;
	private ArrayList<PRunable> runs = new ArrayList<PRunable>();

	public MHandler(Context context, String id) {
		super(Looper.getMainLooper());
		this.context = context;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** Runs the requests one after the other off the UI thread; each answer comes back to onDisposeMessage. */
	public void load(final Updateone[] list) {
		PRunable run = new PRunable() {
			public void run() {
				for (int i = 0; i < list.length && !isIntermit(); i++) {
					Son son = list[i].getSon();
					if (!isIntermit()) {
						sendMessage(obtainMessage(SON, son));
					}
				}
				synchronized (runs) {
					runs.remove(this);
				}
			}
		};
		synchronized (runs) {
			runs.add(run);
		}
		ThreadPool.execute(run);
	}

	/** onDataLoad(types) later on the UI thread */
	public void dataLoadByDelay(int[] types) {
		sendMessage(obtainMessage(DATALOAD, types));
	}

	public void sent(int type, Object obj) {
		sendMessage(obtainMessage(MSG, type, 0, obj));
	}

	public void reload() {
		sendMessage(obtainMessage(DATALOAD, null));
	}

	public void close() {
		sendEmptyMessage(CLOSE);
	}

	public void showLoading() {
		if (loading == null) {
			loading = Frame.INITCONFIG.getLoading(context);
		}
		if (loading != null) {
			loadCount++;
			loading.show();
		}
	}

	public void closeLoading() {
		if (loadCount > 0) {
			loadCount--;
			if (loadCount == 0) {
				loading.dismiss();
			}
		}
	}

	/** The screen is gone: stop its requests, forget its messages, close its dialog. */
	public void destroy() {
		synchronized (runs) {
			for (PRunable run : runs) {
				run.intermit();
			}
			runs.clear();
		}
		removeCallbacksAndMessages(null);
		Frame.HANDLES.remove(this);
		if (loading != null && loadCount > 0) {
			loading.dismiss();
		}
		loadCount = 0;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CLOSE:
			onClose();
			break;
		case DATALOAD:
			onDataLoad((int[]) msg.obj);
			break;
		case MSG:
			onDisposeMsg(msg.arg1, msg.obj);
			break;
		case SON:
			dispose((Son) msg.obj);
			break;
		}
	}

	/** An answer: closes one load; error → the message dialog, else the screen's disposeMessage. */
	private void dispose(Son son) {
		onCloseLoad();
		if (son.error != 0) {
			showError(son.error, son.msg);
			return;
		}
		try {
			onDisposeMessage(son);
		} catch (Exception e) {
			MLog.D(son.metod, e);
			showError(99, "数据处理错误");
		}
	}

	private void showError(int code, String msg) {
		MsgDialog d = Frame.INITCONFIG.getMsgDialog(context);
		if (d != null) {
			d.setMsg(new InitConfig.ErrMsg(code, msg));
			d.show();
		}
	}

	protected abstract void onDisposeMessage(Son son) throws Exception;

	protected abstract void onCloseLoad();

	protected void onClose() {
	}

	protected void onDataLoad(int[] types) {
	}

	protected void onDisposeMsg(int type, Object obj) {
	}
}
