/*
 * Runs the welcome carousel. It requests "MPCarouselImgs" and builds one pager page and one
 * indicator dot for each returned image. The last page also holds a button leading on to ActIndex.
 * An empty or null reply goes straight to ActIndex. num and imgViewChecked carry the current page
 * between page-change callbacks, so exactly one dot is marked at a time.
 */
package com.draderel.iappk.generalgateway.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.manage.Updateone;
import com.mdx.mobile.server.Son;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.adapter.AdaShopListFocus;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPCarouselImgs;

import java.util.ArrayList;
import java.util.List;

public class ActWelcome extends MActivity {

	private int[] resid = { R.drawable.change_pic_01, R.drawable.change_pic_02, R.drawable.change_pic_03,R.drawable.change_pic_04 };

	private ViewPager viewpager;

	private AdaShopListFocus adawel;

	private LinearLayout llayout;

	/**
	 * Index of the page currently shown; 0 until the user swipes.
	 */
	private int num = 0;

	/**
	 * The dot currently drawn as selected; onPageSelected resets it before moving the mark.
	 */
	private ImageView imgViewChecked;

	private List<ImageView> mImgViews = new ArrayList<ImageView>();

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_welcome);
		viewpager = (ViewPager) findViewById(R.welcome.viewpager);
		llayout = (LinearLayout) findViewById(R.welcome.llayout);
		dataLoad();
	}
	
	
	@Override
	public void dataLoad(int[] type) {
		// Requests the carousel list with no parameters; disposeMessage reads the reply as
		// MsgCarouseImgs.
		loadData(new Updateone("MPCarouselImgs", new String[][] {}));
	}


	@Override
	public void disposeMessage(Son son) throws Exception {
		MPCarouselImgs.MsgCarouseImgs.Builder msg = (MPCarouselImgs.MsgCarouseImgs.Builder) son.build;
		// With no images there is nothing to show, so the carousel is skipped entirely.
		if (msg == null || msg.getListList().size() == 0) {// 没有欢迎图：直接进首页
			MoveToNext();
			return;
		}
		List<View> pages = new ArrayList<View>();
		// Builds one dot and one page per image. With 3 images, pages 0 and 1 are plain images,
		// page 2 is the inflated last view with its button, and 3 dots are added.
		for (int i = 0; i < msg.getListList().size(); i++ ) {
			ImageView imgView = new ImageView(this);// 小圆圈
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 3 pixels of horizontal spacing on each side of every dot.
			layoutParams.setMargins(3,0,3,0);
			imgView.setLayoutParams(layoutParams);
			// Every dot starts with the image_curr background; the selected one also gets
			// image_nocurr as its image.
			imgView.setBackgroundResource(R.drawable.image_curr);
			mImgViews.add(imgView);
			if(i<msg.getListList().size() - 1){
				MImageView view = new MImageView(this);
				view.setType(0);
				view.setObj(msg.getListList().get(i));
				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				pages.add(view);
			}else{
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.welcomelastview, null);
				MImageView img = (MImageView) view.findViewById(R.welcomelastview.img);
				img.setObj(msg.getListList().get(i));
				img.setType(0);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Button btn = (Button) view.findViewById(R.welcomelastview.btn);
				btn.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						MoveToNext();
					}});
				pages.add(view);
			}
			llayout.addView(imgView);
		}
		// The early return guarantees at least one dot, so index 0 exists here.
		imgViewChecked = mImgViews.get(0);
		imgViewChecked.setImageResource(R.drawable.image_nocurr);
		adawel = new AdaShopListFocus(this, pages);
		viewpager.setAdapter(adawel);
		// num is still 0 at this point, so the carousel opens on the first image.
		viewpager.setCurrentItem(num);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				  // Swiping from page 0 to page 1 resets dot 0, marks dot 1 and stores 1 in num.
				  imgViewChecked.setImageResource(R.drawable.image_curr);
				  imgViewChecked = mImgViews.get(position);
				  imgViewChecked.setImageResource(R.drawable.image_nocurr);
				num = position;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	private void MoveToNext() {
		Intent intent = new Intent(this, ActIndex.class);
		startActivity(intent);
		// Finishing means Back from ActIndex does not return to the welcome screen.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Welcome");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Welcome");
		MobclickAgent.onPause(this);
	}

}
