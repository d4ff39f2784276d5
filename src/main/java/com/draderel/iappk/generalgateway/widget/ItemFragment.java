/*
 * Fragment that shows one column either as a paged, pull-to-refresh list of info items under a
 * focus banner, or as an embedded web page, depending on whether a "link" argument is present. For
 * the list, initView wires the pull view and PageListView so that each page request stores its
 * page number and triggers dataLoad, which requests "MPInfoList" for that page. disposeMessage
 * then groups the returned items into rows according to SHOW_TYPE and appends them. For the web
 * page, initWebViewConfig configures the WebView and forwards full-screen custom views to the
 * FrameSortAg host activity. The inflated view is cached in contextView and reused whenever the
 * fragment's view is created again.
 */
package com.draderel.iappk.generalgateway.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.mdx.mobile.activity.MFragment;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.draderel.iappk.generalgateway.adapter.AdaFocus;
import com.draderel.iappk.generalgateway.adapter.AdaInfoList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.ArrayList;
import java.util.List;

public class ItemFragment extends MFragment {
	private View contextView;// 缓存,主要用于减缓view创建过程,同时保存控件位置状态用
	private PageListView mListView;
	private DragChangeView mDragChangeView;
	private HeaderLayout head;
	private LinearLayout layout;
	private PullReloadView pullView;
	/**
	 * Row grouping mode read by disposeMessage; it is replaced with F.showtype when the list
	 * layout is inflated.
	 */
	private int SHOW_TYPE = F.SHOW_TYPE_ONE;
	private String tid = "";
	public String columnId = "";
	private String link = "";
	private TextView tv_nodata;
	private WebSettings mWebSettings;
	/**
	 * Page of the request in flight, set from PageListView's callback before each load and sent as
	 * "page"; disposeMessage also checks it to tell an empty first page from an exhausted later
	 * one.
	 */
	private int mPage = 1;
	/**
	 * Sent as "isFavorites"; nothing in this class changes it from 0.
	 */
	private int isFavorites = 0;
	/**
	 * 无更多数据时显示
	 */
	private View view;
	public WebView webview;
	LayoutInflater inflater;
	private FrameLayout frameLayout = null;
	public WebChromeClient chromeClient = null;
	/**
	 * Checked by the chrome client: non-null means a custom view counts as showing, so new show
	 * requests are declined and hide requests are forwarded.
	 */
	public View myView = null;
	public WebChromeClient.CustomViewCallback myCallBack = null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later onCreateView the cached view may still be attached to its old parent, and
		// adding a view that already has a parent throws, so it is detached first.
		if (contextView != null) {
			ViewGroup parent = (ViewGroup) contextView.getParent();
			if (parent != null)
				parent.removeView(contextView);
		} else {
			// First creation only: getArguments() is dereferenced directly, so the fragment must
			// be created with an arguments Bundle; missing keys keep the empty-string defaults.
			Bundle args = getArguments();
			if (args.getString("tid") != null)
				tid = args.getString("tid");
			if (args.getString("columnId") != null)
				columnId = args.getString("columnId");
			if (args.getString("link") != null)
				link = args.getString("link");
			// An empty link selects the native list layout; any non-empty link selects the web
			// page layout.
			if(link.length()==0)
			{
				contextView = inflater.inflate(R.layout.act_info_show, container,
						false);
				// The global F.showtype overrides the default row mode for the list.
				SHOW_TYPE = F.showtype;
				initView();
			}
			else if(link.length()>0)
			{
				contextView = inflater.inflate(R.layout.act_webview, container,
						false);
				frameLayout = (FrameLayout) contextView
						.findViewById(R.act_webview.framelayout);
				layout = (LinearLayout) contextView
						.findViewById(R.act_webview.layout);
				head = (HeaderLayout) contextView
						.findViewById(R.act_webview.head);
				head.setVisibility(View.GONE);
				webview = (WebView) contextView
						.findViewById(R.act_webview.webView);
				initWebViewConfig();
				webview.loadUrl(link);
			}
		
			// webview stays null in the list branch, so state is restored only for the web page
			// layout.
			if (savedInstanceState != null && webview != null)
				webview.restoreState(savedInstanceState);
		}
		return contextView;
	}

	@Override
	protected void create(Bundle savedInstanceState) {

	}
	private void getControlls(){
		try {
			ZoomButtonsController controller = (ZoomButtonsController) Class
					.forName("android.webkit.WebView")
					.getMethod("getZoomButtonsController").invoke(webview);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 初始化
	 */
	private void initView() {
		LoadShow = false;
		inflater = LayoutInflater.from(getActivity());
		// Footer for the end of the data, inflated without a parent so it can be added to and
		// removed from the list footer repeatedly.
		view = inflater.inflate(R.layout.no_more, null);
		tv_nodata = (TextView) contextView.findViewById(R.infoList.nodata);
		mListView = (PageListView) contextView.findViewById(R.infoList.list);
		mDragChangeView = (DragChangeView) contextView
				.findViewById(R.infoList.DragChangeView);
		pullView = (PullReloadView) contextView
				.findViewById(R.infoList.pullReloadView);
		mDragChangeView.setAutoMove(true);
		// A pull refresh removes the end-of-data footer before reloading, because disposeMessage
		// adds it again when a short page ends the list.
		pullView.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (view != null)
					mListView.removeFooterView(view);
				mListView.reload();
			}
		});
		// PageListView reports the page it wants; storing it in mPage before dataLoadByDelay lets
		// dataLoad send it.
		mListView.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int curpage) {
				mPage = curpage;
				dataLoadByDelay(null);
			}
		});
		mListView.setLoadView(new FootLoadingShow(getActivity()));
		// Starts paging at page 1, which triggers the first load.
		mListView.start(1);
	}

	/**
	 * 接口链接获取
	 */
	@Override
	public void dataLoad(int... what) {
		// Asks for 12 items per page; disposeMessage uses the same 12 to detect the last page.
		loadData(new Updateone("MPInfoList", new String[][] { { "typeId", tid },
				{ "page", "" + mPage }, { "pagecount", "12" },
				{ "columnId", columnId },
				{ "isFavorites", "" + isFavorites } }));
	}

	/**
	 * 接口返回数据处理
	 */
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.mgetmethod.equals("MPInfoList")) {
			if (son.build != null) {
				MPInfoList.MsgInfoDetail.Builder builder = (MPInfoList.MsgInfoDetail.Builder) son.build;
				List<MPInfoList.MsgFocus> ltf = builder.getFocusListList();
				// The focus banner is shown only when the response carries focus items; otherwise
				// it is hidden.
				if (ltf != null && !ltf.isEmpty()) {
					AdaFocus adaFocus = new AdaFocus(getActivity(), ltf);
					mDragChangeView.setVisibility(View.VISIBLE);
					mDragChangeView.setAdapter(adaFocus);
				} else {
					mDragChangeView.setVisibility(View.GONE);
				}
				List<MPInfoList.MsgInfo> lt = builder.getInfoListList();
				if (lt != null && lt.size() != 0) {
					// Rows are appended only when the global show type is nonzero.
					if (F.showtype != 0) {
						List<MPInfoList.MsgInfo[]> temp = new ArrayList<MPInfoList.MsgInfo[]>();
						// Each list row is an array of items, and the mode decides how many items
						// share a row.
						switch (SHOW_TYPE) {
						// Pairs items: with 5 items, i = 0 takes 0 and 1 and moves on to 2, i = 2
						// takes 2 and 3, and i = 4 takes 4 alone, giving rows [0,1], [2,3], [4].
						case F.SHOW_TYPE_THREE:
							mListView.setDivider(getResources().getDrawable(
									R.color.none));
							for (int i = 0; i < lt.size(); i++) {
								if (i + 1 < lt.size()) {
									temp.add(new MPInfoList.MsgInfo[] {
											lt.get(i), lt.get(i + 1) });
									i++;
								} else {
									temp.add(new MPInfoList.MsgInfo[] { lt
											.get(i) });
								}
							}
							break;
						// Groups items in threes, with any remainder in a shorter last row: 7
						// items give [0,1,2], [3,4,5], [6], and 5 items give [0,1,2], [3,4].
						case F.SHOW_TYPE_TWO:
							mListView.setDivider(getResources().getDrawable(
									R.color.none));
							for (int i = 0; i < lt.size(); i++) {
								if (i + 2 < lt.size()) {
									temp.add(new MPInfoList.MsgInfo[] {
											lt.get(i), lt.get(i + 1),
											lt.get(i + 2) });
									i = i + 2;
								} else if (i + 1 < lt.size()) {
									temp.add(new MPInfoList.MsgInfo[] {
											lt.get(i), lt.get(i + 1) });
									i++;
								} else {
									temp.add(new MPInfoList.MsgInfo[] { lt
											.get(i) });
								}
							}
							break;
						// Any other mode puts one item per row.
						default:
							for (int i = 0; i < lt.size(); i++) {
								temp.add(new MPInfoList.MsgInfo[] { lt.get(i) });
							}
							break;
						}
						AdaInfoList ada = new AdaInfoList(getActivity(), temp);
						// The adapter needs the same mode to lay out each row.
						ada.setType(SHOW_TYPE);
						mListView.addData(ada);

					}
				}
				// Fewer than 12 items means this was the last page, so paging stops and the
				// end-of-data footer is shown; it is removed first so it appears at most once.
				if (lt.size() < 12) {// 不足一页
					mListView.endPage();
					mListView.removeFooterView(view);
					mListView.addFooterView(view);
					mListView.setFooterDividersEnabled(false);
				}
			} else {
				// No response body: on the first page the list is empty, so the banner is hidden
				// and the no-data text is shown; on later pages the list just ends with the
				// footer.
				if (mPage == 1) {
					mDragChangeView.setVisibility(View.GONE);
					mListView.endPage();
					tv_nodata.setVisibility(View.VISIBLE);
				} else {
					mListView.endPage();
					mListView.removeFooterView(view);
					mListView.addFooterView(view);
					mListView.setFooterDividersEnabled(false);
				}
			}
		}
		// Ends any pull-refresh animation for every message, including messages for other methods.
		pullView.refreshComplete();
	}

	@SuppressLint("JavascriptInterface")
	private void initWebViewConfig() {
		mWebSettings = webview.getSettings();
		// Built-in zoom is turned on with its on-screen buttons hidden, directly on Honeycomb and
		// later and otherwise through getControlls.
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebSettings.setDisplayZoomControls(false);
		} else {
			getControlls();
		}
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		// Pages are always fetched from the network and never served from the cache.
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
		// File URLs are blocked, and on Jelly Bean and later file pages may not read other files
		// or other origins.
		mWebSettings.setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mWebSettings.setAllowFileAccessFromFileURLs(false);
			mWebSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		mWebSettings.setBlockNetworkImage(false);
		mWebSettings.setBlockNetworkLoads(false);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置无滚动条
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Appends the marker to the platform's default user agent rather than replacing it.
		String userAgentString = mWebSettings.getUserAgentString();
		userAgentString += " Rong/2.0";
		mWebSettings.setUserAgentString(userAgentString);
		// This later call overrides the setSupportZoom(true) above, so zoom support ends up off.
		mWebSettings.setSupportZoom(false);
		mWebSettings.setLoadWithOverviewMode(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link the page follows is loaded inside this WebView rather than handed to
				// another app.
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public WebResourceResponse shouldInterceptRequest(WebView view,
					String url) {
				return super.shouldInterceptRequest(view, url);
			}
		});
		chromeClient = new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// Only one custom view (such as full-screen video) is allowed: if myView is set,
				// the new one is declined at once through onCustomViewHidden; otherwise the host
				// activity, which must be a FrameSortAg, shows it.
				if (myView != null) {
					callback.onCustomViewHidden();
					return;
				}
				((FrameSortAg)getActivity()).ShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				// Hiding is forwarded to the host only while myView marks a custom view as
				// showing.
				if (myView == null) {
					return;
				}
				((FrameSortAg)getActivity()).HideCustomView();
			}
		};
		webview.setWebChromeClient(chromeClient);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onPause() {
		// Page analytics: the "ShowInfo" span starts in onResume and ends here.
		MobclickAgent.onPageEnd("ShowInfo");
		// Caches the current view so the next onCreateView reuses it instead of inflating again.
		contextView = getView();
		// Pauses extra page processing of the WebView while the fragment is paused.
		if (webview != null)
			webview.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowInfo");
	}

}
