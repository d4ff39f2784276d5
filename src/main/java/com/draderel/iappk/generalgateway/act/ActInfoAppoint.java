/*
 * Shows the user's appointments as a paged list with pull-to-refresh. PageListView calls PageRun
 * with a page number, which is stored in mpage, and dataLoad then requests "MPResList" for that
 * page with a page size of PAGECOUNT. disposeMessage appends each returned page and stops paging
 * once a page comes back shorter than PAGECOUNT, adding a "no more" footer. Pulling down removes
 * the footer and reloads the list, and message code 0 in disposeMsg also reloads it.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaInfoAppoint;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;

import java.util.List;

public class ActInfoAppoint extends MActivity {
	private HeaderLayout header;
	private PageListView mPageListview;
	private PullReloadView mPullReload;
	/**
	 * Used both as the requested page size and as the short-page threshold. A page of 3 items,
	 * being fewer than 5, is treated as the last.
	 */
	private int PAGECOUNT = 5;
	LayoutInflater inflater;
	View view;
	int mpage = 1;

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActInfoAppoint"); 
		setContentView(R.layout.act_appointlist);
		inflater = LayoutInflater.from(this);
		// A single footer view is inflated once and reused, and it is removed before being added
		// so it never appears twice.
		view = inflater.inflate(R.layout.no_more, null);
		header = (HeaderLayout) findViewById(R.appointlist.head);
		header.setDefultBack(this);
		header.setTitle("我的预约");

		mPullReload = (PullReloadView) findViewById(R.appointlist.pullreloadview);
		mPageListview = (PageListView) findViewById(R.appointlist.listview);

		mPullReload.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {

				if (view != null)
					mPageListview.removeFooterView(view);
				LoadShow = false;
				mPageListview.reload();
			}
		});
		mPageListview.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				// mpage must be set before dataLoad, because the request reads it.
				mpage = page;
				dataLoad(new int[] { 0 });
			}
		});
		mPageListview.setLoadView(new FootLoadingShow(this));
		mPageListview.start(1);
	}

	@Override
	public void dataLoad(int[] ints) {
		if (ints[0] == 0) {
			loadData(new Updateone[] { new Updateone("MPResList",
					new String[][] { { "page", mpage + "" }, { "pagecount", PAGECOUNT + "" } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (null != son) {
			if (son.metod.equals("MPResList")) {
				if (son.build != null) {
					MPResList.MsgResList.Builder build = (MPResList.MsgResList.Builder) son
							.getBuild();
					if (null != build) {
						List<MPResList.MsgResInfo> mlist = build.getListList();
						// An empty page adds nothing and leaves paging as it is.
						if (!mlist.isEmpty()) {
							AdaInfoAppoint adp = new AdaInfoAppoint(this, mlist);
							mPageListview.addData(adp);
							if (mlist.size() < PAGECOUNT) {
								mPageListview.endPage();
								// Removing the footer first keeps repeated short pages from
								// stacking footers.
								mPageListview.removeFooterView(view);
								mPageListview.addFooterView(view);
								mPageListview.setFooterDividersEnabled(false);
							}
						}

					} else {
						if (mPageListview.getAdapter() != null) {
							mPageListview.endPage();
						}

					}
				}

				else {
					// A reply with no body on the first page ends paging and shows a "no data"
					// toast, while on later pages it only ends paging.
					if (mpage <= 1) {
						mPageListview.endPage();
						Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
					} else {
						mPageListview.endPage();
					}
				}
			}
		}
		// Runs after every reply, including a null one, so the pull indicator always stops.
		mPullReload.refreshComplete();
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		super.disposeMsg(what, obj);
		if (what == 0) {
			mPageListview.reload();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("My appointments");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("My appointments");
		MobclickAgent.onPause(this);
	}

}
