/*
 * Shows the detail page of one news item and the actions on it: favorite, share, text size,
 * booking, image viewing and commenting. create reads the ids from the intent, builds the views
 * and the WebView, then requests either the detail (code 0) or push parameters (code 4); the push
 * reply fills the ids and chains into code 0. dataLoad turns an int code into a named server
 * request, and disposeMessage handles each reply by its method name. The replies update the shared
 * fields (info, infoId, columnId, isfavorites, htmlimgList) that the click handlers, the
 * JavaScript image bridge and sharing read later. Comment text and an optional picked image are
 * sent through code 5.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.data.FrostedBitmap;
import com.draderel.iappk.generalgateway.pop.PopDetailAddCommentPhoto;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPPush;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * @category 资讯详情
 */
public class ActInfoDetail extends MActivity {

	private HeaderLayout header;
	private MImageView img_main;
	private RelativeLayout rl_comment, bottomlay;
	private TextView tv_comment, tv_count;
	private Button btn_comment;
	/**
	 * Both ids start empty and are replaced by intent extras when those are present. The detail or
	 * push reply overwrites them again, so later requests carry the server's values.
	 */
	public String columnId = "";
	public String infoId = "";
	private WebView webview;
	private WebSettings mWebSettings;
	private RelativeLayout lay;
	/**
	 * This is null until the first MPInfoDetail reply arrives. The main-image and booking clicks
	 * read it, and those views only become visible once that reply has set them up.
	 */
	private MPInfoList.MsgInfo.Builder info;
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
	 * A value of 1 means favorited and 0 means not; the collect click picks add (code 1) or remove
	 * (code 2) from it. Any other value makes that click do nothing.
	 */
	private int isfavorites;
	//评论
	private PopupWindow popwindow_comment;
	private LinearLayout addcommentlay;
	private EditText et_comment;
	private RatingBar com_ratingbar;
	private ImageView img;
	private PopDetailAddCommentPhoto pop;
	/**
	 * Set by disposeMsg code 10 and cleared after a comment is published. When it is non-null, the
	 * file bytes are attached to the next comment.
	 */
	private String imgpath;//保存评论中的图片地址
	/**
	 * Built fresh by the submit click just before dataLoad code 5 sends it as the request body.
	 */
	private MEDiscuss.MsgDiscussInfo.Builder commentbuilder;//评论信息
	//推送入口
	private String pushId = "";
	private String topicType = "0";
	/**
	 * Replaced by each detail reply. openImage matches the src of a clicked page image against
	 * these entries and passes the whole list to the gallery.
	 */
	private ArrayList<String> htmlimgList = new ArrayList<String>();
	/**
	 * Reused on every share; setShareText overwrites its title, content, link and image each time.
	 */
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActInfoDetail");
		// Disk and network use on this thread is only logged (penaltyLog), not turned into a
		// crash.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads()
				.detectDiskWrites()
				.detectNetwork()
				.penaltyLog()
				.build();
		StrictMode.setThreadPolicy(policy);
		this.setContentView(R.layout.act_infodetail);
		if (this.getIntent().getStringExtra("columnId") != null) {
			columnId = this.getIntent().getStringExtra("columnId");
		}
		if (this.getIntent().getStringExtra("infoId") != null) {
			infoId = this.getIntent().getStringExtra("infoId");
		}
		if (this.getIntent().getStringExtra("PushId") != null) {
			pushId = this.getIntent().getStringExtra("PushId");
		}
		// initView must run first: the WebView setup and the title call below use views that it
		// looks up.
		initView();
		initWebViewConfig();
		// When present, the name extra replaces the default title "详情" set in initView.
		if (this.getIntent().getStringExtra("name") != null) {
			header.setTitleAndColor(this.getIntent().getStringExtra("name"), this.getResources().getColor(R.color.titlecolor));
		}
		// Example: started with PushId "p1", code 4 sends MPPushParams with id p1. Its reply sets
		// columnId and infoId and then issues code 0.
		if (pushId.length() == 0) {
			dataLoad(new int[]{0});
		} else {
			dataLoad(new int[]{4});
		}
		mSocialShare = Frontia.getSocialShare();
		mSocialShare.setContext(this);
		F.BundleShareKey(mSocialShare);
	}

	@Override
	public void dataLoad(int[] style) {
		// The codes are 0 detail, 1 favorite add, 2 favorite remove, 3 share-success report, 4
		// push parameters and 5 comment add. Unknown codes do nothing, and each reply comes back
		// to disposeMessage under the method name used here.
		switch (style[0]) {
		case 0:
			loadData(new Updateone("MPInfoDetail", new String[][]{{"id", infoId}, {"columnId", columnId}}));
			break;
		case 1:
			loadData(new Updateone("MEFavoritesAdd", new String[][]{{"infoId", infoId}, {"type", "0"}}));
			break;
		case 2:
			loadData(new Updateone("MEFavoritesRemove", new String[][]{{"infoId", infoId}, {"type", "0"}}));
			break;
		case 3:
			loadData(new Updateone("MPShareSuccess", new String[][]{{"infoId", infoId}, {"type", "1"}, {"accountId", F.USER_ID}}));
			break;
		case 4:
			loadData(new Updateone("MPPushParams", new String[][]{{"id", pushId}}));
			break;
		case 5:
			// The parameter array is empty; commentbuilder must already hold the comment, because
			// it is the body.
			loadData(new Updateone("MEDiscussAdd", new String[][]{}, commentbuilder));
			break;
		default:
			break;
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// The branches are independent ifs matched on method name. Most act only on error 0; the
		// push branch checks for a non-null build instead.
		if (son.getError() == 0 && son.getMetod().equals("MPInfoDetail")) {
			info = (MPInfoList.MsgInfo.Builder) son.build;
			infoId = info.getId();
			columnId = info.getColumnId();
			infoTitle = info.getTitle();
			isfavorites = info.getIsFavorites();
			// htmlimgList gets a new list on each detail reply, so the image bridge always matches
			// against the latest item.
			htmlimgList = new ArrayList<String>(info.getImgShowList());
			tv_comment.setText("所有评论(" + info.getCommentCnt() + ")");
			// An empty main-image string hides the header image, so its click cannot fire.
			if (info.getImgMain().length() > 0) {
				img_main.setVisibility(View.VISIBLE);
				img_main.setObj(info.getImgMain());
			} else {
				img_main.setVisibility(View.GONE);
			}
			if (isfavorites == 1) {
				img_collect.setBackgroundResource(R.drawable.ico_pull_fav_h);
			} else {
				img_collect.setBackgroundResource(R.drawable.ico_pull_fav_n);
			}
			if (info.getShowBook() == 1) {
				rl_schedule.setVisibility(View.VISIBLE);
			} else {
				rl_schedule.setVisibility(View.GONE);
			}
			// The relative page URL is prefixed with the configured base URI. When the URL is
			// empty, the WebView keeps whatever it showed before.
			if (!TextUtils.isEmpty(info.getInfoUrl())) {
				webview.loadUrl(Frame.INITCONFIG.getUri() + info.getInfoUrl());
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
		if (son.build != null && son.getMetod().equals("MPPushParams")) {
			MPPush.MsgPushParams.Builder build = (MPPush.MsgPushParams.Builder) son.build;
			columnId = build.getColumnId();
			infoId = build.getRefId();
			// This chains into the same detail load as a normal entry, using the ids taken from
			// the push.
			dataLoad(new int[]{0});
		}
		//评论返回
		if (son.getError() == 0 && son.metod.equals("MEDiscussAdd")) {
			MEDiscuss.MsgDiscussIsCheck.Builder build = (MEDiscuss.MsgDiscussIsCheck.Builder) son.build;
			// isCheck "0" means published: the form is reset and the detail reloaded to refresh
			// the comment count. "1" means held for review and keeps the form, and the popup
			// closes in every case.
			if (build.getIsCheck().equals("0")) {
				Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
				et_comment.setText("");
				img.setImageBitmap(null);
				imgpath = null;
				dataLoad(new int[]{0});
			} else if (build.getIsCheck().equals("1")) {
				Toast.makeText(this, "请等待审核", Toast.LENGTH_SHORT).show();
			}
			// popwindow_comment is created only by the bottom-bar click, which opens the form
			// before any comment can be sent.
			popwindow_comment.dismiss();
		}
	}

	// 10 评论图片返回；0 评论列表发表了评论，刷新评论数
	@Override
	public void disposeMsg(int what, Object o) {
		// Code 10 carries the path of an image picked through pop; it is previewed and kept for
		// upload. Code 0 reloads the detail to refresh the comment count.
		if (what == 10) {
			pop.hide();
			imgpath = o.toString();
			// decodeFile returns null for an unreadable file, which leaves the preview empty while
			// imgpath still holds the path.
			Bitmap bitmap = BitmapFactory.decodeFile(imgpath);
			img.setImageBitmap(bitmap);
		} else if (what == 0) {
			dataLoad(new int[]{0});
		}
	}

	private void initView() {
		lay = (RelativeLayout) findViewById(R.act_infodetail.lay);
		header = (HeaderLayout) findViewById(R.act_infodetail.head);
		img_main = (MImageView) findViewById(R.act_infodetail.img);
		rl_comment = (RelativeLayout) findViewById(R.act_infodetail.rl_comment);
		tv_comment = (TextView) findViewById(R.act_infodetail.tv_comment);
		bottomlay = (RelativeLayout) findViewById(R.act_infodetail.bottomlay);
		webview = (WebView) findViewById(R.act_infodetail.webView);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The comment form is inflated once and reused by every comment popup, so typed text and
		// the picked image persist between openings until a comment is published.
		addcommentlay = (LinearLayout) inflater.inflate(R.layout.item_commentlay, null);
		et_comment = (EditText) addcommentlay.findViewById(R.item_commentlay.et_comment);
		com_ratingbar = (RatingBar) addcommentlay.findViewById(R.item_commentlay.ratingBar);
		// The rating bar is hidden, and no rating is put into the comment request.
		com_ratingbar.setVisibility(View.GONE);
		btn_comment = (Button) addcommentlay.findViewById(R.item_commentlay.btn_comment);
		img = (ImageView) addcommentlay.findViewById(R.item_commentlay.img);
		pop = new PopDetailAddCommentPhoto(this, lay);
		tv_count = (TextView) addcommentlay.findViewById(R.item_commentlay.tv_count);
		view_more = inflater.inflate(R.layout.view_more, null);
		popwindow_more = new PopupWindow(view_more, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popwindow_more.setOutsideTouchable(true);

		header.setBackground(this.getResources().getDrawable(R.drawable.bg_navb_02));
		header.setLeftBtn(R.drawable.btn_title_white_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header.setTitleAndColor("详情", this.getResources().getColor(R.color.titlecolor));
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
		// These menu rows live in the inflated view_more layout, so they are looked up there
		// rather than in the activity.
		rl_collect = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_collect);
		rl_share = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_share);
		rl_textsize = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_textsize);
		rl_schedule = (RelativeLayout) view_more.findViewById(R.act_infodetail.rl_schedule);
		img_collect = (ImageView) view_more.findViewById(R.act_infodetail.img_collect);
		// The booking row stays hidden until a detail reply has showBook equal to 1.
		rl_schedule.setVisibility(View.GONE);

		// Every clickable view shares the OnClick logic, which switches on the view id.
		rl_collect.setOnClickListener(new OnClick());
		rl_share.setOnClickListener(new OnClick());
		rl_textsize.setOnClickListener(new OnClick());
		rl_schedule.setOnClickListener(new OnClick());

		img_main.setOnClickListener(new OnClick());
		bottomlay.setOnClickListener(new OnClick());
		rl_comment.setOnClickListener(new OnClick());
		img.setOnClickListener(new OnClick());
		btn_comment.setOnClickListener(new OnClick());
		et_comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Remaining characters are 140 minus the current length; for example, 135 typed
				// characters shows 5, and the toast fires when exactly 0 remain.
				int temp = 140 - s.length();
				tv_count.setText("" + temp);
				if (temp == 0) {
					Toast.makeText(ActInfoDetail.this, "已达到字数上限", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	//配置WEBVIEW------------------------------

	@SuppressLint("JavascriptInterface")
	private void initWebViewConfig() {
		mWebSettings = webview.getSettings();
		mWebSettings.setPluginState(PluginState.ON);
		mWebSettings.setAllowFileAccess(true);
		mWebSettings.setBlockNetworkImage(false);
		mWebSettings.setBlockNetworkLoads(false);
		mWebSettings.setDomStorageEnabled(true);
		// JavaScript must be on for the injected click script and the imagelistner bridge to work.
		mWebSettings.setJavaScriptEnabled(true);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		// 网页中点击图片时调用的接口
		webview.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
		webview.setWebViewClient(new WebViewClient() {

			// 链接在本WebView中打开
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this WebView; returning true tells the WebView that the app
				// has handled the navigation.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The injection runs after every finished page, including pages reached by
				// following links, so images there are clickable too.
				addJSClickListner();//页面加载完成后，为图片添加点击事件
			}
		});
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
		 * From API 17 on, only methods with this annotation can be called from page JavaScript.
		 */
		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			if (!img.equals("")) {
				String position = null;
				// 匹配图集中的图片
				for (int i = 0; i < htmlimgList.size(); i++) {
					// A src matches when it ends with a list entry, and the position is 1-based;
					// for example, a match on the third entry gives "3". With no match, the
					// gallery opens with no position extra.
					if (img.endsWith(htmlimgList.get(i))) {
						position = "" + (i + 1);
						break;
					}
				}
				// 启动图集
				Intent intent = new Intent(ActInfoDetail.this, ActGallery.class);
				intent.putExtra("imgShow", htmlimgList);
				if (position != null) {
					intent.putExtra("postion", position);
				}
				startActivity(intent);
			}
		}
	}

	/**
	 * On success it shows a toast and reports the share with code 3; on failure it shows the error
	 * code, and on cancel it does nothing.
	 */
	private class ShareListener implements FrontiaSocialShareListener {
		public void onSuccess() {
			Toast.makeText(ActInfoDetail.this, "分享成功", Toast.LENGTH_SHORT).show();
			dataLoad(new int[]{3});
		}

		public void onFailure(int errCode, String errMsg) {
			Toast.makeText(ActInfoDetail.this, "错误码 " + errCode, Toast.LENGTH_SHORT).show();
		}

		public void onCancel() {
		}
	}

	// 设置分享内容
	private void setShareText(String str) {
		// Both the share text and F.appdownloadimg must be non-empty. The image is downloaded on a
		// new thread, and the share panel then opens on the UI thread.
		if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(F.appdownloadimg)) {
			mImageContent.setTitle("资讯");
			mImageContent.setContent(str);
			mImageContent.setLinkUrl(F.appdownloadurl);
			new Thread(new Runnable() {
				public void run() {
					Bitmap bitmap = null;
					try {
						bitmap = getImageBitmap(F.appdownloadimg);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// If the download throws, image stays null and the panel still opens without
					// image data.
					final Bitmap image = bitmap;
					runOnUiThread(new Runnable() {
						public void run() {
							mImageContent.setImageData(image);
							mSocialShare.show(getWindow().getDecorView(), mImageContent, FrontiaSocialShare.FrontiaTheme.LIGHT, new ShareListener());
						}
					});
				}
			}).start();
		} else {
			Toast.makeText(this, "分享二维码或信息不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This opens the URL's stream, decodes it and closes the stream in finally. Exceptions reach
	 * the caller, and decodeStream gives null for data it cannot decode.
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

	// 设置字号
	private void showTextSize() {
		// The array order matches the option labels, so which indexes it directly; for example,
		// "大" is index 2 and gives LARGER.
		final WebSettings.TextSize[] sizes = new WebSettings.TextSize[]{WebSettings.TextSize.SMALLER,
				WebSettings.TextSize.NORMAL, WebSettings.TextSize.LARGER, WebSettings.TextSize.LARGEST};
		new AlertDialog.Builder(this).setTitle("字号").setItems(new String[]{"小", "中", "大", "特大"},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mWebSettings.setTextSize(sizes[which]);
					}
				}).create().show();
	}

	//点击事件-----------------------------------
	public class OnClick implements OnClickListener {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//收藏
			case R.act_infodetail.rl_collect:
				// Favoriting needs both F.USER_ID and F.VERIFY to be non-empty; otherwise the
				// login screen opens.
				if (F.USER_ID.length() > 0 && F.VERIFY.length() > 0) {
					if (isfavorites == 0) {
						dataLoad(new int[]{1});
					} else if (isfavorites == 1) {
						dataLoad(new int[]{2});
					}
				} else {
					startActivity(new Intent(ActInfoDetail.this, ActLogin.class));
				}
				break;
			//分享
			case R.act_infodetail.rl_share:
				// infoTitle is null before the detail reply arrives, and in that case setShareText
				// shows its empty-content toast.
				setShareText(infoTitle);
				break;
			//字号
			case R.act_infodetail.rl_textsize:
				popwindow_more.dismiss();
				showTextSize();
				break;
			//预约
			case R.act_infodetail.rl_schedule:
				popwindow_more.dismiss();
				// Only F.USER_ID is checked here; the row is visible only after a detail reply, so
				// info is already set.
				if (TextUtils.isEmpty(F.USER_ID)) {
					startActivity(new Intent(ActInfoDetail.this, ActLogin.class));
				} else {
					Intent it = new Intent(ActInfoDetail.this, ActSchedule.class);
					it.putExtra("infoid", infoId);
					it.putExtra("infoTitle", infoTitle);
					// The property list is copied into an ArrayList so it can be put into the
					// intent as a Serializable extra.
					it.putExtra("propertylist", new ArrayList<MPInfoList.MsgPropertyInfo>(info.getPropertyListList()));
					it.putExtra("scheduletype", "1");
					startActivity(it);
				}
				break;
			//查看大图
			case R.act_infodetail.img:
				Intent show = new Intent(ActInfoDetail.this, ActImageShow.class);
				show.putExtra("imgShow", info.getImgMain());
				startActivity(show);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				break;
			//评论
			case R.act_infodetail.bottomlay:
				// A new full-screen, focusable popup is built on each click around the shared
				// form. INPUT_METHOD_NEEDED lets the keyboard appear over it.
				popwindow_comment = new PopupWindow(addcommentlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				popwindow_comment.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popwindow_comment.setFocusable(true);
				// The current screen is captured from lay's drawing cache and blurred to form the
				// popup background.
				lay.buildDrawingCache();
				Bitmap snapshot = lay.getDrawingCache();
				// Devices above JELLY_BEAN (API 16) use the RenderScript ScriptIntrinsicBlur,
				// which needs API 17; older ones use FrostedBitmap.fastblur. Both use radius 6.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					// The blur writes into a mutable copy, so the drawing-cache bitmap itself is
					// left unchanged.
					Bitmap overlay = snapshot.copy(snapshot.getConfig(), true);
					RenderScript rs = RenderScript.create(ActInfoDetail.this);
					Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
					Allocation outputAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
					ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
					blur.setRadius(6);
					blur.setInput(overlayAlloc);
					blur.forEach(outputAlloc);
					outputAlloc.copyTo(overlay);
					// The RenderScript objects are released once the result has been copied back
					// into overlay.
					overlayAlloc.destroy();
					outputAlloc.destroy();
					blur.destroy();
					rs.destroy();
					popwindow_comment.setBackgroundDrawable(new BitmapDrawable(overlay));
				} else {
					Bitmap blurred = FrostedBitmap.fastblur(ActInfoDetail.this, snapshot, 6);
					popwindow_comment.setBackgroundDrawable(new BitmapDrawable(blurred));
				}
				popwindow_comment.showAtLocation(lay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				InputMethodManager imm = (InputMethodManager) et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(et_comment, 0);
				break;
			//所有评论
			case R.act_infodetail.rl_comment:
				Intent it3 = new Intent(ActInfoDetail.this, ActCommentsList.class);
				it3.putExtra("infoId", infoId);
				it3.putExtra("topicType", topicType);
				startActivity(it3);
				break;
			//评论添加图片
			case R.item_commentlay.img:
				InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden before the photo picker opens over the form.
				inputManager.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
				pop.show();
				pop.setType(30);
				break;
			//发表评论
			case R.item_commentlay.btn_comment:
				et_comment.clearFocus();
				if (F.USER_ID.length() > 0) {
					// The trimmed text must be non-empty, so whitespace-only comments are
					// rejected, but the untrimmed text is what gets sent.
					if (et_comment.getText().toString().trim().length() > 0) {
						commentbuilder = MEDiscuss.MsgDiscussInfo.newBuilder();
						commentbuilder.setInfoId(infoId);
						commentbuilder.setInfo(et_comment.getText().toString());
						commentbuilder.setIsAnony("0");
						commentbuilder.setType(topicType);
						if (imgpath != null) {
							byte[] data = getImgData(imgpath);
							// If the file cannot be read, no request is made and the form stays as
							// it is.
							if (data == null) {
								Toast.makeText(ActInfoDetail.this, "图片读取失败", Toast.LENGTH_SHORT).show();
								return;
							}
							// The file bytes are wrapped in a protobuf ByteString for the image
							// field.
							ByteString.Output out = ByteString.newOutput();
							try {
								out.write(data);
							} catch (IOException e) {
								e.printStackTrace();
							}
							commentbuilder.setImgByte(out.toByteString());
						}
						dataLoad(new int[]{5});
					} else {
						Toast.makeText(ActInfoDetail.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
					}
				} else {
					startActivity(new Intent(getApplicationContext(), ActLogin.class));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * onPaiZhao and onBengDi both open ActStreamCamera with the count; they differ only in the
	 * type extra, "2" and "1".
	 */
	public void onPaiZhao(int count) {
		Intent it = new Intent(ActInfoDetail.this, ActStreamCamera.class);
		it.putExtra("type", "2");
		it.putExtra("count", count);
		startActivity(it);
	}

	public void onBengDi(int count) {
		Intent it = new Intent(ActInfoDetail.this, ActStreamCamera.class);
		it.putExtra("type", "1");
		it.putExtra("count", count);
		startActivity(it);
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks. Any IOException, including a missing
	 * file, is logged and gives null, and the stream is closed either way.
	 */
	private byte[] getImgData(String path) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(path);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outStream.write(buffer, 0, len);
			}
			outStream.flush();
			return outStream.toByteArray();
		} catch (IOException e) {
			Log.e("log", "get img", e);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page and session timing start here and are ended by the matching calls in onPause; the
		// WebView is resumed and paused with the activity.
		MobclickAgent.onPageStart("InfoDetail"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		webview.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InfoDetail");
		MobclickAgent.onPause(this);
		webview.onPause();
	}

	@Override
	public void destroy() {
		super.destroy();
		// The WebView is destroyed after the base teardown, when the page is gone for good.
		webview.destroy();
	}
}
