/*
 * Lists a shop's appointments ten per page, filtered by a status tab, and sends approve, refuse
 * and not-arrived updates for them. PageListView calls back with a page number, which is stored in
 * mPage and sent with the current status filter in an MPResList request. Each reply adds an
 * adapter page, and paging ends with a no-more footer once a page holds fewer than ten items. Tab
 * changes, pull-to-refresh, successful updates and type 3 messages all call plist.reload(), and
 * update requests read the appointId, state and reason fields that disposeMsg sets.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.adapter.AdaBusiAppointManage;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPResList;

public class ActBusinessAppointManage extends MActivity {

	private HeaderLayout head;
	private PullReloadView prv;
	private PageListView plist;
	private RadioGroup radiobar;																							
	private RadioButton all;
	private RadioButton radio_dai;
	private RadioButton radio_tong;
	/**
	 * Page number last requested by PageListView; disposeMessage uses mPage == 1 to tell an empty
	 * first page apart from a null reply for a later page.
	 */
	private int mPage = 1;
	private LayoutInflater inflater;
	/**
	 * Footer shown when paging ends; it is removed before each add so the list never holds it
	 * twice.
	 */
	private View no_more_view;
	private String appointId;
	private String state;
	private String reason = "";
	/**
	 * shopId and infoId default to empty, so requests send empty values when the extras are
	 * missing.
	 */
	public String shopId = "";
	public String infoId = "";
	/**
	 * Status filter sent with MPResList: "" for the all tab, "0" or "1" for the other two.
	 */
	private String status = "";																								 

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActBusinessAppointManage");
		this.setContentView(R.layout.act_businessappointmanage);
		if(this.getIntent().getStringExtra("shopId")!=null)
		shopId=this.getIntent().getStringExtra("shopId");
		if(this.getIntent().getStringExtra("infoId")!=null)
		infoId=this.getIntent().getStringExtra("infoId");
		this.initview();

	}

	private void initview() {
		inflater = LayoutInflater.from(this);
		no_more_view=inflater.inflate(R.layout.no_more, null);
		head = (HeaderLayout) this.findViewById(R.businessappointmanage.head);
		radiobar = (RadioGroup) this.findViewById(R.businessappointmanage.radioGroup);
		all=(RadioButton) this.findViewById(R.businessappointmanage.all);
		// Checked before the tab listener is attached, so this does not cause a reload while plist
		// is still null.
		all.setChecked(true);
		radio_dai = (RadioButton) this.findViewById(R.businessappointmanage.radio_dai);
		radio_tong = (RadioButton) this.findViewById(R.businessappointmanage.radio_tong);
		/**																												
		 * 选项卡
		 */
		radiobar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab sets the status and reloads; an unknown id falls to default and does
				// nothing.
				switch (checkedId) {
				case R.businessappointmanage.all:
				{
					status="";
					plist.reload();
				}
					return;
				case R.businessappointmanage.radio_dai:
				{
					status="0";
					plist.reload();
				}
					return;
				case R.businessappointmanage.radio_tong:
					status="1";
					plist.reload();
					return;

				default:
					break;
				}
			}
		});
		prv = (PullReloadView) this.findViewById(R.businessappointmanage.pullReloadView);
		plist = (PageListView) this.findViewById(R.businessappointmanage.list);
		head.setDefultBack(this);
		head.setTitle("预约管理");
		/*
		 * 刷新
		 */
		prv.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The end-of-list footer is dropped before reloading, since the reloaded list may
				// have more pages.
				if(no_more_view!=null)
					plist.removeFooterView(no_more_view);
				LoadShow = false;
				plist.reload();
			}

		});
		/*
		 * 加载更多
		 */
		plist.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// The page is stored first because the MPResList request reads mPage.
				mPage = page;
				dataLoad(new int[] { 0 });
			}
		});

		plist.setLoadView(new FootLoadingShow(this));
		plist.start(1);

	}

	@Override
	public void dataLoad(int[] id) {
		if (id[0] == 0) {
			// Page size is fixed at 10 here, matching the size check in disposeMessage; mPage is
			// sent as a string.
			this.loadData(new Updateone[] { new Updateone("MPResList", new String[][] {{"shopId", shopId}, { "infoId", infoId }, { "status", status },{ "page",""+mPage}, { "pagecount", "10" } }) });
		} else if (id[0] == 1) {//修改预约状态
			this.loadData(new Updateone[] { new Updateone("MPResUpdate", new String[][] { { "shopId", shopId }, { "id", appointId }, { "status", state }, { "refused", reason } }) });
		}else if (id[0] == 2) {//修改预约未到点状态
			this.loadData(new Updateone[] { new Updateone("MPResUpdateUnIsScan", new String[][] { { "id", appointId } }) });
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.getMetod().equals("MPResList")) {
			if (son.build != null) {
				MPResList.MsgResList.Builder build = (MPResList.MsgResList.Builder) son.build;
				// Each reply is wrapped in its own adapter and added to the list, one per page.
				AdaBusiAppointManage businessappoint = new AdaBusiAppointManage(this, build.getListList());
				plist.addData(businessappoint);
				// Example: a page of 7 items ends paging and shows the footer; a full page of 10
				// keeps paging, and if the next page comes back with 0 items, that page ends it.
				if (build.getListList().size() < 10) {
					plist.endPage();
					plist.removeFooterView(no_more_view);
					plist.addFooterView(no_more_view);
					plist.setFooterDividersEnabled(false);
				}

			} else {
				// A null reply on page 1 clears the adapter and shows the footer as an empty list;
				// on later pages it is ignored.
				if (mPage == 1) {
					plist.setAdapter(null);
					plist.endPage();
					plist.removeFooterView(no_more_view);
					plist.addFooterView(no_more_view);
					plist.setFooterDividersEnabled(false);
				}
			}

		}
		// After a successful update the list reloads so the item's new status shows.
		if (son.getError() == 0 && son.getMetod().equals("MPResUpdate")) {
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			plist.reload();
		}
		if (son.getError() == 0 && son.getMetod().equals("MPResUpdateUnIsScan")) {
			Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
			plist.reload();
		}
		// Runs after every handled response, including update replies and errors, so the
		// pull-to-refresh indicator stops.
		prv.refreshComplete();
		
	}

	/**
	 * Types 0 and 2 send MPResUpdate with state "1" or "2", and type 2 uses the appointId stored
	 * by a prior type 1 message; type 3 only reloads and type 4 sends MPResUpdateUnIsScan.
	 */
	@Override
	public void disposeMsg(int type, Object obj) {
		// 同意
		if (type == 0) {
			appointId = obj.toString();
			state = "1";
			dataLoad(new int[] { 1 });
			// 拒绝
		} else if (type == 1) {
			appointId = obj.toString();
			// 拒绝的理由
		} else if (type == 2) {
			state = "2";
			reason = obj.toString();
			dataLoad(new int[] { 1 });
			//刷新列表
		} else if (type == 3) {
			// Type 3 is what the detail screen sends after each of its own updates.
			plist.reload();
		}
		else if (type == 4) {
			appointId = obj.toString();
			dataLoad(new int[] { 2 });
		}
		super.disposeMsg(type, obj);
	}

}
