/*
 * Lists the user's favourites in one column, 12 per page. typeId 0 shows articles from
 * "MPInfoList"; typeId 1, and 3 mapped onto 1, shows shops from "MPShop". For shops, a location
 * listener stores latitude and longitude, and paging sends no request until both are known; the
 * first fix triggers a reload. The header button toggles the adapters between edit and done
 * states. delList sends "MEFavoritesRemove" and reloads the list on success.
 */
package com.draderel.iappk.generalgateway.act;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.LocationListener;
import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaMyCollectionList;
import com.draderel.iappk.generalgateway.adapter.AdaMyCollectionStoreList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;
import com.alvinor.wifi.probuffer.portal.MPShop;

import java.util.List;

/**
 * 我的收藏List
 * 
 * 
 */
public class ActMyCollectionList extends MActivity {

	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView plist;
	private View view;

	public String columnId = "";
	private String typeId = "";
	/**
	 * Set by the page loader before dataLoad reads it for the "page" parameter.
	 */
	private int mPage = 1;
	private boolean isSave = false;// 编辑状态

	private AdaMyCollectionList adapterInfo;
	private AdaMyCollectionStoreList adapterShop;

	LayoutInflater inflater;
	private String lat = "";
	private String lng = "";
	private LocationListener mLocationListener;
	/**
	 * Ensures only the first location fix reloads the list; later fixes just refresh lat and lng
	 * for the next request.
	 */
	private boolean located = false;// 判断首次加载

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_mycollectionlist);
		if (getIntent().getStringExtra("columnId") != null) {
			columnId = getIntent().getStringExtra("columnId");
		}
		if (getIntent().getStringExtra("typeId") != null) {
			typeId = getIntent().getStringExtra("typeId");
		}
		// Remapped before parsing, so 3 gets the location listener and the shop list, and removals
		// send type "1".
		if (typeId.equals("3")) {
			// 类型3按1处理
			typeId="1";
		}
		initView();
		// typeId must be numeric; without the extra it stays "" and parseInt throws. Only case 1
		// creates a listener, so typeId 0 never uses location.
		switch (Integer.parseInt(typeId)) {
		case 1:
			mLocationListener = new LocationListener() {

				@Override
				public void onLocationChanged(Location location) {
					// 刷新数据
					if (location != null) {
						lat = String.valueOf(location.getLatitude());
						lng = String.valueOf(location.getLongitude());
						if (!located) {
							plist.reload();
							located = true;
						}
					}
				}
			};
			break;
		}
	}

	@Override
	protected void resume() {
		MobclickAgent.onPageStart("MyCollectionList");
		MobclickAgent.onResume(this);
		// Location updates run only while the screen is in front, and only for the shop list.
		if (mLocationListener != null) {
			Frame.MAP.getmBMapMan().getLocationManager().requestLocationUpdates(mLocationListener);
			Frame.MAP.start();
			Frame.MAP.getmBMapMan().getLocationManager().enableProvider(1);
		}
	}

	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("MyCollectionList");
		MobclickAgent.onPause(this);
		if (mLocationListener != null) {
			Frame.MAP.getmBMapMan().getLocationManager().removeUpdates(mLocationListener);
			Frame.MAP.getmBMapMan().getLocationManager().disableProvider(1);
			if (Frame.MAP.getmBMapMan() != null) {
				Frame.MAP.stop();
			}
		}
	}

	private String infoId;

	/**
	 * Stores the id that the type-2 request reads.
	 */
	public void delList(String dataId) {
		infoId = dataId;
		dataLoad(new int[] { 2 });
	}

	@Override
	public void dataLoad(int[] type) {
		switch (type[0]) {
		case 0:
			// 文章信息
			loadData(new Updateone[] { new Updateone("MPInfoList", new String[][] { { "columnId", columnId }, { "info_type", "2" }, { "distance", "" },
					{ "orderCondition", "0" }, { "typeId", "" }, { "lng", lng }, { "lat", lat }, { "page", mPage + "" }, { "pagecount", "12" },
					{ "isFavorites", "1" } // 1显示已收藏
			}) });
			break;
		case 1:
			// 店铺信息
			loadData(new Updateone[] { new Updateone("MPShop",
					new String[][] { { "columnId", columnId }, { "typeId", "" }, { "isFavorites", "1" }, // 1显示已收藏
					{ "lng", lng }, { "lat", lat }, { "page", mPage + "" }, { "pagecount", "12" } }) });
			break;
		case 2:
			// 取消收藏
			loadData(new Updateone[] { new Updateone("MEFavoritesRemove", new String[][] { { "infoId", infoId }, { "type", typeId } }) });
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void disposeMessage(Son son) throws Exception {

		// Every article page builds a fresh adapter, resets it to flag 0 and leaves edit mode,
		// with the header showing "编辑" again.
		if (son.build != null && son.getMetod().equals("MPInfoList")) {
			MPInfoList.MsgInfoDetail.Builder builder = (MPInfoList.MsgInfoDetail.Builder) son.build;
			List<MPInfoList.MsgInfo> list = builder.getInfoListList();
			adapterInfo = new AdaMyCollectionList(this, list);
			head.setSaveBtn("编辑");
			isSave = false;
			if (adapterInfo != null) {
				adapterInfo.flag = 0;
				adapterInfo.notifyDataSetChanged();
			}
			plist.addData(adapterInfo);
			// Fewer than 12 rows marks the last page, for example 5 rows ends paging and adds the
			// footer.
			if (adapterInfo.getCount() < 12) {
				plist.endPage();
				plist.removeFooterView(view);
				plist.addFooterView(view);
				plist.setFooterDividersEnabled(false);
			}
		} else if (son.build == null && son.getMetod().equals("MPInfoList")) {
			if (mPage == 1) {
				plist.setAdapter(null);
				plist.removeFooterView(view);
				plist.addFooterView(view);
				plist.setFooterDividersEnabled(false);
			}
			plist.endPage();
		}
		if (son.build != null) {
			if (son.getMetod().equals("MPShop")) {
				MPShop.MsgShopList.Builder builder = (MPShop.MsgShopList.Builder) son.build;
				List<MPShop.MsgShopInfo> list = builder.getListList();

				adapterShop = new AdaMyCollectionStoreList(this, list);
				head.setSaveBtn("编辑");
				isSave = false;
				if (adapterShop != null) {
					adapterShop.flag = 0;
					adapterShop.notifyDataSetChanged();
				}
				plist.addData(adapterShop);
				// Same page-size rule as for articles: a page of 12 shops keeps paging open.
				if (adapterShop.getCount() < 12) {
					plist.endPage();
					plist.removeFooterView(view);
					plist.addFooterView(view);
					plist.setFooterDividersEnabled(false);
				}
			}
		}
		if (son.getMetod().equals("MEFavoritesRemove")) {
			// On success the whole list reloads from page one, so the removed item disappears.
			if (son.getError() == 0) {
				// 删除成功
				plist.reload();
			}
		}
		// Called for every reply, so the refresh spinner closes whatever method answered.
		prv.refreshComplete();
	}

	private void initView() {

		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.no_more, null);

		head = (HeaderLayout) findViewById(R.act_mycollectionlist.head);
		prv = (PullReloadView) findViewById(R.act_mycollectionlist.pullReloadView);
		plist = (PageListView) findViewById(R.act_mycollectionlist.list);

		head.setDefultBack(this);
		head.setTitle("我的收藏");
		head.setSaveBtn("编辑");
		head.setSaveBtn(R.drawable.btn_b_click, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header button sets flag 2 when entering edit mode and 1 when leaving it;
				// loads reset it to 0. A typeId other than 0 or 1 does nothing.
				switch (Integer.parseInt(typeId)) {
				case 0:
					if (!isSave) {
						head.setSaveBtn("完成");
						if (adapterInfo != null) {
							adapterInfo.flag = 2;
							adapterInfo.notifyDataSetChanged();
						}
						isSave = true;
					} else {
						head.setSaveBtn("编辑");
						if (adapterInfo != null) {
							adapterInfo.flag = 1;
							adapterInfo.notifyDataSetChanged();
						}
						isSave = false;
					}
					break;
				case 1:
					if (!isSave) {
						head.setSaveBtn("完成");
						if (adapterShop != null) {
							adapterShop.flag = 2;
							adapterShop.notifyDataSetChanged();
						}
						isSave = true;
					} else {
						head.setSaveBtn("编辑");
						if (adapterShop != null) {
							adapterShop.flag = 1;
							adapterShop.notifyDataSetChanged();
						}
						isSave = false;
					}
					break;
				default:
				}
			}
		});
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (view != null)
					plist.removeFooterView(view);
				LoadShow = false;
				plist.reload();
			}
		});
		plist.setLoadData(new PageListView.PageRun() {
			@Override
			public void run(int page) {
				mPage = page;

				switch (Integer.parseInt(typeId)) {
				case 0:
					// 信息
					isSave = false;
					if (adapterInfo != null)
						adapterInfo.flag = 0;
					dataLoad(new int[] { 0 });
					break;
				case 1:
					// 店铺
					isSave = false;
					if (adapterShop != null)
						adapterShop.flag = 0;
					// Shops need both coordinates. Before the first fix the spinner is closed with
					// no request, and the location listener reloads once a fix arrives.
					if (!lat.equals("") && !lng.equals("")) {
						dataLoad(new int[] { 1 });
					} else {
						prv.refreshComplete();// 尚未定位，不发请求，收起刷新
					}
					break;
				}
			}
		});
		plist.setLoadView(new FootLoadingShow(this));
		plist.start(1);
	}

	public class OnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			v.getId();
		}
	}
}
