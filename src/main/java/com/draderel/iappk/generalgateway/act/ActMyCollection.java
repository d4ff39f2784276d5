/*
 * Shows the user's favourite columns. On create it requests "MPColumns" with isFavorites "1", and
 * the returned list is added to the page list in one go, after which paging ends. Page time is
 * reported to Umeng analytics under "MyCollection" between resume and pause.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaMyCollection;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPColumns;

import java.util.List;

/**
 * 我的收藏列表
 * 
 * 
 */
public class ActMyCollection extends MActivity {

	protected PageListView listView;
	protected LinearLayout mBottomLay;
	protected HeaderLayout header;

	private List<MPColumns.MsgColumnInfo> list;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_mycollection);

		header = (HeaderLayout) findViewById(R.listview.head);
		header.setDefultBack(this);
		header.setTitle("我的收藏");

		listView = (PageListView) findViewById(R.listview.list);
		// Type 0 is the only request this screen handles.
		dataLoad(new int[] { 0 });
	}

	@Override
	public void dataLoad(int[] type) {
		// type[0] is read directly, so callers must pass an array with at least one element; other
		// values send nothing.
		switch (type[0]) {
		case 0:
			// 收藏与频道
			loadData(new Updateone[] { new Updateone("MPColumns", new String[][] { { "isFavorites", "1" } }) });
			break;
		default:
			break;
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A reply without a body leaves the list empty.
		if (son.build != null) {
			MPColumns.MsgColumnList.Builder builder = (MPColumns.MsgColumnList.Builder) son.build;
			list = builder.getListList();
			showData(list);
		}
	}

	private void showData(List<MPColumns.MsgColumnInfo> list2) {
		// An empty or null list returns before endPage, so paging is not closed in that case.
		if (list2 == null || list2.size() == 0)
			return;
		AdaMyCollection ada = new AdaMyCollection(this, list2);
		listView.addData(ada);
		listView.endPage();
	}

	private void initView() {

	}

	public class Onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			default:

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCollection");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCollection");
		MobclickAgent.onPause(this);
	}

}
