/*
 * Runs once at process start and sets up the app's libraries in order: the crash handler, Frame,
 * F.init, Frontia, the device id and request parameters, the image loader, push and analytics. It
 * also keeps the application context in a static field for getContext.
 */
package com.draderel.iappk.generalgateway;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.FrontiaApplication;
import com.mdx.mobile.Frame;
import com.mdx.mobile.utils.AbAppUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.data.CrashHandler;

public class MyApplication extends FrontiaApplication {

	private static Context CONTEXT;
	@Override
	public void onCreate() {
		super.onCreate();
		CONTEXT = getApplicationContext();
		CrashHandler.getInstance().init(getApplicationContext());
		// Frame.init must come before F.init and the key lookup below, since both the key check
		// and setAutoPost read Frame.INITCONFIG.
		Frame.init(CONTEXT);
		F.init(CONTEXT);
		if (Frame.INITCONFIG.thridKey.getBaidu_shareKey().equals("")) {
			Frontia.init(this.getApplicationContext(),
					"YOUR_BAIDU_API_KEY");
		} else {
			Frontia.init(this.getApplicationContext(),
					Frame.INITCONFIG.thridKey.getBaidu_shareKey());
		}
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		F.DEVICEID = tm.getDeviceId();
		// getDeviceId can return null or an empty string, so AbAppUtil supplies the id instead.
		if (F.DEVICEID == null || F.DEVICEID.length() == 0) {
			F.DEVICEID = AbAppUtil.getDeviceid(CONTEXT);
		}
		// Runs after DEVICEID is set and after F.init loaded APKID, so the deviceid parameter
		// carries both values.
		F.setAutoPost();
		
		// 初始化图片配置的信息
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(null)// uri为空时候显示的图片
				.showImageOnFail(null)// 加载过程中出错显示的默认图片
				.cacheInMemory(true).cacheOnDisc(true)// 是否启用缓存
				.build();

		// The disc cache is capped at both 50 MB and 100 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions).discCacheSize(50 * 1024 * 1024)// 50Mb
				.discCacheFileCount(100)// 缓存的图片数
				.writeDebugLogs().build();
		ImageLoader.getInstance().init(config);

		JPushInterface.setDebugMode(true); 
        JPushInterface.init(this);  
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode( true );
		
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getContext() {
		return CONTEXT;
	}

}
