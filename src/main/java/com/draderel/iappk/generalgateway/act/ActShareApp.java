/*
 * Share screen for the app's download QR image through the Frontia social share panel. create sets
 * StrictMode policies, forces images to load on any network and binds the share object to this
 * activity. The button reads the app label and passes it to setShareText, which fills the share
 * content. A background thread then downloads the image and opens the panel on the UI thread. A
 * successful share triggers a server report, and pause puts the image-network setting back from
 * the saved preference.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 应用分享
 */
public class ActShareApp extends MActivity {
	private MImageView img;
	private Button btn;
	private FrontiaSocialShare mSocialShare;
	/**
	 * One content object is reused for every share, so each call to setShareText overwrites its
	 * title, text, link and image.
	 */
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
	private HeaderLayout head;

	@SuppressLint("NewApi")
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_shareapp);
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()  
		         .detectDiskReads()  
		         .detectDiskWrites()  
		         .detectNetwork()   
		         .penaltyLog()  
		         .build());   
		
		// penaltyDeath ends the process when a leaked SQLite object is detected; the thread policy
		// above only logs disk and network use on the main thread.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()  
		         .detectLeakedSqlLiteObjects()    
		         .penaltyLog()  
		         .penaltyDeath()  
		         .build());   
		// Lets the QR image load off Wi-Fi while this screen is shown; pause sets the value back
		// from the user's saved choice.
		Frame.OnlyWifiLoadImage = false;
		initView();
		mSocialShare = Frontia.getSocialShare();
		mSocialShare.setContext(this);
		F.BundleShareKey(mSocialShare);
	}

	public void initView() {
		head = (HeaderLayout) findViewById(R.commentslist.head);
		head.setDefultBack(this);
		head.setTitle("应用分享");
		img = (MImageView) findViewById(R.id.shareapp_img);
		btn = (Button) findViewById(R.id.shareapp_btn);
		img.setType(2);
		// With no image address the image stays empty and a toast is shown; setShareText checks
		// the same field again.
		if(!F.appdownloadimg.equals("")){
			img.setUseCDN(false);
			img.setObjWidthNoCache(F.appdownloadimg);
		}else{
			Toast.makeText(this, "暂无下载地址", Toast.LENGTH_LONG).show();
		}
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String appName = null;
				try {
					// If the package lookup fails, appName stays null, and setShareText then shows
					// the "二维码信息不存在" toast instead of sharing.
					appName = getPackageManager().getPackageInfo(ActShareApp.this.getApplication().getPackageName(), 0).applicationInfo.loadLabel(getPackageManager()).toString();
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				setShareText(appName);
			}
		});
	}

	@Override
	public void dataLoad(int[] type) {
		// The request ignores type and always sends infoId and type "99" with the current user id.
		loadData(new Updateone[] {
				new Updateone("MPShareSuccess", new String[][] {
						{ "infoId", "99" }, { "type", "99" },
						{ "accountId", F.USER_ID } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		
	}

//图片分享
	
	private void setShareText(String title) {
		String appName;
		// Sharing needs both a non-empty label and an image address. The label is looked up again
		// here, and the fallback title is used only when that lookup fails.
		if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(F.appdownloadimg)){
			try {
				appName = getPackageManager().getPackageInfo(ActShareApp.this.getApplication().getPackageName(), 0).applicationInfo.loadLabel(getPackageManager()).toString();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				appName = "通用门户模板";
				
			}
			
			mImageContent.setTitle(appName);
			final String url = F.appdownloadimg;
			mImageContent.setContent(title);
			mImageContent.setLinkUrl(F.appdownloadurl);
			new Thread(new Runnable() {// 下载不占界面线程，下载完再分享
				@Override
				public void run() {
					Bitmap bitmap = null;
					try {// 直接下载二维码图片作为分享图片
						// Any download or decode failure is printed and leaves the bitmap null;
						// the panel still opens, with no image data.
						bitmap = getImageBitmap(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					final Bitmap image = bitmap;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mImageContent.setImageData(image);
							// Showing the panel touches views, so it runs on the UI thread once
							// the download thread is done.
							mSocialShare.show(getWindow().getDecorView(), mImageContent,
									FrontiaSocialShare.FrontiaTheme.LIGHT, new ShareListener());
						}
					});
				}
			}).start();
		}else {
			Toast.makeText(ActShareApp.this, "二维码信息不存在", Toast.LENGTH_SHORT).show();
		}
	}

	private class ShareListener implements FrontiaSocialShareListener {

		@Override
		public void onSuccess() {
			Toast.makeText(ActShareApp.this, "分享成功", Toast.LENGTH_SHORT).show();
			// Only a successful share reports to the server; a failure shows its error code and a
			// cancel does nothing.
			dataLoad();
		}

		@Override
		public void onFailure(int errCode, String errMsg) {
			Toast.makeText(ActShareApp.this, "错误码 " + errCode, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {

		}
	}

	
	/**
	 * Must run off the UI thread because it blocks on the network. BitmapFactory.decodeStream
	 * returns null for data it cannot decode, and the finally block closes the stream whether
	 * decoding succeeds or throws.
	 */
	private Bitmap getImageBitmap(String url) throws Exception{ 
	    URL imageUrl = new URL(url); 
	    URLConnection conn = imageUrl.openConnection();
	    InputStream isImage = conn.getInputStream();
	    BufferedInputStream bufferedInputStream = new BufferedInputStream(isImage);  
	    try {
	        return BitmapFactory.decodeStream(bufferedInputStream);
	    } finally {
	        bufferedInputStream.close();
	    }
	}
	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("ShareApp");
		MobclickAgent.onPause(this);
		if (F.getInfo(getApplicationContext())) {
			Frame.OnlyWifiLoadImage = true;
		} else {
			Frame.OnlyWifiLoadImage = false;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShareApp");
		MobclickAgent.onResume(this);
	}
}
