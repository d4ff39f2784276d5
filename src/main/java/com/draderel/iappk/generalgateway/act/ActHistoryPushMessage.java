/*
 * Shows push message history as a paged list from the "MPPushList" request, 10 entries per page.
 * The PageRun stores the page number in mPage and calls dataLoad, which sends it together with
 * pagecount. disposeMessage appends an adapter per reply and ends paging on a short page.
 * Pull-to-refresh clears LoadShow and reloads the list from the start.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.adapter.AdaPushMsgList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPPush;

/**
 * @category 全部消息
 *
 */
public class ActHistoryPushMessage extends MActivity{
	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView mListView;
	private int mPage = 1;
	/**
	 * Page size sent to the server and the threshold for spotting the last page; for example, 4
	 * entries out of 10 ends paging.
	 */
	private int pagecount = 10;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_push_message_box);
		initview();
	}
	private void initview() {
		head = (HeaderLayout)findViewById(R.id.head_common);
		mListView = (PageListView) findViewById(R.id.lv_pagelist);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		head.setDefultBack(this);
		head.setTitle("我的消息");
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				LoadShow = false;
				mListView.reload();
			}
		});
		mListView.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				mPage = page;
				dataLoad();				
			}
		});
		mListView.setLoadView(new FootLoadingShow(this));
		mListView.start(1);
	}
	@Override
	public void dataLoad(int[] what) {
		// This ignores what, so every call requests the page currently held in mPage.
		loadData(
				new Updateone[] { 
						new Updateone("MPPushList", 
								new String[][]{{"page", "" + mPage}, { "pagecount", pagecount + "" }})
						});
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null && son.getMetod().equals("MPPushList")) {
			MPPush.MsgPushList.Builder list = (MPPush.MsgPushList.Builder) son.build;
			AdaPushMsgList ada = new AdaPushMsgList(this, list.getListList());
			mListView.addData(ada);
			if (list.getListList().size() < pagecount) {
				mListView.endPage();
			}
			// Only a reply with a body reaches this line, so a reply without one leaves the
			// refresh indicator running.
			prv.refreshComplete();
		}
	}
}
