/*
 * Shows the signed-in user's center page. The account id and verify token in F decide the path: if
 * either is null or empty, the login screen opens; otherwise an "MEUserInfo" request is sent with
 * both. Its reply, handled in disposeMessage, fills the name and head image and builds the menu
 * grid. Two menu entries appear only when the matching server flag equals 1. A grid click matches
 * the entry's label to a target activity and starts it through the shared Intent. create sets
 * Frame.OnlyWifiLoadImage to false, and pause sets it again from F.getInfo.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.NestGridView;
import com.draderel.iappk.generalgateway.widget.PersonalScrollView;
import com.draderel.iappk.generalgateway.widget.RotateAnimation;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ActMyHomeInfo extends MActivity implements View.OnClickListener,RotateAnimation.InterpolatedTimeListener,PersonalScrollView.onTurnListener{

	private HeaderLayout header;
	
	private MImageView mimg;
	private TextView mName;
	/**
	 * One Intent serves both the login redirect and every menu click; each use only changes its
	 * target class with setClass, and extras put on it earlier stay on it.
	 */
	private Intent it = new Intent();
	private ScrollView myScrollView;
	public NestGridView gd_noScroll;
	/**
	 * Rows for the menu grid: each map holds a drawable id under "ItemImage" and a label under
	 * "ItemText", the keys SimpleAdapter reads.
	 */
	ArrayList<HashMap<String, Object>>  lstImageItem = new ArrayList<HashMap<String, Object>>();
	
	
	protected void create(Bundle savedInstanceState) 
	{
		setId("ActMyHomeInfo");
		setContentView(R.layout.act_myhomeinfo);
		// While this screen is open, images load on any network; pause recomputes the flag.
		Frame.OnlyWifiLoadImage = false;
		initView();
		loadData();
		// disposeMessage writes the account name into this view when the user info reply arrives.
		mName = (TextView)findViewById(R.myinfo.name);
	}
	
	


	private void initView() 
	{
		// 顶部
		header = (HeaderLayout)findViewById(R.myinfo.head);
		header.setDefultBack(this);
		header.setTitle("用户中心");
		myScrollView = (ScrollView) findViewById(R.myinfo.scroll_view);
		myScrollView.smoothScrollTo(0, 20);
		mimg = (MImageView)findViewById(R.myinfo.img_head);
		// 常规菜单
		gd_noScroll = (NestGridView) findViewById(R.myinfo.gd_noScroll);
		gd_noScroll.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// ItemClickListener picks the target screen from the clicked row's label text.
		gd_noScroll.setOnItemClickListener(new ItemClickListener());
	}
	
	//数据加载
	private void loadData() 
	{
		// 判断是否登陆
		if(F.USER_ID ==null||F.USER_ID.equals("") || F.VERIFY == null || F.VERIFY.equals(""))
		{
			// 未登录，跳转到注册登录页面
			it.setClass(this, ActLogin.class);
			startActivity(it);
		}
		else
		{
			// The type argument is ignored by dataLoad; the request always carries the current
			// F.USER_ID and F.VERIFY.
			dataLoad(new int[] { 1 });
		}
		
	}
	
	@Override
	public void dataLoad(int[] type) 
	{
		// The single "MEUserInfo" request is answered through disposeMessage with a MsgUserInfo
		// builder.
		loadData(new Updateone[] { new Updateone("MEUserInfo",new String[][] { { "accountId",F.USER_ID }, { "verify", F.VERIFY } }) });
	}
	
	
	@Override
	public void disposeMessage(Son son) throws Exception 
	{
		if (son != null)
		{
			// Replies without a parsed build, or for another method, change nothing on screen.
			if (son.build != null && son.getMetod().equals("MEUserInfo")) 
			{
				MPUserInfo.MsgUserInfo.Builder build = (MPUserInfo.MsgUserInfo.Builder) son.build; 
				mName.setText(build.getAccount());
				mimg.setObj(build.getHeadImg());
				
				// A fresh list on every reply keeps a repeated reply from appending a second copy
				// of the menu.
				lstImageItem = new ArrayList<HashMap<String, Object>>();
				// 设置控件
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemImage",R.drawable.ico_user_information);
				map.put("ItemText", getString(R.string.user_information));
				lstImageItem.add(map);
				
				// Menu order is information, business (if isShowMyShop is 1), draft (if
				// isShowMyInfo is 1), favorites, management, password, so 4 to 6 cells. Example:
				// flags 1 and 0 give five cells, with business at position 1 and favorites at
				// position 2.
				if(build.getIsShowMyShop() ==1)
				{
					HashMap<String, Object> map1 = new HashMap<String, Object>();
					map1.put("ItemImage",R.drawable.ico_user_bussiness);
					map1.put("ItemText", getString(R.string.user_bussiness));
					lstImageItem.add(map1);
				}
				
				if(build.getIsShowMyInfo() ==1)
				{
					HashMap<String, Object> map1 = new HashMap<String, Object>();
					map1.put("ItemImage",R.drawable.ico_user_draft);
					map1.put("ItemText", getString(R.string.user_draft));
					lstImageItem.add(map1);
				}
				
				HashMap<String, Object> map5 = new HashMap<String, Object>();
				map5.put("ItemImage",R.drawable.ico_user_fav);
				map5.put("ItemText", getString(R.string.user_fav));
				lstImageItem.add(map5);
				
				HashMap<String, Object> map4 = new HashMap<String, Object>();
				map4.put("ItemImage",R.drawable.ico_user_management);
				map4.put("ItemText", getString(R.string.user_management));
				lstImageItem.add(map4);
				
				HashMap<String, Object> map6 = new HashMap<String, Object>();
				map6.put("ItemImage",R.drawable.ico_user_password);
				map6.put("ItemText", getString(R.string.user_password));
				lstImageItem.add(map6);

				// The key and view-id arrays pair by position: "ItemImage" fills the icon view and
				// "ItemText" fills the label view of each cell.
				SimpleAdapter adapter = new SimpleAdapter(this, lstImageItem,R.layout.item_gridview_menu, new String[] { "ItemImage", "ItemText" }, new int[] { R.item_gridview_menu.ico_img,R.item_gridview_menu.tx_menu });
				gd_noScroll.setAdapter(adapter);
			}
		}
	}

	@Override
	public void disposeMsg(int code, Object obj) 
	{
		// Message code 100 reruns the login check and, when signed in, the user info request.
		if (code == 100) 
		{
			loadData();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
	}

	@Override
	public void onTurn() 
	{
		RotateAnimation animation =new RotateAnimation();      
        animation.setFillAfter(true);
        animation.setInterpolatedTimeListener(this);
	}




	// 转换器
	@Override
	public void interpolatedTime(float interpolatedTime) 
	{
	}
	
	
	// 点击用户中心菜单
	class ItemClickListener implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
		{
			// 获取监听对象
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
			// 判断点击了哪一个菜单项

			if (item.get("ItemText").equals(getString(R.string.user_information)))
			{
				it.setClass(ActMyHomeInfo.this, ActMyBaseInfo.class);
				// ActMyBaseInfo receives "myHomeInfo" set to false.
				it.putExtra("myHomeInfo", false);
				
			}
			else if (item.get("ItemText").equals(getString(R.string.user_bussiness)))
			{
				//我的生意
				it.setClass(ActMyHomeInfo.this, ActMyBusiness.class);
			}
			else if (item.get("ItemText").equals(getString(R.string.user_draft)))
			{
				//我的发布
				it.setClass(ActMyHomeInfo.this, ActMyRelease.class);
			}
			else if (item.get("ItemText").equals(getString(R.string.user_fav)))
			{
				// 我的收藏
				it.setClass(ActMyHomeInfo.this, ActMyCollection.class);
			}
			else if (item.get("ItemText").equals(getString(R.string.user_management)))
			{
				it.setClass(ActMyHomeInfo.this, ActInfoAppoint.class);
			}
			else if (item.get("ItemText").equals(getString(R.string.user_password)))
			{
				//密码修改
				it.setClass(ActMyHomeInfo.this, ActChangePassword.class);
			}
			
			if(it != null)
			{
				startActivity(it);
			}
		}
	}

	
	
	@Override
	protected void pause() 
	{
		MobclickAgent.onPageEnd("UserCenter");
		MobclickAgent.onPause(this);
		// When F.getInfo returns true, image loading goes back to Wi-Fi only after leaving this
		// screen; otherwise it stays allowed on any network.
		if(F.getInfo(getApplicationContext()))
		{
			Frame.OnlyWifiLoadImage = true;
		}
		else
		{
			Frame.OnlyWifiLoadImage = false;
		}
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		// Pairs with onPageEnd and onPause in pause under the same page name, "UserCenter".
		MobclickAgent.onPageStart("UserCenter");
		MobclickAgent.onResume(this);
	}
	
	
}
