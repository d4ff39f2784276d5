/*
 * Lists links for one column, with title and column taken from the "Title" and "columnId" intent
 * extras, in pages of 18 items from the "MPLinks" request. PageListView calls the PageRun with a
 * page number, which is stored as a string in mPage before dataLoad builds the request.
 * disposeMessage appends an adapter per reply and ends paging when a page is short or the reply
 * has no body. refreshComplete runs at the end of each disposeMessage call, so the pull-to-refresh
 * indicator stops either way. Refresh removes the no_more footer and reloads from the start.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaFriendlyLink;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPLinks;

public class ActFriendlyLink extends MActivity {
	private String mPage;
	private PageListView plist;
	private PullReloadView prv;
	private HeaderLayout head;
	private String title;
	private String columnId;
	LayoutInflater inflater;
	View view;
	@Override
	protected void create(Bundle savedInstanceState) {
		// Missing extras leave title and columnId null.
		if (getIntent().getStringExtra("Title") !=null)
		{
			title=getIntent().getStringExtra("Title");
		}
		if (getIntent().getStringExtra("columnId") !=null)
		{
			columnId=getIntent().getStringExtra("columnId");
		}

		setContentView(R.layout.act_friendlylink);
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.no_more, null);
		head = (HeaderLayout) this.findViewById(R.friendlylink.head);
		prv = (PullReloadView) findViewById(R.friendlylink.pullReloadView);
		plist = (PageListView) findViewById(R.friendlylink.list);
		head.setDefultBack(this);
		head.setTitle(title);
		plist.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				mPage = "" + page;
				dataLoad();
			}
		});

		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (view != null) {
					plist.removeFooterView(view);
				}
				plist.reload();

			}
		});
		plist.setLoadView(new FootLoadingShow(this));
		plist.start(1);
		this.LoadShow = false;
	}

	@Override
	public void dataLoad(int[] what) {
		// This ignores what, so every dataLoad call sends the request with the current mPage.
		loadData(new Updateone[] { new Updateone("MPLinks",
				new String[][] { { "columnId", columnId }, { "page", mPage },
						{ "pagecount", "18" } }) });
	}

	@SuppressWarnings("unchecked")
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.getMetod().equals("MPLinks")) {
			MPLinks.MsgLinksList.Builder build = (MPLinks.MsgLinksList.Builder) son.build;
			AdaFriendlyLink ada = new AdaFriendlyLink(this,
					build.getListList());
			plist.addData(ada);
			// 18 must match the pagecount sent in dataLoad; for example, 12 links marks the last
			// page, while 18 means more may follow.
			if (build.getListList().size() < 18) {
				plist.endPage();
				// Removing first keeps a single footer if this branch runs more than once.
				plist.removeFooterView(view);
				plist.addFooterView(view);
				plist.setFooterDividersEnabled(false);
			}
		} else if (son.build == null && son.getMetod().equals("MPLinks")) {
			plist.endPage();
		}

		prv.refreshComplete();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FriendlyLink"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FriendlyLink");
		MobclickAgent.onPause(this);
	}
}
