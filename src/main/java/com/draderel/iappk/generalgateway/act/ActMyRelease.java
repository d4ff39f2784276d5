/*
 * Lists the signed-in user's own posts page by page and lets the user delete them. PageListView
 * calls the PageRun with a page number, which is stored in mPage and sent in an
 * "MPUserInformationList" request for 12 items. Each reply adds an adapter for that page. A reply
 * with fewer than 12 items ends paging and shows a "no more" footer. deleteInfo stores the id and,
 * after the user confirms, sends "MPUserInformationUpdate" with status 0; a reply with error 0
 * shows a toast and reloads the list.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaMyRelease;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

public class ActMyRelease extends MActivity {

	// 我的投稿
	private int mPage = 1;
	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView plist;
	LayoutInflater inflater;
	/**
	 * Holds the id of the post awaiting deletion; deleteInfo sets it before the update request
	 * reads it.
	 */
	private String infoId;
	private View view;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_mybusiness);
		head = (HeaderLayout) findViewById(R.mybusiness.head);
		prv = (PullReloadView) findViewById(R.mybusiness.pullReloadView);
		plist = (PageListView) findViewById(R.mybusiness.list);
		inflater = LayoutInflater.from(this);
		// The end-of-list footer is inflated once, with no parent, so it can be added to and
		// removed from the list as paging ends or restarts.
		view = inflater.inflate(R.layout.no_more, null);
		head.setDefultBack(this);
		head.setTitle("我的投稿");
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (view != null) {
					// Pull-to-refresh drops the end footer first so it doesn't sit under the
					// reloaded rows.
					plist.removeFooterView(view);
				}
				LoadShow = false;
				plist.reload();
			}
		});
		plist.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				mPage = page;
				// Type 0 selects the list request in dataLoad; type 1 is the delete request.
				dataLoad(new int[] { 0 });
			}
		});
		plist.setLoadView(new FootLoadingShow(this));
		plist.start(1);
	}

	@Override
	public void dataLoad(int[] type) {
		if (type[0] == 0) {
			// "page" is the value the last PageRun call stored in mPage; "pagecount" 12 must match
			// the size check in disposeMessage.
			loadData(new Updateone[] { new Updateone(
					"MPUserInformationList",
					new String[][] { { "accountId", F.USER_ID },
							{ "page", mPage + "" }, { "pagecount", "12" } }) });
		} else if (type[0] == 1) {
			loadData(new Updateone[] { new Updateone(
					"MPUserInformationUpdate",
					new String[][] { { "accountId", F.USER_ID },
							{ "infoId", infoId }, { "status", "0" } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null
				&& son.getMetod().equals(
						"MPUserInformationList")) {
			MPInfoList.MsgInfoDetail.Builder build = (MPInfoList.MsgInfoDetail.Builder) son.build;
			AdaMyRelease adapter = new AdaMyRelease(this,
					build.getInfoListList());
			plist.addData(adapter);
			// Example: a page returning 7 items is under 12, so paging stops; a full page of 12
			// lets another page be requested.
			if (build.getInfoListList().size() < 12) {
				plist.endPage();
				// The footer is removed before it is added so repeated end-of-list replies don't
				// add it twice.
				plist.removeFooterView(view);
				plist.addFooterView(view);
				plist.setFooterDividersEnabled(false);
			}
		} else if (son.getMetod().equals("MPUserInformationList") && mPage == 1) {
			plist.setAdapter(null);
			plist.endPage();
			plist.removeFooterView(view);
			plist.addFooterView(view);
			plist.setFooterDividersEnabled(false);
		}
		if (son.getMetod().equals("MPUserInformationUpdate")) {
			if (son.getError() == 0) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				plist.reload();
			}
		}
		// The pull-to-refresh indicator is ended after every reply, whatever its method.
		prv.refreshComplete();
	}

	/**
	 * Only stores the id and asks for confirmation; pressing cancel leaves the list as it is.
	 */
	public void deleteInfo(final String infoid) {
		infoId = infoid;
		new AlertDialog.Builder(this).setTitle("确定删除该信息？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dataLoad(new int[] { 1 });
					}
				}).setNegativeButton("取消", null).create().show();
	}

}
