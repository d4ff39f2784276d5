/*
 * Lets the user drill down a tree of information categories and hands the chosen leaf back. With
 * no parent category in the intent, the first page requests MPInfoType with id "00" and the column
 * id; otherwise the parent's children are shown with no request. Tapping a node that has children
 * records its name in F.infoTypeName and opens another instance of this screen for it. Tapping a
 * leaf sends the id and a comma-joined name path with code 100 to "ActInfoRelease", clears the
 * names and closes every ActInfoType screen. onDestroy drops the last recorded name, keeping the
 * path in step with the open levels.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaInfoTypeList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoType;

import java.util.List;

/** 信息分类选择列表 */

public class ActInfoType extends MActivity implements AdapterView.OnItemClickListener {
	private PullReloadView pullReloadView;
	private HeaderLayout head;
	private PageListView list;
	LayoutInflater inflater;
	View view;
	MPInfoType.MsgInfoType sort;//上级分类，为空时加载第一级
	String mtilte = "";//分类名字
	private String columnId;

	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActInfoType");
		// Filled from the "ActInfoType" extra, which onItemClick puts in when it opens a
		// sub-level.
		this.sort=(MPInfoType.MsgInfoType) this.getIntent().getSerializableExtra("ActInfoType");
		mtilte = getIntent().getStringExtra("Title");
		this.setContentView(R.layout.act_infotype);
		if (this.getIntent().getStringExtra("columnId") != null) {
			columnId = this.getIntent().getStringExtra("columnId");
		}
		
		initView();
		pullReloadView.setOnRefreshListener(new PullReloadView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				LoadShow = false;
				list.reload();
			}
		});
		list.setLoadData(new PageListView.PageRun() {

			@Override
			public void run(int pagenow) {
				// The top level fetches from the server; a sub-level reads its children from the
				// passed parent.
				if(sort==null){
					dataLoad(null);
				}else{
					// 直接显示传入分类的子分类
					showData(sort.getChildTypeInfoList());
				}
			}
		});
		list.setOnItemClickListener(this);
		list.setLoadView(new FootLoadingShow(this));
		list.start(1);

	}

	private void initView() {
		inflater = LayoutInflater.from(this);
		view = inflater.inflate(R.layout.no_more_view, null);
		head = (HeaderLayout) findViewById(R.infotype.head);
		pullReloadView = (PullReloadView) findViewById(R.infotype.pullReloadView);
		list = (PageListView) findViewById(R.infotype.list);
		head.setDefultBack(this);
		// onItemClick always passes a Title for sub-levels, and for those levels pulling is turned
		// off because their list comes from the intent.
		if (mtilte != null) {
			head.setTitle(mtilte);
			pullReloadView.setScrollAble(false);
		}
	}
	@Override
	public void dataLoad(int[] flag) {
		// PageRun passes null, so only that call sends the request.
		if (flag == null) {
			this.loadData(new Updateone[] { new Updateone("MPInfoType", new String[][] {
					{ "id","00" },{ "columnId", this.columnId }}) });
		}
	}
	@Override
	public void disposeMessage(Son son) throws Exception {
		super.disposeMessage(son);
		// endPage runs in both branches, because a single reply holds the whole level.
		if (son.getMetod().equals("MPInfoType")) {
			if(son.getBuild()!=null){
				MPInfoType.MsgInfoType.Builder builder=(MPInfoType.MsgInfoType.Builder) son.build;
				List<MPInfoType.MsgInfoType> mlist=builder.getChildTypeInfoList();
				AdaInfoTypeList ada=new AdaInfoTypeList(this, mlist);
				list.addData(ada);
				//关闭加载进度条
				list.endPage();
			}else{
				list.endPage();
			}
		}
		// Runs for every message, including other methods, so the pull indicator always stops.
		pullReloadView.refreshComplete();
	}
	
	private void showData(List<MPInfoType.MsgInfoType> list2) {
		// An empty or null child list adds nothing and leaves paging as it was.
		if (list2 != null && list2.size() != 0) {
			AdaInfoTypeList ada = new AdaInfoTypeList(this, list2);
			list.addData(ada);
			list.endPage();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list wraps its adapter in a HeaderViewListAdapter, so the category adapter is
		// reached through getWrappedAdapter; position is used directly as its index.
		HeaderViewListAdapter mHeaderViewListAdapter =(HeaderViewListAdapter) list.getAdapter();
		AdaInfoTypeList ada=(AdaInfoTypeList) mHeaderViewListAdapter.getWrappedAdapter();
		MPInfoType.MsgInfoType msgInfoType=ada.get(position);
		if (msgInfoType.getChildTypeInfoList().size() > 0) {
			// The name is pushed before the child screen opens; that screen's onDestroy pops it
			// again.
			F.infoTypeName.add(msgInfoType.getName());
			Intent intent = new Intent(this, ActInfoType.class);
			//ActInfoType接收了sort+Title
			intent.putExtra("ActInfoType", msgInfoType);
			intent.putExtra("Title", msgInfoType.getName());
			startActivity(intent);
		} else {
			String[] selection=new String[2];
			
			if(sort==null){//第一级分类
				selection[0]=msgInfoType.getId();
				selection[1]=msgInfoType.getName();
			}else{//拼接各级父分类的名字
				// Joins the recorded parent names with commas, for example ["A","B"] gives "A,B".
				String name = "";
				for (int i = 0; i < F.infoTypeName.size(); i++) {
					if (i < F.infoTypeName.size() - 1) {
						name = name + F.infoTypeName.get(i) + ",";
					} else {
						name = name + F.infoTypeName.get(i) ;
					}
				}
				// Position 0 sends only the parent path. Any other position adds the leaf, for
				// example path "A,B" and leaf "C" give "A,B,C".
				if(position==0){
					selection[0]=msgInfoType.getId();
					selection[1]=name;
				}else{
					selection[0]=msgInfoType.getId();
					selection[1]=name+","+msgInfoType.getName();
				}
			}
			// selection[0] is the leaf id, and selection[1] is the display name path.
			Frame.HANDLES.sentAll("ActInfoRelease", 100, selection);
			//清除所有父节点的名字
			F.infoTypeName.clear();
			this.finish();
			// finish closes this screen, and closeIds closes the other ActInfoType screens opened
			// on the way down.
			Frame.HANDLES.closeIds("ActInfoType");
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving a level removes its name, for example ["A","B"] becomes ["A"]; after a leaf pick
		// the list was already cleared, so nothing changes.
		if(F.infoTypeName.size()>1){
			F.infoTypeName.remove(F.infoTypeName.size()-1);
		}else if(F.infoTypeName.size()==1){
			F.infoTypeName.clear();
		}
	}

}
