/*
 * Base screen with a header, a pull-to-refresh wrapper and a paged list. create binds the views,
 * sets the paging and refresh callbacks and then calls mcreate, which starts the list at page 1.
 * The fields are protected and mcreate is public, so a subclass can reach the views and change the
 * starting step.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * Menu分类列表预设Activity
 * 
 * 
 */
public class ActSortList extends MActivity {
	protected HeaderLayout header;// 菜单标题
	protected PageListView list;// 内容List
	protected PullReloadView prv;// 下拉刷新
	protected LinearLayout mBottomLay;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_listview);
		header = (HeaderLayout) findViewById(R.listview.head);
		prv = (PullReloadView) findViewById(R.id.pullReloadView);
		list = (PageListView) findViewById(R.listview.list);
		mBottomLay = (LinearLayout) findViewById(R.listview.bottom);

		list.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// 加载更多
				Log.i("ListViewPage: ", "" +page);
			}
		});
		list.setLoadView(new FootLoadingShow(this));
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Turns off LoadShow before a pull refresh, then reloads the list.
				LoadShow = false;
				list.reload();
			}
		});
		mcreate();

	}

	public void mcreate() {
		list.start(1);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SortList");
		MobclickAgent.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SortList");
		MobclickAgent.onPause(this);
	}
}
