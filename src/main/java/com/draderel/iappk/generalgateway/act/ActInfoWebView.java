/*
 * Shows a web page in a WebView. The page comes from a "link" extra, or from a URL fetched by push
 * id through an MPPushParams request. The header stays hidden unless showhead is "show".
 * initWebViewConfig enables JavaScript, DOM storage and file access, keeps link navigation inside
 * the view, and after each page finishes it injects scripts that route image and video clicks to
 * window.imagelistner. A full-screen custom view from the chrome client takes the place of the
 * normal layout inside frameLayout in landscape. Back or onHideCustomView swaps the layout back in
 * portrait.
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
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPPush;

/** 基本WebView */
public class ActInfoWebView extends MActivity{
	private HeaderLayout head;
	private WebView webview;
	private String link;
	/**
	 * Empty defaults let the equals and length checks in create run without extras.
	 */
	private String showhead = "", title = "";
	private String pushId="";
	private LinearLayout layout;
	private FrameLayout frameLayout = null;
	private WebChromeClient chromeClient = null;
	/**
	 * Non-null only while a full-screen custom view is shown; onKeyDown and the chrome client both
	 * test it.
	 */
	private View myView = null;
	private WebChromeClient.CustomViewCallback myCallBack = null;
	private WebSettings mWebSettings;
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setContentView(R.layout.act_webview);
		frameLayout = (FrameLayout) findViewById(R.act_webview.framelayout);
		layout = (LinearLayout) findViewById(R.act_webview.layout);
		head = (HeaderLayout) findViewById(R.act_webview.head);
		head.setVisibility(View.GONE);
		webview = (WebView) findViewById(R.act_webview.webView);
		// These settings act on the same settings object that initWebViewConfig later configures
		// further.
		webview.getSettings().setSupportZoom(true);  
		webview.getSettings().setBuiltInZoomControls(true);// 打开内置缩放
		webview.getSettings().setDisplayZoomControls(false);//不显示缩放按钮
		webview.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
		webview.getSettings().setLoadWithOverviewMode(true);  //和setUseWideViewPort(true)一起解决网页自适应问题
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
		initWebViewConfig();
		// The saved state is restored first; a "link" extra, when present, is then loaded over it.
		if (savedInstanceState != null)
			webview.restoreState(savedInstanceState);
		if (this.getIntent().getStringExtra("link") != null) {
			link = this.getIntent().getStringExtra("link");
			webview.loadUrl(link);
		}
		if (this.getIntent().getStringExtra("showhead") != null) {
			showhead = this.getIntent().getStringExtra("showhead");
		}
		if (this.getIntent().getStringExtra("Title") != null) {
			title = this.getIntent().getStringExtra("Title");
		}if (this.getIntent().getStringExtra("PushId") != null) {
			pushId = this.getIntent().getStringExtra("PushId");
		}

		// The title set here can be replaced by the column name from a push reply.
		if (showhead.equals("show")) {
			head.setVisibility(View.VISIBLE);
			head.setDefultBack(this);
			head.setTitle(title);
		}
		// A non-empty push id triggers the MPPushParams request built in dataLoad below.
		if(pushId.length()>0){
			dataLoad();
		}
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		// Only an MPPushParams reply with a body loads its URL and sets the header title, even
		// while the header is hidden.
		if ((son.build != null)
				&& (son.getMetod().equals("MPPushParams"))) {
			MPPush.MsgPushParams.Builder builder = (MPPush.MsgPushParams.Builder) son
					.build;
			webview.loadUrl(builder.getUrl());
			head.setTitle(builder.getColumnName());
		}
	}
	@Override
	public void dataLoad(int[] types) {
		this.loadData(new Updateone[] { new Updateone("MPPushParams",
				new String[][] { { "id", pushId } }) });
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's state into the bundle that create passes to restoreState.
		webview.saveState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no custom view, back behaves normally. Otherwise it only leaves full screen and
			// is not passed to super, so the activity stays open.
			if (myView == null) {
				return super.onKeyDown(keyCode, event);
			}
			chromeClient.onHideCustomView();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InfoWebView");
		MobclickAgent.onPause(this);
		// The WebView is paused and resumed together with the analytics page tracking.
		webview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InfoWebView");
		MobclickAgent.onResume(this);
		webview.onResume();
	}
	
	@SuppressLint("JavascriptInterface") @SuppressWarnings("deprecation")
	private void initWebViewConfig()  
    {  
        mWebSettings = webview.getSettings();  
        mWebSettings.setPluginState(WebSettings.PluginState.ON);// 打开插件
        mWebSettings.setAllowFileAccess(true);// 设置允许访问文件数据  
        mWebSettings.setBlockNetworkImage(false);// 不阻止网络图片  
        mWebSettings.setBlockNetworkLoads(false);// 设置是否阻止网络请求  
        mWebSettings.setDomStorageEnabled(true);// 开启DOM  
        mWebSettings.setJavaScriptEnabled(true);// 设置和JavaScript交互  
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局  
        
        webview.setHorizontalScrollBarEnabled(false);//横向滚动条  
        webview.setVerticalScrollBarEnabled(false);//纵向滚动条  
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 让WebView支持可以执行通过javascript打开的窗口  
        
        String userAgentString = mWebSettings.getUserAgentString(); //获取原有的userAgent字符串  
        // Appends a fixed token to the default user agent, so every request from this view carries
        // it.
        userAgentString = userAgentString + " Kestrel/2.0";  
        mWebSettings.setUserAgentString(userAgentString); //修改userAgent  
          
        webview.setWebViewClient(new WebViewClient()  
        {  
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
            }

            // 在当前WebView内打开链接，而不是启动浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url)  
            {             
                // Loads every clicked URL in this same view and returns true, so no outside app is
                // asked to handle it.
                view.loadUrl(url);  
                return true;  
            }  
            
            @Override  
            public void onPageFinished(WebView view, String url) {  
                super.onPageFinished(view, url);  
                // Injected after each finished load, because a new page replaces the elements that
                // earlier handlers were bound to.
                addJSClickListner();  
            }  
  
            @Override  
            public void onReceivedError(WebView view, int errorCode,  
                    String description, String failingUrl) {  
                super.onReceivedError(view, errorCode, description, failingUrl);  
            }   
              
            @Override  
            public WebResourceResponse shouldInterceptRequest(WebView view,  
                    String url) {  
                return super.shouldInterceptRequest(view, url);  
            }  
        });  
          
        // 加入一个webchromeclient，用于全屏播放视频  
        chromeClient = new WebChromeClient()  
        {  
            @Override  
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)  
            {  
                // A second request while one view is already full screen is refused at once
                // through its callback.
                if (myView != null)  
                {  
                    callback.onCustomViewHidden();  
                    return;  
                }  
                // Switches to landscape and puts the video view in place of the page layout; the
                // view and callback are kept so onHideCustomView can undo this.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
                frameLayout.removeView(layout);  
                frameLayout.addView(view);  
                myView = view;  
                myCallBack = callback;  
            }  
  
            @Override  
            public void onHideCustomView()  
            {  
                // Restores portrait and the page layout before notifying the callback; it does
                // nothing when no custom view is shown.
                if (myView != null)  
                {  
                    ActInfoWebView.this  
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
                    frameLayout.removeView(myView);  
                    myView = null;  
                    frameLayout.addView(layout);  
                    myCallBack.onCustomViewHidden();  
                }  
            }  
        };  
          
        webview.setWebChromeClient(chromeClient);  
    }  
      
  
  
    /**
     * Each javascript: URL runs in the current page and replaces any earlier onclick on every
     * matching element with a call that passes the element's src.
     */
    private void addJSClickListner() {  
        // 遍历所有的图片并添加onclick函数,函数的功能是在图片点击的时候调用本地java接口并传递url过去  
        webview.loadUrl("javascript:(function(){" +  
                "var objs = document.getElementsByTagName(\"img\"); " +  
                "for(var i=0;i<objs.length;i++)  " +  
                "{" +  
                "    objs[i].onclick=function()  " +  
                "    {  " +  
                "        window.imagelistner.openImage(this.src);  " +  
                "    }  " +  
                "}" +  
                "})()");  
        // 遍历所有的video元素,添加onclick事件(将本身的 src 传递给 js )  
        webview.loadUrl("javascript:(function(){" +  
                "var objs = document.getElementsByTagName(\"video\"); " +  
                "for(var i=0;i<objs.length;i++)  " +  
                "{" +  
                "    objs[i].onclick=function()  " +  
                "    {  " +  
                "        window.imagelistner.openVideo(this.src);  " +  
                "    }  " +  
                "}" +  
                "})()");  
    }  
      
  
    
}
