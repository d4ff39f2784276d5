/*
 * Shows one shop's detail list for a column. The "shopid", "columnId" and "shopname" extras are
 * copied from the launching Intent into fields. start(1) calls the PageRun, which sends an
 * "MPShopDetail" request with the id and columnId. The reply sets the header title to the shop's
 * show name, adds one adapter over its list, and ends paging at once, so only one page is ever
 * loaded.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.draderel.iappk.generalgateway.adapter.AdaStoreDetailList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShop;

//商家菜单详情

public class ActProductInfo extends MActivity {
	private HeaderLayout head;
	public String shopId,columnId,shopname;

	private PageListView list;
	private MPShop.MsgShopInfo.Builder shopinfo;
	LayoutInflater inflater;
	View view;
	boolean falg = false;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_product);
		// An extra that is absent leaves its field null.
		if(getIntent().getStringExtra("shopid") != null){
			shopId = getIntent().getStringExtra("shopid");
		}
		if(getIntent().getStringExtra("columnId") != null){
			columnId = getIntent().getStringExtra("columnId");
		}
		if(getIntent().getStringExtra("shopname") != null){
			shopname = getIntent().getStringExtra("shopname");
 		}
		this.initView();
	}

	private void initView() {
		this.inflater = LayoutInflater.from(this);
		this.view = this.inflater.inflate(R.layout.no_more_view, null);

		this.head = (HeaderLayout) findViewById(R.act_product.head);
		this.head.setDefultBack(this);

		this.list = (PageListView) findViewById(R.act_product.list);
		this.list.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// The page number is ignored; type 0 is the only case in dataLoad that sends a
				// request.
				dataLoad(new int[] { 0 });
			}
		});
		this.list.setLoadView(new FootLoadingShow(this));
		this.list.start(1);
	}

	/*
	 * 数据加载
	 */
	public void dataLoad(int[] type) {
		switch (type[0]) {
		case 0:
			loadData(new Updateone[] { new Updateone("MPShopDetail",new String[][] { { "id", this.shopId }, { "columnId", this.columnId } }) });
			return;
		default:
			return;
		}
	}

	public void disposeMessage(Son son) throws Exception {
		if ((son.build != null)
				&& (son.getMetod().equals("MPShopDetail"))) {
			shopinfo = (MPShop.MsgShopInfo.Builder) son.build;
			head.setTitle(shopinfo.getShowName());
			// The shop name from the Intent is passed to the adapter, apart from the show name
			// used for the title.
			AdaStoreDetailList adapter = new AdaStoreDetailList(this, shopinfo.getListList(),shopname);
			list.addData(adapter);
			// Calling endPage right after the first reply stops any further page requests.
			list.endPage();
		}
	}
}
