/*
 * Lists a shop's products in a paged, pull-to-refresh list and lets the user delete one.
 * PageListView calls PageRun, which requests MPShopDetail for shopId and columnId; the reply
 * becomes an adapter, paging is ended and a "no more" footer is added. Deleting goes through
 * deleteInfo, which stores the id, asks for confirmation and sends MPUserInformationUpdate with
 * status "0"; success reloads the list. disposeMsg code 0 reloads too.
 */
package com.draderel.iappk.generalgateway.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.draderel.iappk.generalgateway.adapter.AdaProductManage;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

/**
 * 产品管理
 */
public class ActProductManage extends MActivity {

	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView plist;
	LayoutInflater inflater;
	private View view;
	/**
	 * These default to empty and are replaced by intent extras when present. They are sent with
	 * every detail request and passed on to the add screen.
	 */
	public String shopId = "";
	private String columnId = "";
	/**
	 * Set by deleteInfo right before the code 1 request reads it.
	 */
	private String infoId;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("ActProductManage");
		setContentView(R.layout.act_mybusiness);
		if (getIntent().getStringExtra("shopId") != null)
			shopId = getIntent().getStringExtra("shopId");
		if (getIntent().getStringExtra("columnId") != null)
			columnId = getIntent().getStringExtra("columnId");
		head = (HeaderLayout) findViewById(R.mybusiness.head);
		prv = (PullReloadView) findViewById(R.mybusiness.pullReloadView);
		plist = (PageListView) findViewById(R.mybusiness.list);
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.no_more, null);
		head.setDefultBack(this);
		head.setTitle("产品管理");
		head.setBtnRight2("添加", R.drawable.btn_add_message_selector,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ActProductManage.this, ActProductInfoAdd.class);
						intent.putExtra("shopId", shopId);
						intent.putExtra("columnId", columnId);
						startActivity(intent);
					}
				});
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (view != null) {
					// The footer is removed before reloading, so the list shows no "no more"
					// footer while the new reply is pending.
					plist.removeFooterView(view);
				}
				LoadShow = false;
				plist.reload();
			}
		});
		plist.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// The page number is not sent, so every call fetches the same shop detail. endPage
				// in the reply stops further paging after the first result.
				dataLoad(new int[] { 0 });
			}
		});
		plist.setLoadView(new FootLoadingShow(this));
		// This triggers the first load through PageRun.
		plist.start(1);
	}

	@Override
	public void dataLoad(int[] type) {
		if (type[0] == 0) {
			loadData(new Updateone[] { new Updateone("MPShopDetail",
					new String[][] { { "id", shopId }, { "columnId", columnId } }) });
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
				&& son.getMetod().equals("MPShopDetail")) {
			MPShop.MsgShopInfo.Builder build = (MPShop.MsgShopInfo.Builder) son.build;
			AdaProductManage adapter = new AdaProductManage(this,
					build.getListList());
			plist.addData(adapter);
			plist.endPage();
			// Removing before adding keeps a single footer when a reply arrives again after a
			// reload.
			plist.removeFooterView(view);
			plist.addFooterView(view);
			plist.setFooterDividersEnabled(false);
		}
		if (son.getMetod().equals("MPUserInformationUpdate")) {
			// A failed delete shows nothing, and the list stays as it was.
			if (son.getError() == 0) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				plist.reload();
			}
		}
		// This runs after every reply, so the pull indicator stops whichever request came back.
		prv.refreshComplete();
	}

	@Override
	public void disposeMsg(int type, Object obj) {
		// 产品发布成功后刷新列表
		if (type == 0) {
			plist.reload();
		}
	}

	public void deleteInfo(final String infoid) {
		infoId = infoid;
		new AlertDialog.Builder(this).setTitle("确定删除该产品？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dataLoad(new int[] { 1 });
					}
				}).setNegativeButton("取消", null).create().show();
	}

}
