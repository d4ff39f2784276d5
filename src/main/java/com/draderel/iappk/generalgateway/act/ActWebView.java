/*
 * Shows the page named by the "link" intent extra in a WebView under a "详情" header, and lets
 * embedded video switch to fullscreen. create finds the views, configures the WebView through
 * initWebViewConfig, then loads the link and restores any saved WebView state on recreation. The
 * chrome client swaps the content layout out of frameLayout for the fullscreen view and back
 * again. myView is the shared flag that fullscreen is active, and onKeyDown reads it so that Back
 * first leaves fullscreen. Pause and resume are forwarded to MobclickAgent page tracking and to
 * the WebView.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MActivity;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

public class ActWebView extends MActivity {

	private WebView webview;

	private WebSettings mWebSettings;

	private WebChromeClient chromeClient = null;

	/**
	 * Fullscreen view handed in by onShowCustomView; it is non-null exactly while fullscreen is
	 * active and is checked by onKeyDown and by both chrome callbacks.
	 */
	private View myView = null;

	/**
	 * Callback saved with the fullscreen view and told the view is hidden once onHideCustomView
	 * has put the normal layout back.
	 */
	private WebChromeClient.CustomViewCallback myCallBack = null;

	/**
	 * Container that holds either layout or the fullscreen view, swapped by the chrome client.
	 */
	private FrameLayout frameLayout = null;

	private LinearLayout layout;

	private HeaderLayout head;

	private String link;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_webview);
		// Passed straight to loadUrl; it is null when the intent carries no "link" extra.
		link = getIntent().getStringExtra("link");
		frameLayout = (FrameLayout) this.findViewById(R.act_webview.framelayout);
		layout = (LinearLayout) this.findViewById(R.act_webview.layout);
		head = (HeaderLayout) this.findViewById(R.act_webview.head);
		webview = (WebView) findViewById(R.act_webview.webView);
		// Settings and both clients are installed before loadUrl below, so the first load already
		// uses them.
		initWebViewConfig();
		head.setDefultBack(this);
		head.setTitle("详情");
		webview.loadUrl(link);
		//恢复保存的状态
		if (savedInstanceState != null){
			// Only on recreation; a fresh launch has no bundle and simply loads link.
			webview.restoreState(savedInstanceState);
		}

	}

	// 捕捉返回事件按钮
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While fullscreen is showing, Back hides the fullscreen view and returns false instead of
		// letting the activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (myView == null) {
				return super.onKeyDown(keyCode, event);
			} else {
				chromeClient.onHideCustomView();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	//保存状态
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView's history into the same bundle that create later hands to
		// restoreState.
		webview.saveState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FriendlyLinkDetail");
		MobclickAgent.onPause(this);
		// Pauses the WebView's own work, such as animations, while the activity is not in front.
		webview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FriendlyLinkDetail");
		MobclickAgent.onResume(this);
		webview.onResume();
	}
	

	@SuppressLint("JavascriptInterface")
	private void initWebViewConfig() {

		// 获取WebView的设置
		mWebSettings = webview.getSettings();
		// 支持缩放
		mWebSettings.setSupportZoom(true);
		// 设置内置的缩放控件
		mWebSettings.setBuiltInZoomControls(true);
		// 隐藏默认的缩放控件
		mWebSettings.setDisplayZoomControls(false);
		// 使用宽视口
		mWebSettings.setUseWideViewPort(true);
		// 让该WEB适应当前屏幕的大小
		mWebSettings.setLoadWithOverviewMode(true);
		// Pages are always fetched from the network, never served from cache.
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
		// File URLs may load, but scripts inside them may read neither other file URLs nor any
		// other origin.
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setAllowFileAccessFromFileURLs(false);
		mWebSettings.setAllowUniversalAccessFromFileURLs(false);
		mWebSettings.setBlockNetworkImage(false);
		mWebSettings.setBlockNetworkLoads(false);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 屏蔽滚动条
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		String userAgent = mWebSettings.getUserAgentString();
		// Keeps the platform user agent and appends a fixed suffix to it.
		mWebSettings.setUserAgentString(userAgent + " Rong/2.0");

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded inside this same WebView; returning true tells the WebView
				// the navigation is handled here.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
				return super.shouldInterceptRequest(view, url);

			}
		});

		chromeClient = new WebChromeClient() {

			// 显示视频全屏
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// A second show request while one is already active is turned down at once by
				// telling its own callback it is hidden.
				if (myView != null) {
					callback.onCustomViewHidden();
					return;
				} else {
					// Forces landscape, then replaces the normal layout with the video view and
					// remembers the view and callback for the hide step.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					frameLayout.removeView(layout);
					frameLayout.addView(view);
					myView = view;
					myCallBack = callback;
				}
			}

			// 隐藏视频全屏
			@Override
			public void onHideCustomView() {
				// Ignored when nothing is fullscreen. Otherwise it returns to portrait, puts
				// layout back, clears myView and notifies the saved callback.
				if (myView != null) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					frameLayout.removeView(myView);
					myView = null;
					frameLayout.addView(layout);
					myCallBack.onCustomViewHidden();
				}
			}

		};

		webview.setWebChromeClient(chromeClient);
	}

}
