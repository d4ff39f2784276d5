/*
 * Screen for choosing one or more items in a column to book. The list loads its items for the
 * columnId passed in the intent. disposeMessage marks every item as unchecked in checkmap and
 * shows them through AdaSingleAppoint. setcheckednum rebuilds the selected ids, names and count
 * from checkmap. The booking button uses those values to open the login screen or the schedule
 * screen.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaSingleAppoint;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPSingleResItem;

import java.util.HashMap;
import java.util.List;

public class ActSingleAppoint extends MActivity {
	private PageListView list;
	private RelativeLayout appoint;
	private String columnId,title;
	HeaderLayout head;
	/**
	 * Comma-joined ids of the checked items, rebuilt by setcheckednum; an empty string means
	 * nothing is selected.
	 */
	public String itemids="";
	/**
	 * Maps each loaded item id to whether it is checked; each reply resets that reply's ids to
	 * false.
	 */
	public HashMap<String, Boolean> checkmap = new HashMap<String, Boolean>();
	private List<MPSingleResItem.MsgSingleResItem> slist;
	private PullReloadView pullView;
	LayoutInflater inflater;
	public TextView text;
	private String itemnames;
	
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_singleappiont);
		if(getIntent().getStringExtra("Title") != null){
			title = getIntent().getStringExtra("Title");
		}
		if(getIntent().getStringExtra("columnId") != null){
			columnId = getIntent().getStringExtra("columnId");
		}
		initView();
	}
private View view;
	private void initView() {
		inflater=LayoutInflater.from(this);
		// The "no more" footer is inflated once and reused; refresh removes it before reloading,
		// so it does not show while new data is loading.
		view=inflater.inflate(R.layout.no_more, null);
		head = (HeaderLayout) findViewById(R.act_singleappiont.head);
		list = (PageListView) findViewById(R.act_singleappiont.listView);
		appoint=(RelativeLayout) findViewById(R.act_singleappiont.appiont);
		text=(TextView) findViewById(R.act_singleappiont.textView);
		pullView = (PullReloadView) findViewById(R.act_singleappiont.pullReloadView);
		pullView.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(view!=null)
				{
					list.removeFooterView(view);
				}
				list.reload();
			}
		});
		list.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int page) {
				// 加载更多
				dataLoadByDelay(null);
			}
		});
		list.setLoadView(new FootLoadingShow(this));
		list.start(1);
		text.setText("0");
		head.setDefultBack(this);
		head.setTitle(title);
		appoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing selected shows a hint, and a missing login opens the login screen.
				// Otherwise the schedule screen gets the ids, the names and scheduletype "0".
				if(itemids.equals(""))
				{
					Toast.makeText(ActSingleAppoint.this, "请选择预约项目", Toast.LENGTH_SHORT).show();
				}
				else {
					if(F.USER_ID.length() == 0){
						Intent nowlogin = new Intent(getApplicationContext(), ActLogin.class);
						startActivity(nowlogin);
					}else{
					Intent intent=new Intent(ActSingleAppoint.this,ActSchedule.class);
					intent.putExtra("infoid", itemids);
					intent.putExtra("scheduletype", "0");
					intent.putExtra("infoTitle", itemnames);
					startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void dataLoad(int[] type) {
		loadData(new Updateone[] { new Updateone("MPSingleResItem", new String[][] {
				{ "columnId",columnId } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		// The item list is only read when the reply has data and comes from MPSingleResItem.
		// refreshComplete runs for every reply, so the pull spinner stops even on an empty or
		// failed load.
		if (son.build != null && son.getMetod().equals("MPSingleResItem")) {
			MPSingleResItem.MsgSingleResItemList.Builder build = (MPSingleResItem.MsgSingleResItemList.Builder) son.build;
			slist = build.getListList();
			for (int i = 0; i < slist.size(); i++) {
				checkmap.put(slist.get(i).getId(), false);
			}
			AdaSingleAppoint adapter = new AdaSingleAppoint(ActSingleAppoint.this, slist);
			list.addData(adapter);
			list.endPage();
			// Removing the footer before adding it keeps the list from holding it twice after
			// later loads.
			list.removeFooterView(view);
			list.addFooterView(view);
			list.setFooterDividersEnabled(false);
		}
		pullView.refreshComplete();
	}

	/**
	 * 选择数量改变
	 * 
	 */

	public void setcheckednum() {
		// Trace: if the checked ids are "3" and "7", the loop builds "3,7," and the matching
		// names; the trailing comma is then cut from each. HashMap key order is not defined, so
		// the id order may differ between runs.
		itemids="";
		itemnames="";
		int num=0;
		for (String key : checkmap.keySet()) {
			if (checkmap.get(key)) {
				num++;
				itemids=itemids+key+",";
				// Names are found by matching each checked id against the loaded items, so a name
				// is added only for an id present in slist.
				for (int i = 0; i < slist.size(); i++) {
					if(key.equals(slist.get(i).getId())){
						itemnames=itemnames+slist.get(i).getName()+",";
					}
				}
			}
		}
		if(!itemids.equals("")){
			itemids=itemids.substring(0, itemids.length()-1);
			itemnames=itemnames.substring(0, itemnames.length()-1);
		}
		text.setText(""+num);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SingleAppoint");
		MobclickAgent.onResume(this);		
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SingleAppoint");
		MobclickAgent.onPause(this);
	}
}
