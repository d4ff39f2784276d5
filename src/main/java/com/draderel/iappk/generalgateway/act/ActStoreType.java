/*
 * Lets the user pick one shop type from a list that can be several levels deep. At the top level
 * (no "ActStoreType" extra) it requests "MPShopType" for the given columnId and puts an extra
 * first row, id "" and name "全部", in front of the result. At a nested level it shows the child
 * list of the type passed in, with no request. Tapping a type that has children opens another
 * instance of this screen for that type. Tapping a leaf sends its id and a display label to the
 * "ActStoreAdd" handler and closes the screen.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HeaderViewListAdapter;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PageListView.PageRun;
import com.mdx.mobile.widget.PullReloadView;
import com.mdx.mobile.widget.PullReloadView.OnRefreshListener;
import com.draderel.iappk.generalgateway.adapter.AdaStoreTypeList;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeInfo;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeList;

import java.util.List;

public class ActStoreType extends MActivity implements OnItemClickListener
{

	private PullReloadView pullReloadView;
	private PageListView list;
	private HeaderLayout head;
	LayoutInflater inflater;
	/**
	 * Read only from the "columnId" extra and sent as the request parameter of the same name;
	 * stays null when the extra is absent.
	 */
	private String columnId;
	View view;
	/**
	 * Parent type handed over by the previous level; null at the top level, which decides both
	 * where the rows come from and how the leaf label is built.
	 */
	MsgShopTypeInfo sort;
	/**
	 * Overwritten by the "Title" extra, so it becomes null rather than "" when that extra is
	 * missing.
	 */
	String mtilte="";
	@Override
	protected void create(Bundle savedInstanceState)
	{
		// This id is what closeOne("ActStoreType") targets after a leaf is chosen.
		setId("ActStoreType");
		sort = (MsgShopTypeInfo) getIntent().getSerializableExtra("ActStoreType");
		mtilte = getIntent().getStringExtra("Title");
		setContentView(R.layout.act_infotype);
		if(this.getIntent().getStringExtra("columnId")!=null){
		   columnId = this.getIntent().getStringExtra("columnId");
		}
		initView();
		pullReloadView.setOnRefreshListener(new OnRefreshListener()
		{
			
			@Override
			public void onRefresh()
			{

				LoadShow=false;
				list.reload();
			}
		});
		// The page number is ignored: the top level asks the server, while a nested level shows
		// the parent's children directly.
		list.setLoadData(new PageRun()
		{
			
			@Override
			public void run(int page)
			{

				if(sort==null)
			      dataLoad(null);
				else 
				{
					showData(sort.getChildTypeInfoList());
				}
			}
		});
		list.setOnItemClickListener(this);
		list.setLoadView(new FootLoadingShow(this));
		list.start(1);
	}

	private void initView()
	{
		inflater  = LayoutInflater.from(this);
		view  = inflater.inflate(R.layout.no_more_view, null);
		head = (HeaderLayout) findViewById(R.infotype.head);
		pullReloadView = (PullReloadView) findViewById(R.infotype.pullReloadView);
		list = (PageListView) findViewById(R.infotype.list);
		head.setDefultBack(this);
		// When a title is passed, as every nested level does, it is shown and pull-to-refresh
		// scrolling is turned off.
		if(mtilte!=null){
			head.setTitle(mtilte);
			pullReloadView.setScrollAble(false);
		}

	}

	@Override
	public void dataLoad(int[] type)
	{
		// Only a null type starts the request, which is the call made by the page loader.
		if(type==null)
			this.loadData(new Updateone[] { new Updateone("MPShopType", new String[][] { { "columnId", columnId } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception
	{
		super.disposeMessage(son);
		// Replies for any other method only reach the superclass handling.
		if(son.getMetod().equals("MPShopType"))
		{
			
			
			// The "全部" row is put at index 0 whether or not the reply carried data, so a failed
			// request still leaves a one-row list.
			if(son.getBuild()!= null)
			{
				MsgShopTypeList.Builder build = (MsgShopTypeList.Builder) son.build;
				MsgShopTypeInfo.Builder nbuilder = MsgShopTypeInfo.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部");
				build.addList(0,nbuilder);
				AdaStoreTypeList adapter= new AdaStoreTypeList(this, build.getListList());
				list.addData(adapter);
				list.endPage();
			}
			else
			{
				MsgShopTypeList.Builder builder =MsgShopTypeList.newBuilder();
				MsgShopTypeInfo.Builder nbuilder = MsgShopTypeInfo.newBuilder();
				nbuilder.setId("");
				nbuilder.setName("全部");
			
				builder.addList(0,nbuilder);
				AdaStoreTypeList adapter= new AdaStoreTypeList(this, builder.getListList());
				list.addData(adapter);
				list.endPage();
				list.endPage();
			}
			
		}
		// Runs for every message, so the pull indicator stops even for unrelated replies.
		pullReloadView.refreshComplete();
	}
	
	private void showData(List<MsgShopTypeInfo> types)
	{
		// A null or empty child list adds no adapter, so the list stays empty.
		if(types!=null&&types.size()!=0)
		{
			AdaStoreTypeList adapter= new AdaStoreTypeList(this, types);
			list.addData(adapter);
			list.endPage();
			
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The list hands out a HeaderViewListAdapter wrapper, so the shop-type adapter is
		// unwrapped to read the row at the tapped position.
		AdaStoreTypeList  adapter = (AdaStoreTypeList) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		MsgShopTypeInfo info = adapter.get(position);
		// A type with children opens a deeper level, with the whole type object as the
		// "ActStoreType" extra and its name as the title.
		if(info.getChildTypeInfoList().size()>0)
		{
			
			Intent actstore = new Intent(this, ActStoreType.class);
			actstore.putExtra("ActStoreType",info);
			actstore.putExtra("Title",info.getName());
			startActivity(actstore);
		}
		else
		{
            // leaf type: send id and display name back to ActStoreAdd
            String [] selection = new String [2];
            // At the top level the label is the item's name. At a nested level row 0 gets the
            // parent title alone and other rows get "parent,child", e.g. "Food" and "Noodles" give
            // "Food,Noodles".
            if(sort==null){
	            selection[0]=info.getId();
				selection[1]=info.getName();
            }else{
            	if(position==0){
                    selection[0]=info.getId();
					selection[1]=mtilte;
            	}else{
                    selection[0]=info.getId();
					selection[1]=mtilte+","+info.getName();
            	}
            }

			// Sends the two-element array [id, label] with code 100. This screen then finishes and
			// the frame is asked to close one screen registered as "ActStoreType".
			Frame.HANDLES.sentAll("ActStoreAdd", 100, selection);
			finish();
			Frame.HANDLES.closeOne("ActStoreType");
		}

	}

}
