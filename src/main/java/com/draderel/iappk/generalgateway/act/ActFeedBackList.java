/*
 * Shows feedback entries as a paged list fetched with the "MPFeedBackList" request. PageListView
 * calls the PageRun with a page number, which is stored in mpage before dataLoad sends it along
 * with a page size of PAGECOUNT. disposeMessage wraps each reply in an adapter and appends it to
 * the list. A page shorter than PAGECOUNT ends paging and shows the inflated no_more view as a
 * footer, and pull-to-refresh removes that footer before reloading from the start.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.adapter.AdaFeedBackList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPFeedBack;

import java.util.List;

/**
 * @category 历史记录
 */
public class ActFeedBackList extends MActivity {

	private HeaderLayout header;

	private PageListView mPageListview;

	private PullReloadView mPullReload;
	LayoutInflater inflater;

	/**
	 * Page size sent to the server and also the threshold for spotting the last page.
	 */
	private int PAGECOUNT = 10;
	
	int mpage=0;
	View view;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_appointlist);
		inflater = LayoutInflater.from(this);
		// Footer shown once there are no more pages; it is kept in a field so refresh and the
		// last-page branch remove the same instance.
		view = inflater.inflate(R.layout.no_more, null);
		header = (HeaderLayout) this.findViewById(R.appointlist.head);
		header.setDefultBack(this);

		header.setTitle("我的意见");
		

		mPullReload = (PullReloadView) this
				.findViewById(R.appointlist.pullreloadview);
		mPageListview = (PageListView) this.findViewById(R.appointlist.listview);

		mPullReload.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (view != null) {
					// Drop the end-of-list footer so the reloaded list doesn't carry it over from
					// the earlier pass.
					mPageListview.removeFooterView(view);
				}
				mPageListview.reload();

			}
		});

		mPageListview.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// mpage must be set before dataLoad, which reads it when building the request.
				mpage =page;
				dataLoad(new int[] { 0 });
				MLog.D("page:" + page);
			}

		});
		mPageListview.setLoadView(new FootLoadingShow(this));
		mPageListview.start(1);

	}

	@Override
	public void dataLoad(int[] what) {
		// Only the code 0 passed by the PageRun triggers the list request.
		if (what[0] == 0)
			loadData(new Updateone[] { new Updateone("MPFeedBackList",
					new String[][] { { "page", "" + mpage },
								{ "pagecount", "" + PAGECOUNT } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.getMetod().equals("MPFeedBackList")) {

			List<MPFeedBack.MsgFeedBack> listList = ((MPFeedBack.MsgFeedBackList.Builder) son.build).getListList();
			AdaFeedBackList ada = new AdaFeedBackList(this,
					listList);
			mPageListview.addData(ada);
			mPullReload.refreshComplete();
			// Example: with PAGECOUNT 10, a reply of 7 entries marks the last page, while a full
			// 10 lets the list ask for the next page.
			if (listList.size() < PAGECOUNT) {
				mPageListview.endPage();
				// Removing before adding keeps the footer from being attached twice when several
				// short replies arrive.
				mPageListview.removeFooterView(view);
           
				mPageListview.addFooterView(view);
				mPageListview.setFooterDividersEnabled(false);
			}
		}
	}

}
