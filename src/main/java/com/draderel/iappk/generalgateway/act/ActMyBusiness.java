/*
 * Lists the shops of the logged-in user, requesting "MPUserShop" for F.USER_ID twelve per page.
 * The page loader stores the requested page in mPage and then calls dataLoad, which reads it.
 * Pull-to-refresh removes the "no more" footer and reloads from page one. A reply with fewer than
 * twelve shops ends paging and shows the footer.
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
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaMyBusiness;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

/**
 * 我的商户
 * 
 * 
 */
public class ActMyBusiness extends MActivity {

	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView plist;
	private View view;
	LayoutInflater inflater;
	/**
	 * Written by the page loader just before each request, so dataLoad always sends the page being
	 * loaded.
	 */
	private int mPage = 1;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_mybusiness);
		head = (HeaderLayout) findViewById(R.mybusiness.head);
		prv = (PullReloadView) findViewById(R.mybusiness.pullReloadView);
		plist = (PageListView) findViewById(R.mybusiness.list);

		inflater = LayoutInflater.from(this);
		// The "no more" footer is inflated once and reused; it is removed before every add so it
		// never appears twice.
		view = inflater.inflate(R.layout.no_more, null);

		head.setDefultBack(this);
		head.setTitle("我的商户");

		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (view != null)
					plist.removeFooterView(view);
				// LoadShow is cleared before reloading on pull-to-refresh.
				LoadShow = false;
				plist.reload();
			}
		});
		plist.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				mPage = page;
				dataLoad(null);
			}
		});
		plist.setLoadView(new FootLoadingShow(this));
		plist.start(1);
	}

	@Override
	public void dataLoad(int[] type) {
		loadData(new Updateone[] { new Updateone("MPUserShop", new String[][] { { "accountId", F.USER_ID }, { "page", mPage + "" }, { "pagecount", "12" } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {

		if (son.build != null) {
			if (son.getMetod().equals("MPUserShop")) {
				MPShop.MsgShopList.Builder builder = (MPShop.MsgShopList.Builder) son.build;
				AdaMyBusiness adapter = new AdaMyBusiness(this, builder.getListList());
				plist.addData(adapter);
				// Twelve matches the page size sent in the request: a page of 12 keeps paging
				// open, while a page of 7 is taken as the last page.
				if (builder.getListList().size() < 12) {
					plist.endPage();
					plist.removeFooterView(view);
					plist.addFooterView(view);
					plist.setFooterDividersEnabled(false);
				}
			}
		}
		// Runs for every reply, including ones with no body or another method, so the refresh
		// spinner always closes.
		prv.refreshComplete();
	}
}
