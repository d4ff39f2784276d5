/*
 * Lets the user pick the home-screen background from a paged list. The PageListView drives paging:
 * start(1) and every later page call PageRun, which stores the page number and requests
 * MPBgImgList with that page and a page size. Each reply builds a new adapter for that page. On
 * page 1 the adapter starts from the backgrounds saved by BackGroundsHelper, then adds server
 * entries whose real image is not saved yet. The confirm button copies the static CURRENT_BG into
 * F.BACKGROUND and stores it under "user_bg".
 */
package com.draderel.iappk.generalgateway.act;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.adapter.MAdapter;
import com.mdx.mobile.log.MLog;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.PageListView;
import com.mdx.mobile.widget.PullReloadView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.AdaBgPic;
import com.draderel.iappk.generalgateway.data.BackGroundsHelper;
import com.draderel.iappk.generalgateway.widget.FootLoadingShow;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPBgImgList;

import java.util.ArrayList;
import java.util.List;

public class ActBackground extends MActivity
{
	private PageListView mPageListview;
	private PullReloadView mPullReload;
	/**
	 * PAGECOUNT is the page size sent with each request; a reply with fewer entries ends paging.
	 */
	private int mPage,PAGECOUNT = 15;
	public  BackGroundsHelper bghelper;
	private List<MPBgImgList.MsgBgImgInfo> imgInfos;
	private AdaBgPic adaImageInfo;
	/**
	 * Static and seeded from F.BACKGROUND on create; only the confirm button copies it back into
	 * F.BACKGROUND.
	 */
	public static String CURRENT_BG = "";
	private HeaderLayout header;
	private SharedPreferences mSharedPreferences ;
	@Override
	protected void create(Bundle savedInstanceState)
	{
		setId("ActBackground");

		setContentView(R.layout.act_bg);
		bghelper = new BackGroundsHelper(this, "backgrounds", null, 1);
		 mSharedPreferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
		CURRENT_BG = F.BACKGROUND;
		header = (HeaderLayout) findViewById(R.bg.head);
		header.setDefultBack(this);
		header.setTitle("更换首页背景");
		header.setSureBtn("确定", R.drawable.btn_save_seletor, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				F.BACKGROUND = CURRENT_BG;
				String bg = mSharedPreferences.getString("user_bg", "");				
				// Writes and shows the toast only when the choice differs from the saved value, so
				// confirming the same background gives no feedback.
				if(!F.BACKGROUND.equals(bg)){
					mSharedPreferences.edit().putString("user_bg", F.BACKGROUND).commit();				
					Toast.makeText(ActBackground.this, "更换成功", Toast.LENGTH_SHORT).show();	
				}
				
			}
		});
	
		mPullReload = (PullReloadView) findViewById(R.bg.pullreloadview);
		mPageListview = (PageListView) findViewById(R.bg.listview);

		mPullReload.setOnRefreshListener(new PullReloadView.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				if (adaImageInfo == null) {// 第一页还没到：到了就结束刷新
					return;
				}
				// Clears both the adapter and the list and resets mPage to 1, so the next reply
				// starts again from the locally saved backgrounds.
				adaImageInfo.clear();
				imgInfos.clear();
				mPage = 1;

				mPageListview.reload();
			}
		});

		mPageListview.setLoadData(new PageListView.PageRun()
		{
			@Override
			public void run(int page)
			{
				mPage = page;
				dataLoad();
				MLog.D("page:" + page);

			}
		});
		mPageListview.setLoadView(new FootLoadingShow(this));
		mPageListview.addData(adaImageInfo);
		mPageListview.start(1);
	}

	@Override
	public void dataLoad(int[] requestCodes)
	{
		LoadShow = false;
		loadData(new Updateone[] { new Updateone("MPBgImgList", new String[][] { { "page", mPage + "" }, { "pagecount", PAGECOUNT + "" } }) });
	}

	@Override
	public void disposeMessage(Son son) throws Exception
	{
		if (son.metod.equals("MPBgImgList"))
		{
			imgInfos = new ArrayList<MPBgImgList.MsgBgImgInfo>();
			// Page 1 replaces the empty list with the saved backgrounds so they come first; later
			// pages hold only server entries.
			if(mPage==1){
				imgInfos = bghelper.getbackgrounds();
			}
			if (son.build != null)
			{
				MPBgImgList.MsgBgImgList.Builder mPageListBuilder = (MPBgImgList.MsgBgImgList.Builder) son.getBuild();
				List<MPBgImgList.MsgBgImgInfo> pageInfos = mPageListBuilder.getListList();
				if (pageInfos != null && pageInfos.size() != 0)
				{
					for (int i = 0; i < pageInfos.size(); i++)
					{
						// Entries whose real image is already saved are dropped, so a saved
						// background is not listed twice, on any page.
						if(!bghelper.hasbackground(pageInfos.get(i).getRealImg())){
							imgInfos.add(pageInfos.get(i));
						}
					}
					adaImageInfo = new AdaBgPic(ActBackground.this, imgInfos);
					mPageListview.addData(adaImageInfo);
					// The count is taken before filtering: 15 raw entries keeps paging even if
					// some were dropped, 9 ends it.
					if (pageInfos.size() < PAGECOUNT){				    					
						mPageListview.endPage();
					}
				}
				else
				{
					adaImageInfo = new AdaBgPic(ActBackground.this, imgInfos);
					mPageListview.addData(adaImageInfo);
					mPageListview.endPage();
				}
			}
			else
			{
				adaImageInfo = new AdaBgPic(ActBackground.this, imgInfos);
				
				mPageListview.addData(adaImageInfo);
				mPageListview.endPage();
			}
		}
		else
		{
			// A reply for any other method ends paging and reports no data.
			mPageListview.endPage();
			Toast.makeText(ActBackground.this, "暂无数据", Toast.LENGTH_SHORT).show();
		}
		// Runs for every branch so the pull-to-refresh indicator always stops.
		mPullReload.refreshComplete();
	}

	@Override
	public void disposeMsg(int what, Object obj)
	{
		((MAdapter) mPageListview.getListAdapter()).notifyDataSetChanged();
		// Scrolls by one screen height per earlier page, e.g. page 3 on an 800-pixel-high display
		// scrolls to y = 1600.
		mPageListview.scrollTo(0, getWindowManager().getDefaultDisplay().getHeight() * (mPage - 1));

		super.disposeMsg(what, obj);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("select background");
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("select background"); 
	    MobclickAgent.onPause(this);
} 
}
