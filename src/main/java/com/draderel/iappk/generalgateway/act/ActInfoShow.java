/*
 * Shows a paged list of information items for one type id and column, with an optional carousel of
 * focus items above it. The list asks for each page through the PageRun callback, which stores the
 * page number and starts a delayed load. dataLoad then sends the MPInfoList request for that page.
 * disposeMessage fills the carousel, groups the items into rows of one, two or three according to
 * SHOW_TYPE, and appends the rows. A page shorter than 12 ends paging and shows the no-more
 * footer. When contribute is "1", a header button opens either login or the release screen.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaFocus;
import com.draderel.iappk.generalgateway.adapter.AdaInfoList;
import com.draderel.iappk.generalgateway.widget.DragChangeView;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

import java.util.ArrayList;
import java.util.List;

public class ActInfoShow extends MActivity {
	/**
	 * Overwritten in create from F.showtype; the switch in disposeMessage uses this copy to decide
	 * how many items share a row.
	 */
	private int SHOW_TYPE = F.SHOW_TYPE_ONE;
	/**
	 * Empty defaults keep the request parameters and header title non-null when an extra is
	 * absent.
	 */
	private String tid = "", title = "";
	public String columnId = "";
	public String contribute = "";// 投稿
	public String contributeCheck = "";
	public static final String TAG = "ActInfoShow";
	private HeaderLayout head;//顶部布局文件
	private DragChangeView mDragChangeView;// 图片轮播控件
	private PageListView mListView;//列表
	private PullReloadView pullView;//下拉刷新和上拉加载
	LayoutInflater inflater;
	private View view;//没有更多内容的显示的底部
	private TextView tv_nodata;//无数据显示
	/**
	 * Set by PageRun before each load; dataLoad reads this field rather than taking the page as an
	 * argument.
	 */
	private int mPage = 1;
	/**
	 * Only assigned here, so every request sends "0" for isFavorites.
	 */
	private int isFavorites = 0;
	

	@Override
	protected void create(Bundle savedInstanceState) {
		setId(TAG);
		setContentView(R.layout.act_info_show);
		Bundle bundle = getIntent().getExtras();
		if(bundle.getString("tid")!=null){
			tid = bundle.getString("tid");
		}
		
		if (getIntent().getStringExtra("Title") != null) {
			title = getIntent().getStringExtra("Title");
		}

		if (getIntent().getStringExtra("columnId") != null) {
			columnId = getIntent().getStringExtra("columnId");
		}
		if (getIntent().getStringExtra("contribute") != null) {
			contribute = getIntent().getStringExtra("contribute");
		}
		if (getIntent().getStringExtra("contributeCheck") != null) {
			contributeCheck = getIntent().getStringExtra("contributeCheck");
		}
		// Copied once here, but disposeMessage also checks F.showtype directly before it groups
		// anything.
		SHOW_TYPE = F.showtype;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(this);
		// Inflated once and reused as the end-of-list footer; later code removes it before adding
		// it so it appears at most once.
		view = inflater.inflate(R.layout.no_more, null);
		head = (HeaderLayout) findViewById(R.infoList.headerLayout);
		head.setVisibility(View.VISIBLE);
		head.setDefultBack(this);
		head.setTitle(title);
		tv_nodata=(TextView)findViewById(R.infoList.nodata);
		mListView = (PageListView) findViewById(R.infoList.list);
		mDragChangeView = (DragChangeView) findViewById(R.infoList.DragChangeView);// 轮播
		pullView = (PullReloadView) findViewById(R.infoList.pullReloadView);
		mDragChangeView.setAutoMove(true);
		pullView.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// The footer is removed before reloading, so it does not sit under fresh pages; a
				// short page adds it back.
				if (null != view) {
					mListView.removeFooterView(view);
				}
				mListView.reload();
			}
		});
		mListView.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int pagenow) {
				// Stored first because dataLoad builds the "page" parameter from mPage.
				mPage = pagenow;
				dataLoadByDelay(null);
			}
		});
		mListView.setLoadView(new FootLoadingShow(this));
		// Requests page 1, which goes through PageRun and dataLoad.
		mListView.start(1);
		// The field defaults to "", so this comparison is fine when the extra was not passed.
		if (contribute.equals("1")) {
			head.setBtnRight2("投稿", R.drawable.btn_add_message_selector,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							// Either field empty means not logged in: login is opened with this
							// screen's TAG as jumptype; otherwise the release screen gets this
							// column and its check flag.
							if(TextUtils.isEmpty(F.USER_ID)||TextUtils.isEmpty(F.VERIFY)){
								intent.setClass(ActInfoShow.this, ActLogin.class);
								intent.putExtra("jumptype", TAG);
								startActivity(intent);
							}else{
								intent.setClass(ActInfoShow.this, ActInfoRelease.class);
								intent.putExtra("columnId", columnId);
								intent.putExtra("contributeCheck", contributeCheck);
								startActivity(intent);
							}
						}
					});
		}
	}

	@Override
	public void dataLoad(int[] types) {
		// The pagecount of 12 matches the size check in disposeMessage that decides the last page.
		loadData(new Updateone[] { new Updateone("MPInfoList", new String[][] {
				{ "typeId", this.tid },
				{ "page", this.mPage + "" },
				{ "pagecount","12" }, { "columnId", this.columnId },
				{"isFavorites",""+this.isFavorites}}) });
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// After the base handling, any message sent here reloads the list.
		super.disposeMsg(type, obj);
		mListView.reload();
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if ((son != null) && (son.mgetmethod.equals("MPInfoList"))) {
			if (son.build != null) {
				// The cast relies on an MPInfoList reply carrying an MsgInfoDetail builder.
				MPInfoList.MsgInfoDetail.Builder builder = (MPInfoList.MsgInfoDetail.Builder) son.build;
				List<MPInfoList.MsgFocus> list = builder.getFocusListList();
				if ((list != null) && (!list.isEmpty())) {
					AdaFocus adaFocus = new AdaFocus(this, list);
					mDragChangeView.setVisibility(View.VISIBLE);
					mDragChangeView.setAdapter(adaFocus);
				} else {
					mDragChangeView.setVisibility(View.GONE);
				}
				List<MPInfoList.MsgInfo> list2 = builder.getInfoListList();
				if (list2 != null && list2.size() != 0) {
					// When F.showtype is 0, no rows are built or added, although the page-end
					// check below still runs.
					if (F.showtype != 0) {
						List<MPInfoList.MsgInfo[]> data = new ArrayList<MPInfoList.MsgInfo[]>();
						switch (SHOW_TYPE) {
						case F.SHOW_TYPE_TWO:
							// 每行三项
							mListView.setDivider(getResources().getDrawable(R.color.none));
							// Groups in threes and then skips the consumed items; the loop's own
							// i++ supplies the last step. Example with 7 items: rows [0,1,2],
							// [3,4,5], [6].
							for (int i = 0; i < list2.size(); i++) {
								MPInfoList.MsgInfo[] itemdata;
								if (i + 2 < list2.size()) {
									itemdata = new MPInfoList.MsgInfo[] {
											list2.get(i),
											list2.get(i + 1),
											list2.get(i + 2) };
									i += 2;
								} else if (i + 1 < list2.size()) {
									itemdata = new MPInfoList.MsgInfo[] {
											list2.get(i),
											list2.get(i + 1) };
									i += 1;
								} else {
									itemdata = new MPInfoList.MsgInfo[] { list2.get(i) };
								}
								data.add(itemdata);
							}
							break;
						case F.SHOW_TYPE_THREE:
							// 每行两项
							mListView.setDivider(getResources().getDrawable(R.color.none));
							// Groups in pairs; with 5 items: [0,1], [2,3], [4].
							for (int i = 0; i < list2.size(); i++) {
								MPInfoList.MsgInfo[] itemdata;
								if (i + 1 < list2.size()) {
									itemdata = new MPInfoList.MsgInfo[] {
											list2.get(i),
											list2.get(i + 1) };
									i += 1;
								} else {
									itemdata = new MPInfoList.MsgInfo[] { list2.get(i) };
								}
								data.add(itemdata);
							}
							break;
						default:
							for (int i = 0; i < list2.size(); i++) {
								MPInfoList.MsgInfo[] itemdata = new MPInfoList.MsgInfo[] { list2
										.get(i) };
								data.add(itemdata);
							}
							break;
						}
						AdaInfoList ada = new AdaInfoList(this, data);
						ada.setType(SHOW_TYPE);
						mListView.addData(ada);
					}
				}

				// Fewer than 12 items marks the last page. For example, 7 items ends paging and
				// attaches the footer, removing it first so it is not added twice.
				if (list2.size() < 12) {
					mListView.endPage();
					mListView.removeFooterView(view);
					mListView.addFooterView(view);
					mListView.setFooterDividersEnabled(false);
				}
			}
		}

		// A reply with no body hides the carousel, stops paging and shows the no-data text.
		if (son.build==null && son.mgetmethod.equals("MPInfoList")) {
			mDragChangeView.setVisibility(View.GONE);
			mListView.endPage();
			tv_nodata.setVisibility(View.VISIBLE);
		}

		// Runs for every message, so the pull indicator stops after data, after an empty reply and
		// after any other method.
		pullView.refreshComplete();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InfoShow");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InfoShow");
		MobclickAgent.onPause(this);
	}

	@Override
	public void closeLoad() {
		super.closeLoad();
		this.LoadShow = false;
	}

}
