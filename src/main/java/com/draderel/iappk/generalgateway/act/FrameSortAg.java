/*
 * Shows a header over a tabbed pager of ItemFragment pages for one info type. create reads
 * optional intent extras, keeping the defaults when an extra is missing, then requests
 * "MPInfoType" with that id and columnId. disposeMessage fills sorts with name, url and id triples
 * and installs a fresh adapter wired to the tab indicator. The adapter records the primary
 * ItemFragment in fragment. The back key, state saving and the fullscreen video methods all act on
 * that fragment's WebView, myView and callback. When contribute is "1" the header gains a right
 * button that opens either ActLogin or ActInfoRelease, depending on F.USER_ID and F.VERIFY.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MFragmentActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.ItemFragment;
import com.draderel.iappk.generalgateway.widget.viewpagerindicator.TabPageIndicator;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoType;

import java.util.ArrayList;
import java.util.List;

public class FrameSortAg extends MFragmentActivity{

	/**
	 * Used when the intent has no "MPInfoType_ID" extra.
	 */
	private String MPInfoType_ID = "00";
	private String title;
	public String columnId = "";
	public String contribute="";
	public String contributeCheck = "";
	/**
	 * Each entry is {name, url, id}, the index order getItem and getPageTitle rely on.
	 */
	private List<String[]> sorts = new ArrayList<String[]>();
	private ViewPager pager;
	private FragmentPagerAdapter adapter;
	private TabPageIndicator indicator;
	private HeaderLayout headerLayout;
	private FrameLayout framelayout;
	private LinearLayout layout;
	/**
	 * Fragment for the page the pager currently treats as primary; null until the adapter creates
	 * the first page.
	 */
	private ItemFragment fragment = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		setId("framesortag");
		if (getIntent().getStringExtra("MPInfoType_ID") != null) {
			MPInfoType_ID = getIntent().getStringExtra("MPInfoType_ID");
		}
		if (getIntent().getStringExtra("Title") != null) {
			title = getIntent().getStringExtra("Title");
		}

		if (getIntent().getStringExtra("columnId") != null) {
			columnId = getIntent().getStringExtra("columnId");
		}
		if (getIntent().getStringExtra("contribute") != null) {
			contribute = getIntent().getStringExtra("contribute");
		}
		
		if(getIntent().getStringExtra("contributeCheck") != null){
			contributeCheck = getIntent().getStringExtra("contributeCheck");
		}
		setContentView(R.layout.frame_sort);
		framelayout = (FrameLayout) findViewById(R.frame.framelayout);
		layout = (LinearLayout) findViewById(R.frame.layout);
		headerLayout = (HeaderLayout) findViewById(R.frame.headerLayout);
		headerLayout.setDefultBack(FrameSortAg.this);
		headerLayout.setTitle(title);
		dataLoad();
		pager = (ViewPager) findViewById(R.frame.pager);
		indicator = (TabPageIndicator) findViewById(R.frame.indicator);
		// contribute starts as "" and only replaces it with a non-null extra, so equals here never
		// meets null.
		if(contribute.equals("1")){
			headerLayout.setBtnRight2("投稿", R.drawable.btn_add_message_selector, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// If either F.USER_ID or F.VERIFY is empty the button opens ActLogin with
					// jumptype "ActInfoShow"; otherwise it opens ActInfoRelease for this column.
					if (TextUtils.isEmpty(F.USER_ID) || TextUtils.isEmpty(F.VERIFY)) {
						intent.setClass(FrameSortAg.this, ActLogin.class);
						intent.putExtra("jumptype", "ActInfoShow");
						startActivity(intent);
					} else {
						intent.setClass(FrameSortAg.this, ActInfoRelease.class);
						intent.putExtra("columnId", columnId);
						intent.putExtra("contributeCheck", contributeCheck);
						startActivity(intent);
					}
				}
			});
		}
		
	}
	
	 @Override
	 protected void onSaveInstanceState(Bundle outState)
	 {
			super.onSaveInstanceState(outState);
			// Only the current fragment's WebView is saved, and nothing is saved before a fragment
			// exists.
			if(fragment != null&&fragment.webview!= null){
				fragment.webview.saveState(outState);
			}
	 }
	 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no fragment yet, Back behaves normally; when the fragment shows a fullscreen view,
		// Back hides it and returns false instead.
		if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
			if (fragment.myView == null) {
				return super.onKeyDown(keyCode, event);
			} else {
				fragment.chromeClient.onHideCustomView();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Same swap as a single-WebView screen, but the fullscreen view and callback are stored on the
	 * current fragment so onKeyDown and HideCustomView can find them; fragment must be non-null.
	 */
	public void ShowCustomView(View view,WebChromeClient.CustomViewCallback callback){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		framelayout.removeView(layout);
		framelayout.addView(view);
		fragment.myView = view;
		fragment.myCallBack = callback;
	}
	
	/**
	 * Expects fragment.myView and fragment.myCallBack to have been set by ShowCustomView.
	 */
	public void HideCustomView(){
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		framelayout.removeView(fragment.myView);
		fragment.myView = null;
		framelayout.addView(layout);
		fragment.myCallBack.onCustomViewHidden();
	}

	@Override
	public void dataLoad(int[] type) {
		loadData(new Updateone("MPInfoType", new String[][] { { "id", MPInfoType_ID }, { "columnId", columnId } }));
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.mgetmethod.equals("MPInfoType")) {
			if (son.build != null) {
				indicator.setVisibility(View.VISIBLE);
				// Child types become tabs. Without any, sorts is emptied and the indicator hidden,
				// which leaves getCount at 0.
				if (((MPInfoType.MsgInfoType.Builder) son.build).getChildTypeInfoList().size() > 0) {
					setSort(son);
				} else {
					sorts.clear();
					indicator.setVisibility(View.GONE);
				}
				// Each MPInfoType reply builds a new adapter and reattaches pager and indicator to
				// it.
				adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
				pager.setAdapter(adapter);
				indicator.setViewPager(pager);
				indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
					}
				});
			} else {
				indicator.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void disposeMsg(int what, Object obj) {
		super.disposeMsg(what, obj);
		// Reattaches the existing adapter to the pager and indicator after the base class handles
		// the message.
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
	}

	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// When F.sortshowtype is 2, the fragment gets the activity's own title and
			// MPInfoType_ID and the indicator is hidden; otherwise it gets the tab's entry from
			// sorts.
			if (F.sortshowtype == 2) {
				fragment = new ItemFragment();
				indicator.setVisibility(View.GONE);
				Bundle b = new Bundle();
				b.putString("arg", title);
				b.putString("tid", MPInfoType_ID);
				b.putString("columnId", columnId);
				fragment.setArguments(b);
			} else {
				fragment = new ItemFragment();
				Bundle b = new Bundle();
				// For sorts.get(1) = {name, url, id}, the fragment receives arg=name, link=url and
				// tid=id.
				b.putString("arg", sorts.get(position)[0]);
				b.putString("link", sorts.get(position)[1]);
				b.putString("tid", sorts.get(position)[2]);
				b.putString("columnId", columnId);
				fragment.setArguments(b);
			}
			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
			// Keeps fragment pointing at the page the pager has made primary, so Back and state
			// saving act on the visible tab.
			fragment = (ItemFragment) object;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo wraps the position into range; with 3 entries, position 4 maps to entry
			// 1.
			return sorts.get(position % sorts.size())[0];
		}

		@Override
		public int getCount() {
			return sorts.size();
		}
	}

	private void setSort(Son son) {
		sorts.clear();
		MPInfoType.MsgInfoType.Builder msg = (MPInfoType.MsgInfoType.Builder) son.build;
		for (int i = 0; i < msg.getChildTypeInfoCount(); i++) {
			// Both accessors read the child at the same index i, so each triple comes from one
			// child type.
			sorts.add(new String[] { msg.getChildTypeInfo(i).getName(),msg.getChildTypeInfoList().get(i).getUrl()  ,msg.getChildTypeInfo(i).getId()});
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainShowInfo");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainShowInfo");
	}

}
