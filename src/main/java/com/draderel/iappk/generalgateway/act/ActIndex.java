/*
 * Runs the home screen. It loads a column list and shows it as a paged, draggable grid, and each
 * tapped cell opens either a web page or a screen chosen by the column's type. create sets the
 * thread policy, records the screen width, builds the views and requests "MPColumns".
 * disposeMessage gets the reply, fills the grid and wires its listeners. onResume restores the
 * background image from the image cache or loads it, and records newly saved backgrounds through
 * BackGroundsHelper. Static state in F is read and written throughout, and the static ExitHelp
 * flag makes the back key exit only on a second press within two seconds.
 */
package com.draderel.iappk.generalgateway.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mdx.mobile.Frame;
import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.utils.AbAppUtil;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.adapter.DateAdapter;
import com.draderel.iappk.generalgateway.data.BackGroundsHelper;
import com.draderel.iappk.generalgateway.widget.Configure;
import com.draderel.iappk.generalgateway.widget.DragGrid;
import com.draderel.iappk.generalgateway.widget.DraggableGridViewPager;
import com.draderel.iappk.generalgateway.widget.LoadImageView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPColumns;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: ActIndex.java
 * @Description: index页
 */

public class ActIndex extends MActivity {
	private LoadImageView img_bg;
	private MImageView img_logo;
	private DraggableGridViewPager mDraggableGridViewPager;
	private DateAdapter dadapter;
	private DragGrid gridView;
	LinearLayout.LayoutParams param;
	/**
	 * Column list from the latest reply. The click listener looks cells up in it by position.
	 */
	private List<MPColumns.MsgColumnInfo> list;
	private Button btn_search, btn_usercenter, btn_setting, btn_apps;
	private TextView tv_pagenum, tv_logo;
	/**
	 * Cells per grid page, used to work out the page count shown in tv_pagenum.
	 */
	public static final int PAGE_SIZE = 6;
	private BackGroundsHelper bghelper;

	@SuppressLint("NewApi")
	@Override
	protected void create(Bundle savedInstanceState) {
		this.setId("ActIndex");
		// StrictMode is relaxed to permitAll only on releases newer than GINGERBREAD, so
		// main-thread disk or network work is not flagged.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Must be set before initView and onResume, which both build the background cache key from
		// this width. For example, background "abc" at width 720 gives the key "abc#720x".
		F.BACKGROUND_WITH = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		setContentView(R.layout.act_index);
		bghelper = new BackGroundsHelper(this, "backgrounds",
				null, 1);

		Frame.OnlyWifiLoadImage = false;
		initView();
		// Code 0 requests the column list, and the reply arrives later in disposeMessage.
		dataLoad(new int[] { 0 });

		// If login is required and no user id is stored yet, the login screen opens on top of the
		// index.
		if (F.mustlogin.equals("true")) {
			if (F.USER_ID.length() == 0)
				startActivity(new Intent(getApplicationContext(), ActLogin.class));
		}
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("Index");
		MobclickAgent.onResume(this);
		Frame.OnlyWifiLoadImage = false;
		// The listener is set on each resume. A save callback with flag 0 records the current
		// F.bgImgInfo real and thumbnail images, and isExsit is ignored.
		img_bg.setonSaveChangeLisener(new LoadImageView.onSaveChangeLisener() {

			@Override
			public void onSaveChange(int flag) {
				if (flag == 0) {
					if (F.bgImgInfo != null) {
						bghelper.addbackground(F.bgImgInfo.getRealImg(),
								F.bgImgInfo.getThumbnails());
					}
				}
			}

			@Override
			public void isExsit() {
			}
		});

		// An empty background or "thumbnails_defult" uses the bundled picture. Any other key is
		// read directly when its cache file exists, and otherwise img_bg loads it at the display
		// width.
		if (!TextUtils.isEmpty(F.BACKGROUND)) {
			if (F.BACKGROUND.equals("thumbnails_defult")) {
				img_bg.setBackgroundResource(R.drawable.bg_home_b_pic_01);
			} else {
				String key = F.BACKGROUND + "#" + F.BACKGROUND_WITH + "x";
				File f = ImageStoreCacheManage.check(key);
				if (f != null && f.exists()) {
					Drawable drawable = ImageStoreCacheManage.read(key);
					img_bg.setBackgroundDrawable(drawable);
				} else {
					img_bg.setObj(key);
					img_bg.loadBgimage(key, F.BACKGROUND_WITH);
				}
			}
		} else {
			img_bg.setBackgroundResource(R.drawable.bg_home_b_pic_01);
		}
		super.onResume();
	}

	@Override
	public void dataLoad(int[] ints) {
		// Only code 0 is defined, and other codes do nothing.
		switch (ints[0]) {
		case 0:

			loadData(new Updateone[] { new Updateone("MPColumns", new String[0][]) });

			break;
		default:
			break;
		}
	}

	@Override
	public void disposeMessage(Son son) throws Exception {
		if (son.build != null) {
			list = ((MPColumns.MsgColumnList.Builder) son.build).getListList();
			// Ceiling division: 13 columns give 13/6 = 2.17, which rounds up to 3 pages, while 12
			// give exactly 2. An empty list gives 0, so the label reads "1/0".
			Configure.countPages = (int) Math.ceil(list.size()
					/ (float) PAGE_SIZE);
			tv_pagenum.setText(1 + "/" + Configure.countPages);
			dadapter = new DateAdapter(ActIndex.this, list);
			mDraggableGridViewPager.setAdapter(dadapter);
			mDraggableGridViewPager
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The type is parsed before the URL check, so a non-numeric type
							// throws NumberFormatException even for cells that have a link.
							int type = Integer.parseInt(list.get(position)
									.getType());
							// Both show types go into the static fields of F before any screen
							// opens. sortshowtype is then tested for type 0.
							F.sortshowtype = list.get(position).getTypeShow();
							F.showtype = list.get(position).getInfoShow();

							// A non-empty URL takes precedence over the type and opens the web
							// view with the link, the title and a "show" header flag.
							if (list.get(position).getUrl().length() > 0) {
								Intent intent = new Intent(ActIndex.this,
										ActInfoWebView.class);
								intent.putExtra("link", list.get(position)
										.getUrl());
								intent.putExtra("Title", list.get(position)
										.getName());
								intent.putExtra("showhead", "show");
								startActivity(intent);
							} else {
								// Type 0 opens a sort screen only when sortshowtype is 2 or 1, and
								// any other value does nothing. Types 1, 3, 4 and 5 each open
								// their own screen, while type 2 and unknown types do nothing.
								switch (type) {
								case 0:
									F.infotype = "0";
									if (F.sortshowtype == 2) {
										Intent intent = new Intent(
												ActIndex.this,
												ActMultilayerSort.class);
										intent.putExtra("Title", list.get(
												position).getName());
										intent.putExtra("columnId", list.get(
												position).getId());
										// The contribute values are appended to "" so they are
										// passed as string extras.
										intent.putExtra("contribute", list.get(
												position).getContribute() + "");
										intent.putExtra(
												"contributeCheck",
												list.get(position)
														.getContributeCheck()
														+ "");
										startActivity(intent);
									} else if (F.sortshowtype == 1) {
										Intent intent = new Intent(
												ActIndex.this, FrameSortAg.class);
										intent.putExtra("Title", list.get(
												position).getName());
										intent.putExtra("columnId", list.get(
												position).getId());
										intent.putExtra("contribute", list.get(
												position).getContribute() + "");
										intent.putExtra(
												"contributeCheck",
												list.get(position)
														.getContributeCheck()
														+ "");
										startActivity(intent);
									}
									break;
								case 1:
									F.infotype = "1";

									Intent infodetail = new Intent(
											ActIndex.this, ActInfoDetail.class);
									infodetail.putExtra("columnId", list.get(
											position).getId());
									infodetail.putExtra("name", list.get(
											position).getName());
									startActivity(infodetail);
									break;

								case 3:
									Intent storelist = new Intent(ActIndex.this,
											ActStoreList.class);
									storelist.putExtra("Title", list.get(position)
											.getName());
									storelist.putExtra("columnId", list.get(position)
											.getId());

									startActivity(storelist);
									break;

								case 4:
									Intent singleappoint = new Intent(ActIndex.this,
											ActSingleAppoint.class);
									singleappoint.putExtra("Title", list.get(position)
											.getName());
									singleappoint.putExtra("columnId", list.get(position)
											.getId());
									startActivity(singleappoint);

									break;
								case 5:
									Intent friendlylink = new Intent(ActIndex.this,
											ActFriendlyLink.class);
									friendlylink.putExtra("Title", list.get(position)
											.getName());
									friendlylink.putExtra("columnId", list.get(position)
											.getId());
									startActivity(friendlylink);

									break;
								default:
									break;
								}
							}
						}
					});

			mDraggableGridViewPager
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {

							// Returning false leaves the long press unconsumed.
							return false;
						}
					});
			mDraggableGridViewPager
					.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position,
								float positionOffset, int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							// position counts from zero, so the first page reads "1/N".
							tv_pagenum.setText(position + 1 + "/" + Configure.countPages);
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
		} else {
			Toast.makeText(ActIndex.this, "暂无栏目信息", Toast.LENGTH_SHORT).show();
		}
	}

	private void initView() {
		img_bg = (LoadImageView) findViewById(R.index.img_bg);
		img_logo = (MImageView) findViewById(R.index.logo_img);
		tv_logo = (TextView) findViewById(R.index.logo);
		tv_pagenum = (TextView) findViewById(R.index.pagenum);
		mDraggableGridViewPager = (DraggableGridViewPager) findViewById(R.index.draggable_grid_view_pager);
		btn_search = (Button) findViewById(R.index.search);
		btn_usercenter = (Button) findViewById(R.index.usercenter);
		btn_setting = (Button) findViewById(R.index.setting);
		btn_apps = (Button) findViewById(R.index.apps);

		img_logo.setType(1);
		img_bg.setType(8);
		// No existence check is made here, and onResume repeats the lookup and loads the image
		// when the cache misses.
		if (!TextUtils.isEmpty(F.BACKGROUND)) {
			if (F.BACKGROUND.equals("thumbnails_defult")) {
				img_bg.setBackgroundResource(R.drawable.bg_home_b_pic_01);

			} else {
				String key = F.BACKGROUND + "#" + F.BACKGROUND_WITH + "x";
				Drawable drawable = ImageStoreCacheManage.read(key);
				img_bg.setBackgroundDrawable(drawable);
			}
		}
		// The launcher label from PackageManager names the app. If the package lookup fails, a
		// fixed title is used instead.
		String strName = null;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getApplication().getPackageName(), 0);
			strName = packageInfo.applicationInfo.loadLabel(
					getPackageManager()).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			strName = "通用门户模板";
		}

		// Both branches show the text logo and hide the image. A non-empty F.logoimg below then
		// overrides this and shows the image instead.
		if (F.logotext.length() > 0) {
			tv_logo.setVisibility(View.VISIBLE);
			tv_logo.setText(F.logotext);
			img_logo.setVisibility(View.GONE);
		} else {
			tv_logo.setVisibility(View.VISIBLE);
			tv_logo.setText(strName);
			img_logo.setVisibility(View.GONE);
		}
		if (F.logoimg.length() > 0) {
			img_logo.setVisibility(View.VISIBLE);
			img_logo.setObj(F.logoimg);
			tv_logo.setVisibility(View.GONE);
		}
		// Each button gets its own listener, and onclick dispatches by view id.
		btn_search.setOnClickListener(new onclick());
		btn_usercenter.setOnClickListener(new onclick());
		btn_setting.setOnClickListener(new onclick());
		btn_apps.setOnClickListener(new onclick());
		Configure.init(this);
		param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		if (gridView != null) {

		}

	}

	/**
	 * Plays scale_in, swaps the label to the zero-based page plus one when it ends, then plays
	 * scale_out.
	 */
	public void setCurPage(final int page) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_in);
		anim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				tv_pagenum.setText(page + 1 + "/" + Configure.countPages);
				tv_pagenum.startAnimation(AnimationUtils.loadAnimation(
						ActIndex.this, R.anim.scale_out));
			}
		});
		tv_pagenum.startAnimation(anim);
	}

	@Override
	protected void pause() {
		MobclickAgent.onPageEnd("Index");
		MobclickAgent.onPause(this);
		// F.getInfo decides whether images load only over Wi-Fi. In that mode, leaving the screen
		// on a network whose subtype is not "WIFI" calls F.clear().
		if (F.getInfo(getApplicationContext())) {
			Frame.OnlyWifiLoadImage = true;
		} else {
			Frame.OnlyWifiLoadImage = false;
		}

		if (Frame.OnlyWifiLoadImage) {
			if (!AbAppUtil.getNetWorkSubType(Frame.CONTEXT).equals("WIFI")) {
				F.clear();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to close, and all other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return false;
	}

	/**
	 * A first press sets the flag, shows a toast and schedules a reset after 2000 ms. A second
	 * press at 1.5 s calls F.close, while one at 2.5 s finds the flag reset and starts over.
	 */
	public void close() {
		if (ExitHelp.getExit() == false) {
			ExitHelp.setExit(true);
			TimerTask task = new TimerTask() {
				public void run() {
					ExitHelp.setExit(false);
				}
			};
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer timer = new Timer();
			timer.schedule(task, 2000);
		} else {
			F.close();
		}
	}

	/**
	 * A static flag shared by every instance and by the Timer thread that clears it.
	 */
	public static class ExitHelp {
		public static Boolean isExit = false;

		public static void setExit(boolean b) {
			isExit = b;

		}

		public static boolean getExit() {
			return isExit;

		}

	}

	private class onclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.index.search:
				startActivity(new Intent(ActIndex.this, ActSearch.class));
				break;
			case R.index.usercenter:
				// The user center opens only when both the user id and the verify token are
				// non-empty, and otherwise the login screen opens.
				if (!TextUtils.isEmpty(F.USER_ID)
						&& !TextUtils.isEmpty(F.VERIFY)) {
					startActivity(new Intent(ActIndex.this, ActMyHomeInfo.class));
				} else {
					startActivity(new Intent(ActIndex.this, ActLogin.class));
				}
				break;
			case R.index.setting:
				startActivity(new Intent(ActIndex.this, ActSetting.class));
				break;
			case R.index.apps:
				startActivity(new Intent(ActIndex.this, ActIntroduceList.class));
				break;
			default:
				break;
			}

		}
	}
}
