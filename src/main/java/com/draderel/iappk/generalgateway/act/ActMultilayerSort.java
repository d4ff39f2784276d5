/*
 * Shows one level of a nested category tree. When the intent carries a category node, the screen
 * lists that node's children directly. Without one, it asks the server for "MPInfoType" with the
 * column id. Tapping an item opens one of three screens: another instance of this screen for the
 * next level, a web view, or the detail screen. columnId, contribute and contributeCheck are
 * forwarded to each deeper level, so every level keeps the same column and posting settings.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaMultilayerSort;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoType;

import java.util.List;

public class ActMultilayerSort extends ActSortList implements AdapterView.OnItemClickListener {
	public static final String TAG = "ActMultilayerSort";

	MPInfoType.MsgInfoType sort;

	String mtilte = "";

	/**
	 * 文章栏目ID
	 * 
	 */
	String columnId;
	/**
	 * 是否打开投稿
	 * 
	 */
	String contribute = "";
	/**
	 * 标记发布文章信息验证
	 * 
	 */
	String contributeCheck = "";

	@Override
	public void mcreate() {
		setId("ActMultilayerSort");
		// sort stays null when no node extra is present, which makes the page loader below query
		// the server instead of reading local children.
		sort = (MPInfoType.MsgInfoType) getIntent().getSerializableExtra("ActMultilayerSort");
		mtilte = getIntent().getStringExtra("Title");
		// Each extra is copied only when present, so contribute and contributeCheck keep "" as
		// default while columnId stays null.
		if (getIntent().getStringExtra("columnId") != null) {
			columnId = getIntent().getStringExtra("columnId");
		}
		if (getIntent().getStringExtra("contribute") != null) {
			contribute = getIntent().getStringExtra("contribute");
		}
		if (getIntent().getStringExtra("contributeCheck") != null) {
			contributeCheck = getIntent().getStringExtra("contributeCheck");
		}
		header.setTitle(mtilte);
		// 后退事件
		header.setLeftBtn(R.drawable.btn_title_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		list.setOnItemClickListener(this);
		list.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// A screen opened with a node shows its children without any network call; only a
				// root screen without a node sends a request.
				if (sort == null) {
					dataLoad(null);
				} else {
					showData(sort.getChildTypeInfoList());
				}
			}

		});
		list.start(1);
		// The posting button appears only for the exact value "1"; the default "" or any other
		// value leaves it out.
		if (contribute.equals("1")) {
			header.setBtnRight2("投稿", R.drawable.btn_add_message_selector, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The user counts as logged in only when both F.USER_ID and F.VERIFY are
					// non-empty; otherwise the button opens the login screen instead.
					if (!TextUtils.isEmpty(F.USER_ID) && !TextUtils.isEmpty(F.VERIFY)) {
						intent.setClass(ActMultilayerSort.this, ActInfoRelease.class);
						intent.putExtra("contributeCheck", contributeCheck);
						intent.putExtra("columnId", columnId);
						ActMultilayerSort.this.startActivity(intent);
					} else {
						// 用户没有登陆，跳转到登陆界面
						intent.setClass(ActMultilayerSort.this, ActLogin.class);
						ActMultilayerSort.this.startActivity(intent);
					}
				}
			});
		}
	}

	@Override
	public void dataLoad(int[] type) {
		// Only a null type sends the request; any non-null array does nothing here.
		if (type == null) {
			loadData(new Updateone[] { new Updateone("MPInfoType", new String[][] { { "id", "00" }, { "columnId", columnId } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// A non-zero error skips the list update, but the pull-refresh indicator is still closed
		// below.
		if (son.getError() == 0) {
			@SuppressWarnings("rawtypes")
			MPInfoType.MsgInfoType.Builder build = (MPInfoType.MsgInfoType.Builder) son.build;
			if (build != null) {
				showData(build.getChildTypeInfoList());
			}
		}
		prv.refreshComplete();
	}

	@Override
	public void disposeMsg(int type, Object object) {
		// Clearing sort makes the reload go to the server, because the page loader queries only
		// when sort is null.
		if (type == 0) {
			// 刷新数据
			sort = null;
			mtilte = null;
			list.reload();
		}
	}

	private void showData(List<MPInfoType.MsgInfoType> list2) {
		// A null list adds no adapter and does not end paging.
		if (list2 != null) {
			AdaMultilayerSort ada = new AdaMultilayerSort(this, list2);
			list.addData(ada);
			list.endPage();
		}
	}

	@Override
	public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View v, int position, long rowId) {
		// The list wraps the real adapter in a HeaderViewListAdapter, so it is unwrapped to reach
		// the AdaMultilayerSort items.
		MPInfoType.MsgInfoType info = ((AdaMultilayerSort) (((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())).get(position);
		// The URL wins over children. Three children with an empty URL open a deeper level. Any
		// non-empty URL opens the web view. No children and no URL open the detail screen by id.
		if (info.getChildTypeInfoList().size() > 0 && info.getUrl().length() == 0) {
			Intent intent = new Intent(this, ActMultilayerSort.class);
			intent.putExtra("ActMultilayerSort", info);
			intent.putExtra("Title", info.getName());
			intent.putExtra("columnId", columnId);
			intent.putExtra("contribute", contribute);
			intent.putExtra("contributeCheck", contributeCheck);
			startActivity(intent);
		} else if (info.getUrl().length() > 0) {
			Intent intent = new Intent(this, ActInfoWebView.class);
			intent.putExtra("link", info.getUrl());
			intent.putExtra("Title", info.getName());
			intent.putExtra("showhead", "show");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ActInfoShow.class);
			intent.putExtra("tid", info.getId());
			intent.putExtra("Title", info.getName());
			intent.putExtra("columnId", columnId);
			intent.putExtra("contribute", contribute);
			intent.putExtra("contributeCheck", contributeCheck);
			startActivity(intent);
		}
	}
}
