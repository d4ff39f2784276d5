package com.mdx.mobile.manage;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.mdx.mobile.Frame;
import com.mdx.mobile.log.MLog;

/** Frame.MAP: the one Baidu map manager of the app, made on first use, started while a map screen shows. */
public class MMap {
	private BMapManager mBMapMan;
	private boolean started = false;

	/** makes the map manager, started with the configured key (thridKey.baidu_mapKey) */
	public void create() {
		// Made only once. Later calls reuse the same manager.
		if (mBMapMan == null) {
			mBMapMan = new BMapManager(Frame.CONTEXT);
			mBMapMan.init(Frame.INITCONFIG.thridKey.getBaidu_mapKey(), new MKGeneralListener() {
				public void onGetNetworkState(int error) {
					MLog.D("map network state", error);
				}

				public void onGetPermissionState(int error) {
					MLog.D("map permission state", error);
				}
			});
		}
	}

	public BMapManager getmBMapMan() {
		create();
		return mBMapMan;
	}

	public void start() {
		// started keeps repeated calls from starting or stopping the manager twice in a row.
		if (!started) {
			getmBMapMan().start();
			started = true;
		}
	}

	public void stop() {
		if (started) {
			getmBMapMan().stop();
			started = false;
		}
	}
}
