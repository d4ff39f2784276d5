/*
 * Shows a store's detail page. On create it reads the column, shop and push ids from the intent,
 * builds the views and the WebView, then requests either the shop detail or, when a push id is
 * present, the push parameters that lead to a shop. Requests go out through dataLoad with a
 * one-element int code, and replies come back through disposeMessage, which fills the header, info
 * rows, gallery, rating and web content from the MsgShopInfo builder kept in shopinfo. Most click
 * handlers read shopinfo and isfavorites, so they only act after the first detail reply. Comments
 * are written in a popup over a blurred snapshot of the screen. A photo chosen through
 * PopDetailAddCommentPhoto can be attached, and its path arrives through disposeMsg.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.google.protobuf.ByteString;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.tencent.tauth.Tencent;
import com.tencent.wpa.WPA;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.data.FrostedBitmap;
import com.draderel.iappk.generalgateway.pop.PopDetailAddCommentPhoto;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.ItemStoreDetailFocus;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;
import com.alvinor.wifi.probuffer.portal.MPPush;
import com.alvinor.wifi.probuffer.portal.MPShop;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActStoreDetail extends MActivity {

	private HeaderLayout header;
	private ItemStoreDetailFocus itemview;
	private RelativeLayout rl_product, rl_online, rl_comment,bottomlay;
	private TextView tv_product, tv_comment, tv_name, tv_phone, tv_address,tv_online,tv_count;
	private Button btn_phone, btn_address,btn_comment;
	/**
	 * Set from the intent extras, or replaced by the push reply, and sent as the parameters of the
	 * detail request.
	 */
	public String columnId;
	public String shopId;
	private WebView webview;
	private WebSettings mWebSettings;
	private RelativeLayout lay;
	LinearLayout ly_property;
	/**
	 * Stays null until the first successful MPShopDetail reply; the phone, address, product and
	 * comment-list handlers check it before use.
	 */
	private MPShop.MsgShopInfo.Builder shopinfo;
	//更多
	private PopupWindow popwindow_more;
	private View view_more;
	private RelativeLayout rl_collect;
	private RelativeLayout rl_share;
	private RelativeLayout rl_textsize;
	private RelativeLayout rl_schedule;
	private ImageView img_collect;
	//分享
	private String infoTitle;
	private FrontiaSocialShare mSocialShare;
	/**
	 * 1 means the shop is in the user's favorites and 0 means it is not. Set from the detail reply
	 * and again by the add and remove replies; it decides which request the collect row sends.
	 */
	private int isfavorites;
	//评论
	private RatingBar ratingbar;
	private PopupWindow popwindow_comment;
	private LinearLayout addcommentlay;	
	private EditText et_comment;	
	private RatingBar com_ratingbar;
	private ImageView img;
	private PopDetailAddCommentPhoto pop;
	/**
	 * Set by disposeMsg when a photo is picked. Cleared after a comment is published or when the
	 * file cannot be read.
	 */
	private String imgpath;//保存评论中的图片地址
	/**
	 * Built on submit and sent as the request body by dataLoad code 5, so it must be filled before
	 * that call.
	 */
	private MEDiscuss.MsgDiscussInfo.Builder commentbuilder;//评论信息
	//推送入口
	private String pushId="";
	/**
	 * Sent as the comment type and passed to the comment list screen.
	 */
	private String topicType="1";
	/**
	 * imgList feeds the gallery of the focus image. htmlimgList holds the pictures matched when an
	 * image inside the web page is tapped.
	 */
	private List<String> imgList = new ArrayList<String>();
	/**
	 * Reused on every share tap; setShareText overwrites its title, text, link and image each
	 * time.
	 */
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
	private List<String> htmlimgList = new ArrayList<String>();  

	@SuppressLint("NewApi")
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActStoreDetail");
		// The thread policy only logs disk and network access. The VM policy ends the process when
		// a leaked SQLite object is detected.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()  
				.detectDiskReads()  
				.detectDiskWrites()  
				.detectNetwork()
				.penaltyLog()  
				.build());  
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()  
				.detectLeakedSqlLiteObjects()  
				.penaltyLog()  
				.penaltyDeath()  
				.build());  
		this.setContentView(R.layout.act_storedetail);
		if (this.getIntent().getStringExtra("columnId")!=null) {
			columnId = this.getIntent().getStringExtra("columnId");
		}
		if (this.getIntent().getStringExtra("shopid")!=null) {
			shopId = this.getIntent().getStringExtra("shopid");
		}
		if (this.getIntent().getStringExtra("PushId")!=null) {
			pushId = this.getIntent().getStringExtra("PushId");
		}
		// initView must come before initWebViewConfig, which reads the webview field it sets.
		// Loading comes last because the replies write into those views.
		initView();
		initWebViewConfig();
		// Code 0 loads the shop detail directly. Code 4 first resolves the push id, and its reply
		// then issues code 0.
		if (pushId.length()==0) {
			dataLoad(new int[]{0});
		}else {
			dataLoad(new int[]{4});
		}
		mSocialShare = Frontia.getSocialShare();
		mSocialShare.setContext(this);
		F.BundleShareKey(mSocialShare);
	}

	@Override
	public void dataLoad(int[] style) {

		// Only the first element is read. 0 loads the detail, 1 adds a favorite, 2 removes it, 3
		// reports a successful share, 4 resolves a push id and 5 submits a comment. Any other code
		// does nothing.
		switch (style[0]) {

		case 0:
			loadData(new Updateone("MPShopDetail",new String[][]{{"id",shopId},{ "columnId",columnId } }));
			break;
		case 1:
			loadData(new Updateone("MEFavoritesAdd",new String[][]{{"infoId",shopId},{"type", "1" }}));
			break;
		case 2:
			loadData(new Updateone("MEFavoritesRemove",new String[][]{{"infoId",shopId},{"type", "1" }}));
			break;
		case 3:
			// The share report uses type "2", while the favorite requests use type "1".
			loadData(new Updateone("MPShareSuccess",new String[][]{{"infoId",shopId},{"type", "2" },{"accountId",F.USER_ID}}));
			break;
		case 4:
			loadData(new Updateone("MPPushParams",new String[][]{{"id",pushId}}));
			break;
		case 5:
			// The parameter array is empty because the whole comment travels in commentbuilder.
			loadData(new Updateone("MEDiscussAdd",new String[][]{},commentbuilder));
			break;
		default:
			break;
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// Each reply is matched by its method name in its own if block, so a single reply triggers
		// at most the block for that method.
		if (son.getError() == 0 && son.getMetod().equals("MPShopDetail")) {
			shopinfo = (MPShop.MsgShopInfo.Builder) son.build;
			// A copy of the page's info pictures, searched later by JavascriptInterface.openImage.
			htmlimgList=new ArrayList<String>(shopinfo.getInfoPicsList());
			F.prologueQQ=shopinfo.getQq();
			// The QQ value is stored globally for the online-service click. An empty value hides
			// that row, and the nickname is added to the label only when it is not empty.
			if (F.prologueQQ.equals("")) {
				rl_online.setVisibility(View.GONE);
			}else {
				rl_online.setVisibility(View.VISIBLE);
				if (!shopinfo.getNickName().equals("")) {
					tv_online.setText("在线客服 "+shopinfo.getNickName());
				}
			}
			tv_product.setText(shopinfo.getShowName());
			itemview.setValue(shopinfo.getImg());
			imgList = new ArrayList<String>(shopinfo.getPicsList());
			// The listener is replaced on every detail reply. It reads imgList when tapped, so it
			// opens the gallery with the latest pictures.
			itemview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(ActStoreDetail.this,ActGallery.class);
					it.putExtra("imgShow", (Serializable) imgList);
					startActivity(it);
				}
			});
			tv_name.setText(shopinfo.getName());
			tv_phone.setText("电话:"+shopinfo.getPhone());
			tv_address.setText("地址:"+shopinfo.getAddress());
			tv_comment.setText("所有评论("+shopinfo.getCommentCnt()+")");
			infoTitle = shopinfo.getName();
			isfavorites = shopinfo.getIsFavorites();
			// The "more" header button appears when favorites or sharing is enabled. Which rows
			// show inside its popup is decided below.
			if (shopinfo.getShowFavorites()==1 || shopinfo.getShowShare()==1) {
				header.setBtnRight2("更多", R.drawable.btn_navb_t_more_selector, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (popwindow_more.isShowing() == false) {
							popwindow_more.showAsDropDown(header.btn_right_2);
						} else {
							popwindow_more.dismiss();
						}
					}
				});
				
			}
			// When showFavorites is not 1 and isFavorites is not 0, the collect row keeps whatever
			// visibility it already had.
			if (shopinfo.getShowFavorites()==1) {
				rl_collect.setVisibility(View.VISIBLE);
			}else if (shopinfo.getIsFavorites()==0) {
				rl_collect.setVisibility(View.GONE);
			}
			if (isfavorites==1) {
				img_collect.setBackgroundResource(R.drawable.ico_pull_fav_h);
			}else if (isfavorites==0){
				img_collect.setBackgroundResource(R.drawable.ico_pull_fav_n);
			}
			if (shopinfo.getShowShare()==1) {
				rl_share.setVisibility(View.VISIBLE);
			}else if (shopinfo.getShowShare()==0){
				rl_share.setVisibility(View.GONE);
			}
			if (shopinfo.getShowComment()==1) {
				bottomlay.setVisibility(View.VISIBLE);
				rl_comment.setVisibility(View.VISIBLE);
			}else if (shopinfo.getShowComment()==0){
				bottomlay.setVisibility(View.GONE);
				rl_comment.setVisibility(View.GONE);
			}
			// Stars show only when both star rating and comments are enabled. The page bar and the
			// popup bar are shown or hidden together.
			if (shopinfo.getCommentStar()==1 && shopinfo.getShowComment()==1) {
				ratingbar.setVisibility(View.VISIBLE);
				com_ratingbar.setVisibility(View.VISIBLE);
				ratingbar.setRating(shopinfo.getAvgStarCnt());
			}else {
				ratingbar.setVisibility(View.GONE);
				com_ratingbar.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(shopinfo.getShopUrl())) {
				// The shop URL is relative and is appended to the configured base URI.
				webview.loadUrl(Frame.INITCONFIG.getUri()+shopinfo.getShopUrl());
				webview.setHorizontalScrollBarEnabled(false); //滚动条水平不显示
				webview.setVerticalScrollBarEnabled(false); //垂直不显示
			}

		}
		if (son.getError() == 0 && son.getMetod().equals("MEFavoritesAdd")) {
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
			img_collect.setBackgroundResource(R.drawable.ico_pull_fav_h);
			isfavorites = 1;
		}
		if (son.getError() == 0 && son.getMetod().equals("MEFavoritesRemove")) {
			Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
			img_collect.setBackgroundResource(R.drawable.ico_pull_fav_n);
			isfavorites = 0;
		}
		//推送
		if (son.build!=null && son.getMetod().equals("MPPushParams")) {
			MPPush.MsgPushParams.Builder build = (MPPush.MsgPushParams.Builder) son.build;
			columnId = build.getColumnId();
			shopId = build.getShopId();
			dataLoad(new int[]{0});
		}
		//评论返回
		if (son.getError()==0 && son.metod.equals("MEDiscussAdd")) {
			MEDiscuss.MsgDiscussIsCheck.Builder build = (MEDiscuss.MsgDiscussIsCheck.Builder) son.build;
			if (build.getIsCheck().equals("0")) {
				Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
				et_comment.setText("");
				img.setImageBitmap(null);
				imgpath = null;
				dataLoad(new int[]{0});
			}else if (build.getIsCheck().equals("1")) {
				Toast.makeText(this, "请等待审核", Toast.LENGTH_SHORT).show();
			}
			popwindow_comment.dismiss();
		}
	}

	// 封装图片返回
	@Override
	public void disposeMsg(int what, Object o) {
		// Code 10 carries the path of the chosen photo, which is decoded at full size for the
		// preview. Code 0 reloads the detail.
		if (what == 10) {
			pop.hide();
			Log.d("ActStoreDetail", o.toString());
			imgpath = o.toString();
			if (imgpath != null) {
				Bitmap bitmap = BitmapFactory.decodeFile(imgpath);
				img.setImageBitmap(bitmap);
			}
		} else if (what == 0) {
			dataLoad(new int[] { 0 });
		}
	}

	/**
	 * Looks up the page views and inflates the comment form and the "more" menu without a parent.
	 * Those inflated views are kept and reused each time their popups are shown.
	 */
	private void initView() {
		lay = (RelativeLayout) findViewById(R.act_storedetail.lay);
		header = (HeaderLayout) findViewById(R.act_storedetail.head);
		itemview = (ItemStoreDetailFocus) findViewById(R.act_storedetail.tuji);
		rl_product = (RelativeLayout) findViewById(R.act_storedetail.rl_product);
		rl_online = (RelativeLayout) findViewById(R.act_storedetail.rl_online);
		rl_comment = (RelativeLayout) findViewById(R.act_storedetail.rl_comment);
		tv_product = (TextView) findViewById(R.act_storedetail.tv_product);
		tv_comment = (TextView) findViewById(R.act_storedetail.tv_comment);
		bottomlay = (RelativeLayout) findViewById(R.act_storedetail.bottomlay);
		btn_phone = (Button) findViewById(R.act_storedetail.btn_phone);
		btn_address = (Button) findViewById(R.act_storedetail.btn_address);
		tv_name = (TextView) findViewById(R.act_storedetail.tv_name);
		tv_phone = (TextView) findViewById(R.act_storedetail.tv_phone);
		tv_address = (TextView) findViewById(R.act_storedetail.tv_address);
		tv_online = (TextView) findViewById(R.act_storedetail.tv_online);
		ratingbar = (RatingBar) findViewById(R.act_storedetail.ratingbar);
		webview = (WebView) findViewById(R.act_storedetail.webView);
		LayoutInflater inflater = LayoutInflater.from(this);  
		addcommentlay = (LinearLayout) inflater.inflate(R.layout.item_commentlay, null);
		et_comment = (EditText) addcommentlay.findViewById(R.item_commentlay.et_comment);
		com_ratingbar = (RatingBar) addcommentlay.findViewById(R.item_commentlay.ratingBar);
		btn_comment = (Button) addcommentlay.findViewById(R.item_commentlay.btn_comment);
		img = (ImageView) addcommentlay.findViewById(R.item_commentlay.img);
		pop = new PopDetailAddCommentPhoto(this, lay);
		tv_count = (TextView) addcommentlay.findViewById(R.item_commentlay.tv_count);
		view_more = inflater.inflate(R.layout.view_more, null); 
		popwindow_more = new PopupWindow(view_more, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popwindow_more.setOutsideTouchable(true);

		header.setBackground(this.getResources().getDrawable(R.drawable.bg_navb_02));
		header.setLeftBtn(R.drawable.btn_title_white_back,
				new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header.setTitleAndColor("详情", this.getResources().getColor(R.color.titlecolor));
		// The menu rows use act_infodetail ids, and these same ids are the cases matched in
		// OnClick.
		rl_collect = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_collect);
		rl_share = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_share);
		rl_textsize = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_textsize);
		rl_schedule = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_schedule);
		img_collect = (ImageView) view_more.findViewById(R.act_infodetail.img_collect);

		// Each view gets its own OnClick instance. The class holds no state, so all of them behave
		// the same.
		rl_collect.setOnClickListener(new OnClick());
		rl_share.setOnClickListener(new OnClick());	
		rl_textsize.setOnClickListener(new OnClick());	
		rl_schedule.setOnClickListener(new OnClick());

		btn_phone.setOnClickListener(new OnClick());
		btn_address.setOnClickListener(new OnClick());
		rl_online.setOnClickListener(new OnClick());
		rl_product.setOnClickListener(new OnClick());
		bottomlay.setOnClickListener(new OnClick());
		rl_comment.setOnClickListener(new OnClick());
		img.setOnClickListener(new OnClick());
		btn_comment.setOnClickListener(new OnClick());
		et_comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Shows how many of 140 characters remain; for example, 130 typed characters show
				// 10. The toast appears only when exactly 0 remain.
				int temp = 140 - s.length();
				tv_count.setText("" + temp);
				if (temp==0) {
					Toast.makeText(ActStoreDetail.this, "已达到字数上限", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	//配置WEBVIEW------------------------------

	@SuppressLint("JavascriptInterface")
	private void  initWebViewConfig(){
		// Enables plugins, file access, network images, DOM storage and JavaScript so that served
		// pages and the two bridges below can run.
		mWebSettings = webview.getSettings();
		mWebSettings.setPluginState(PluginState.ON);// 设置WebView属性

		// 允许WebView访问文件数据
		mWebSettings.setAllowFileAccess(true);

		// 加载网页上的图像
		mWebSettings.setBlockNetworkImage(false);

		// 允许从网络下载数据
		mWebSettings.setBlockNetworkLoads(false);

		// 开启 DOM storage API
		mWebSettings.setDomStorageEnabled(true);
		// 开启JavaScript支持
		mWebSettings.setJavaScriptEnabled(true);
		// 供网页调用的接口
		webview.addJavascriptInterface(new MobileJSBridge(this), "JSBridge");

		// 网页中点击图片时调用的接口
		webview.addJavascriptInterface(new JavascriptInterface(this), "imagelistner"); 
		
		// 设置WebView 的状态改变事件  
		webview.setWebViewClient(new WebViewClient() {  

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			/*
			 * 本站链接在本WebView中打开，其他链接交给系统浏览器
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links to the configured server load in this WebView. Other links are handed to
				// an external activity, and a missing handler is only logged. Returning true means
				// the WebView never loads those other links itself.
				if (isServerUrl(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						Log.e("ActStoreDetail", "open url", e);
					}
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Image tags exist only once the page has finished loading, so the hook is
				// injected again after each finished navigation.
				addJSClickListner();//页面加载完成后，为图片添加点击事件
			}  

			@Override  
			public void onReceivedError(WebView view, int errorCode,  
					String description, String failingUrl) {  
				super.onReceivedError(view, errorCode, description, failingUrl);  
			}  
		});  

		webview.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback){
				super.onShowCustomView(view,callback);
			}
		});
	}  
	/**
	 * True only for an http or https URL whose host equals the configured base host, ignoring
	 * case. The port and path are not compared, so a different port on the same host still counts.
	 * A null URL, another scheme or a missing host gives false.
	 */
	private boolean isServerUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(String.valueOf(Frame.INITCONFIG.getUri()));
		String scheme = target.getScheme();
		String host = target.getHost();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& host != null && host.equalsIgnoreCase(base.getHost());
	}

	// 注入js函数监听  
	private void addJSClickListner() {  
		// 循环遍历页面中所有img的节点，并添加click事件
		webview.loadUrl("javascript:(function(){" +  
				"var objs = document.getElementsByTagName(\"img\"); " +  
				"for(var i=0;i<objs.length;i++)  " +  
				"{"  
				+ "    objs[i].onclick=function()  " +  
				"    {  "   
				+ "        window.imagelistner.openImage(this.src);  " +  
				"    }  " +  
				"}" +  
				"})()");  
	}  
	// js通信接口  
	public class JavascriptInterface {  
		public JavascriptInterface(Context context) {  

		}  

		/**
		 * Clicks on an empty src are ignored. The part of src after "id=" is searched for in each
		 * entry of htmlimgList, and the first entry that contains it sets a 1-based position; a
		 * match at index 2 gives "3". Without a match the gallery opens without a position. If
		 * "id=" is absent, indexOf gives -1 and the search uses src from its third character
		 * onward.
		 */
		public void openImage(String img) {
			if (!img.equals("")) {
				String position = null;
				// 如果有图片数据
				if (htmlimgList.size() > 0) {
					// 匹配服务端路径
					for (int i = 0; i < htmlimgList.size(); i++) {
						if ((htmlimgList.get(i)).contains(img.substring(img.indexOf("id=") + 3))) {
							position = "" + (i + 1);
							break;
						}
					}
				}
				// 启动图集
				Intent intent = new Intent(ActStoreDetail.this, ActGallery.class);
				intent.putExtra("imgShow", (Serializable) htmlimgList);
				if (position != null) {
					intent.putExtra("postion", position);
				}
				startActivity(intent);
			}
		}  
	}  

	// js通信接口
	public class MobileJSBridge {
		public MobileJSBridge(Context c) {

		}

		// 在js中调用本函数来实现通信
		public void AndroidMobileJSBridge(String commentType,String type, String tourl) {
			if (commentType != null) {
				if (commentType.equals("gotoDiscuss")) {
					Intent it = new Intent(ActStoreDetail.this,ActCommentsList.class);
					it.putExtra("infoId", shopId);
					it.putExtra("topicType", topicType);
					startActivity(it);
				}
			}
		}
	}

	/**
	 * A successful share is reported to the server with code 3. A failure shows its error code,
	 * and a cancel does nothing.
	 */
	private class ShareListener implements FrontiaSocialShareListener {
		public void onSuccess() {
			Toast.makeText(ActStoreDetail.this, "分享成功", Toast.LENGTH_SHORT).show();
			dataLoad(new int[]{3});

		}
		public void onFailure(int errCode, String errMsg) {
			Toast.makeText(ActStoreDetail.this, "错误码 " + errCode, Toast.LENGTH_SHORT).show();
		}
		public void onCancel() {
		}
	}

	/**
	 * 拨打电话的dialog
	 */
	private void showdialog(final String phone) {
		// Asks for confirmation before calling. ACTION_CALL dials immediately, which needs the
		// platform's call-phone permission.
		new AlertDialog.Builder(ActStoreDetail.this).setTitle("是否呼叫电话？").setMessage(phone).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent in = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
				startActivity(in);
				dialog.dismiss();
			}
		}).setNegativeButton("取消",null).create().show();
	}

	// 设置分享内容
	private void setShareText(String str) {
		// Needs a non-empty title and share image URL; otherwise it shows a toast. The image is
		// downloaded on a new thread because network access on the main thread fails. The share
		// panel is then opened on the UI thread, with a null image if the download failed.
		if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(F.appdownloadimg)) {
			mImageContent.setTitle("门店");
			final String	url = F.appdownloadimg;
			mImageContent.setContent(str);
			mImageContent.setLinkUrl(F.appdownloadurl);
			new Thread(new Runnable() {
				public void run() {
					Bitmap bitmap = null;
					try {
						bitmap = getImageBitmap(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					final Bitmap image = bitmap;
					runOnUiThread(new Runnable() {
						public void run() {
							mImageContent.setImageData(image);
							mSocialShare.show(getWindow().getDecorView(), mImageContent,FrontiaSocialShare.FrontiaTheme.LIGHT, new ShareListener());
						}
					});
				}
			}).start();
		} else {
			Toast.makeText(this, "分享二维码或信息不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the URL and decodes the stream into a bitmap. decodeStream returns null for data it
	 * cannot decode, and the underlying stream is closed in every case.
	 */
	private Bitmap getImageBitmap(String url) throws Exception {
		URL imageurl = new URL(url);
		InputStream is = imageurl.openConnection().getInputStream();
		try {
			BufferedInputStream bis = new BufferedInputStream(is);
			return BitmapFactory.decodeStream(bis);
		} finally {
			is.close();
		}

	}

	//点击事件-----------------------------------
	public class OnClick implements OnClickListener {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// Dispatches on view id. The cases cover views from the page layout, the "more" menu
			// and the comment form.
			switch (v.getId()) {

			//收藏
			case R.act_infodetail.rl_collect:
				// Requires both a user id and a verify token, otherwise opens login. Any
				// isfavorites value other than 0 or 1 sends no request.
				if (F.USER_ID.length()>0 && F.VERIFY.length()>0) {
					if(isfavorites==0){
						dataLoad(new int[]{1});
					}else if (isfavorites==1) {
						dataLoad(new int[]{2});
					}

				}else {
					Intent it = new Intent(ActStoreDetail.this,ActLogin.class);
					startActivity(it);
				}
				break;
			//分享
			case R.act_infodetail.rl_share:
				setShareText(infoTitle);
				break;
				//评论
			case R.act_storedetail.bottomlay:
				// Creates a new full-screen popup on each tap, reusing the same comment form view
				// and its current contents.
				popwindow_comment=new PopupWindow(addcommentlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				popwindow_comment.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);				
				popwindow_comment.setFocusable(true);	
				lay.buildDrawingCache();				
				 Bitmap snapshot=lay.getDrawingCache(); 			
				 // Above JELLY_BEAN the intrinsic RenderScript blur with radius 6 runs on a
				 // mutable copy, leaving the view's drawing cache bitmap untouched. The
				 // allocations, script and context are released afterwards. Older versions use
				 // FrostedBitmap.fastblur with the same radius.
				 if(Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN)
					{
					 	Bitmap overlay = snapshot.copy(snapshot.getConfig(), true);   
						RenderScript rs = RenderScript.create(ActStoreDetail.this);   
						Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT); 
						Allocation outputAlloc = Allocation.createTyped(rs, overlayAlloc.getType());  
						ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));  
						blur.setRadius(6);  
						blur.setInput(overlayAlloc);  
						blur.forEach(outputAlloc);  
						outputAlloc.copyTo(overlay);  
						overlayAlloc.destroy();
						outputAlloc.destroy();
						blur.destroy();
						rs.destroy();
						popwindow_comment.setBackgroundDrawable(new BitmapDrawable(overlay));	
					}else
					{
						Bitmap blurred=FrostedBitmap.fastblur(ActStoreDetail.this, snapshot, 6);	
						popwindow_comment.setBackgroundDrawable(new BitmapDrawable(blurred));	
					}
				popwindow_comment.showAtLocation(lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
				// Opens the keyboard for the comment field as soon as the popup appears.
				InputMethodManager imm = (InputMethodManager)et_comment.getContext().	getSystemService(Context.	INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_comment, 0);
				break;
				//拨打电话
			case R.act_storedetail.btn_phone:
				// Phone, address, product and comment-list actions do nothing until the detail has
				// loaded.
				if (shopinfo == null) {
					break;
				}
				showdialog(shopinfo.getPhone().toString().trim());
				break;
				//公交路线
			case R.act_storedetail.btn_address:
				if (shopinfo == null) {
					break;
				}
				// Opens the route screen only when both coordinates are present.
				if (shopinfo.getLat()!=null && shopinfo.getLng()!=null) {
					Intent it = new Intent();
					it.setClass(ActStoreDetail.this, ActDrawWay.class);
					it.putExtra("lat", shopinfo.getLat());
					it.putExtra("lng", shopinfo.getLng());
					ActStoreDetail.this.startActivity(it);
				}else {
					Toast.makeText(ActStoreDetail.this, "暂无详细路径", Toast.LENGTH_LONG).show();
				}				
				break;
				//在线客服
			case R.act_storedetail.rl_online:
				// Without a user id, login opens with jumptype "OnLineInfo". Otherwise a chat
				// starts with the QQ value stored by the detail reply, and a non-zero result is
				// shown as a toast.
				if (TextUtils.isEmpty(F.USER_ID)) {
					Intent it = new Intent(ActStoreDetail.this,ActLogin.class);
					it.putExtra("jumptype", "OnLineInfo");
					startActivity(it);
				}else {
					Tencent tencent = Tencent.createInstance(F.APP_ID, ActStoreDetail.this);
					if (tencent != null){
						tencent.setOpenId(F.APP_ID);
						WPA mWPA = new WPA(ActStoreDetail.this,tencent.getQQToken());
						int error = mWPA.startWPAConversation(F.prologueQQ, "");
						if (error != 0) {
							Toast.makeText(getApplicationContext(),"start WPA conversation failed. error:" + error, Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
				//产品或服务
			case R.act_storedetail.rl_product:
				if (shopinfo == null) {
					break;
				}
				Intent it = new Intent(ActStoreDetail.this,ActProductInfo.class);
				Bundle b = new Bundle();
				b.putString("shopid",shopId);
				b.putString("columnId",columnId);
				b.putString("shopname",shopinfo.getName());
				it.putExtras(b);
				startActivity(it);
				break;
				//所有评论
			case R.act_storedetail.rl_comment:
				if (shopinfo == null) {
					break;
				}
				Intent it3 = new Intent(ActStoreDetail.this,ActCommentsList.class);
				it3.putExtra("infoId", shopId);
				it3.putExtra("topicType", topicType);
				it3.putExtra("commentStar", ""+shopinfo.getCommentStar());
				startActivity(it3);
				break;
				//评论添加图片
			case R.item_commentlay.img:
				// Hides the keyboard before showing the photo chooser, then sets type 31 on it.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
				pop.show();
				pop.setType(31);
				break;
				//发表评论
			case R.item_commentlay.btn_comment:
				// Requires a logged-in user and non-blank text. The rating is truncated to an int,
				// so 3.5 stars becomes 3. A chosen photo is sent as the raw file bytes; if they
				// cannot be read, submission stops and the path is dropped.
				et_comment.clearFocus();
				if (F.USER_ID.length() > 0) {
					if (et_comment.getText().toString().trim().length() > 0) {
						commentbuilder = MEDiscuss.MsgDiscussInfo.newBuilder();
						commentbuilder.setInfoId(shopId);
						commentbuilder.setStar((int) com_ratingbar.getRating());
						commentbuilder.setInfo(et_comment.getText().toString());
						commentbuilder.setIsAnony("0");
						commentbuilder.setType(topicType);
						if (imgpath != null) {
							byte[] data = getImgData(imgpath);
							if (data == null) {
								Toast.makeText(ActStoreDetail.this, "图片读取失败", Toast.LENGTH_SHORT).show();
								imgpath = null;
								break;
							}
							// ByteString.Output collects the bytes into the immutable ByteString
							// that the protobuf field needs.
							ByteString.Output out = ByteString.newOutput();
							try {
								out.write(data);
							} catch (IOException e) {
								e.printStackTrace();
							}
							commentbuilder.setImgByte(out.toByteString());
						}
						dataLoad(new int[]{5});
					}else {
						Toast.makeText(ActStoreDetail.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
					}
				}else {
					Intent sintent = new Intent(getApplicationContext(),	ActLogin.class);
					startActivity(sintent);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sums each item's height, measured with unspecified size, plus one divider between each pair
	 * of items. Three items of 50 px with 2 px dividers give 150 + 2 × 2 = 154. A list without an
	 * adapter is left unchanged.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Opens ActStreamCamera with type "2" and the given count; onBengDi below does the same with
	 * type "1".
	 */
	public void onPaiZhao(int count) {
		Intent it = new Intent(ActStoreDetail.this, ActStreamCamera.class);
		it.putExtra("type", "2");
		it.putExtra("count", count);
		startActivity(it);
	}

	public void onBengDi(int count) {
		Intent it = new Intent(ActStoreDetail.this, ActStreamCamera.class);
		it.putExtra("type", "1");
		it.putExtra("count", count);
		startActivity(it);
	}

	/**
	 * Reads the whole file in 1 KB chunks and returns its raw bytes. Returns null after any
	 * IOException, including a missing file, and closes the stream in every case.
	 */
	private byte[] getImgData(String path) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		InputStream inputStream =null;
		try {
			inputStream = new FileInputStream(path);
			byte[] buffer = new byte[1024];  
			if(inputStream!=null){  
				int len;
				while((len = inputStream.read(buffer, 0, buffer.length)) != -1){  
					outStream.write(buffer, 0, len);  
				}
				outStream.flush(); 
				return outStream.toByteArray();
			}	
		} catch (IOException e) {
			Log.e("log", "get img",e);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				Log.e("log", "get img",e);
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking and time tracking start here and end in onPause. The WebView is resumed
		// and paused along with the activity.
		MobclickAgent.onPageStart("StoreDetail"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		webview.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("StoreDetail");
		MobclickAgent.onPause(this);
		webview.onPause();
	}
	@Override
	public void destroy() {
		// The WebView is destroyed after the framework's own teardown has run.
		super.destroy();
		webview.destroy();
	}
}
