/*
 * Auto-rotating banner: a ViewPager plus a row of indicator images, inflated from
 * viewpagerdragview. setMAdapter builds one indicator per page and the Handler that moves pages. A
 * single-thread scheduled executor sends message 0 to that Handler 4 s after scheduling, then
 * every changetime seconds; it is rebuilt by setChangeTime, Move and attach, and shut down on
 * detach. A FixedSpeedScroller placed into the pager by reflection sets the slide duration.
 */
package com.draderel.iappk.generalgateway.widget.dragview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TViewPagerDragView extends RelativeLayout implements ViewPager.OnPageChangeListener{

	private ViewPager viewpage;
	private LinearLayout llayout;
	
	/**
	 * Indicator drawable ids; set them before setMAdapter, since indicators get img_uncheck as a
	 * background only when they are built.
	 */
	private int img_uncheck = 0;
	private int img_check = 0;
	//当前选中得项
	private int checkeditem = 0;
	
	/**
	 * One indicator per adapter page, in page order.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	//切换页面的间隔时间，单位秒
	private int changetime = 3;
	
	/**
	 * Highlighted indicator; null until setMAdapter, so pages must not be selected before an
	 * adapter is set.
	 */
	private ImageView imageView_checked;
	public final int rela2 = 2;
	
	/**
	 * Null until setMAdapter, so earlier ticks are dropped by ViewPagerTask.
	 */
	private Handler handler;
	private ScheduledExecutorService scheduledExecutorService;
	private FixedSpeedScroller scroller = null;
	
	/**
	 * Bounce direction: true steps forward, false back.
	 */
	private boolean scrollflag = true;
	//是否自动切换,true表示切换
	private boolean isMove = true;
	
	public TViewPagerDragView(Context context) {
		super(context);
		init(context);
	}
	
	public TViewPagerDragView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TViewPagerDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context){
		
		// Inflated with this as root, so the children join this layout and the returned view is
		// this.
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.viewpagerdragview, this);
		
		viewpage = (ViewPager) layout.findViewById(R.viewpagerdrag.viewpager);
		llayout = (LinearLayout) layout.findViewById(R.viewpagerdrag.linearl);
		
		
		// The scroller must exist before it is placed into the pager.
		scroller = new FixedSpeedScroller(getContext());
		setViewPagerScrollSpeed();
		
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 4, changetime, TimeUnit.SECONDS);
	}
	
	class ViewPagerTask implements Runnable{

		@Override
		public void run() {
			// Runs on the executor thread and only sends a message; the page moves on the
			// Handler's thread, the one that called setMAdapter.
			if(handler != null){
				handler.sendEmptyMessage(0);
			}
		}
		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A shut-down executor takes no new tasks, so after a detach a fresh one is built; only if
		// auto-switching is on.
		if(isMove && scheduledExecutorService.isShutdown()){
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 4, changetime, TimeUnit.SECONDS);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		scheduledExecutorService.shutdown();
		super.onDetachedFromWindow();
	}
	
	public void onPageScrollStateChanged(int state) {}
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	public void onPageSelected(int position) {
		 // The old indicator's image goes to img_uncheck and the new one's to img_check; storing
		 // position lets auto-switching go on from a manual swipe.
		 imageView_checked.setImageResource(this.img_uncheck);
		 imageView_checked = imageViews.get(position);
		 imageView_checked.setImageResource(this.img_check);
		 checkeditem = position;
	}
	
	public void setUnCheckImg(int img_uncheck){
		this.img_uncheck = img_uncheck;
	}
	
	public void setCheckImg(int img_check){
		this.img_check = img_check;
	}
	
	/**
	 * 设置 适配器
	 * @param adapter
	 */
	public void setMAdapter(PagerAdapter adapter){
		if(adapter != null){
			// Resets state so a second adapter doesn't keep the old indicators.
			checkeditem = 0;
			imageViews.clear();
			llayout.removeAllViews();
			
			final int adaptercount = adapter.getCount();
			for(int i = 0; i< adaptercount; i++){
			
				ImageView imageview = new ImageView(getContext());
				imageview.setBackgroundResource(img_uncheck);
				imageViews.add(imageview);
					
				LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutparams.setMargins(3, 0, 3, 0);
				imageview.setLayoutParams(layoutparams);
				llayout.addView(imageview);
			}
			
			viewpage.setAdapter(adapter);
			// Index 0 needs at least one page; an empty adapter throws here.
			imageView_checked = imageViews.get(0);
			imageView_checked.setImageResource(img_check);
			viewpage.setCurrentItem(checkeditem);
			viewpage.setOnPageChangeListener(this);
			
			// Example with 3 pages from checkeditem 0: ticks show 0, 1, 2, 1, 0, 1… bouncing at
			// both ends. The first tick shows page 0, already on screen.
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						viewpage.setCurrentItem(checkeditem % adaptercount,true);
						if(checkeditem == 0){
							scrollflag = true;
						}else if(checkeditem == adaptercount - 1){
							scrollflag = false;
						}
						if(scrollflag){
							checkeditem ++;
						}else{
							checkeditem --;
						}
						
						break;
					default:
						break;
					}
				}
			};
		}
	}
	
	/**
	 * 设置切换的速率
	 * @param speed 单位秒
	 */
	public void setScrollSpeed(float speed){
		// Seconds to ms: 0.5 gives 500.
		scroller.setScrollSpeed((int)(1000.0f * speed));
		setViewPagerScrollSpeed();
	}
	
	/**
	 * 设置动画切换的时间（间隔时间请保证大于动画切换时间）
	 * @param time 默认单位是秒
	 */
	public void setChangeTime(int time){
		// Used by each schedule built from now on; with isMove false it waits for Move(true).
		changetime = time;
		
		if(isMove){
			scheduledExecutorService.shutdown();
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 4, changetime, TimeUnit.SECONDS);
		}
	}
	
	/**
	 * 是否自动切换，true表示是
	 * @param ismove
	 */
	public void Move(boolean ismove){
		isMove = ismove;
		// Shut down first so an old and a new schedule never run together.
		scheduledExecutorService.shutdown();
		if(isMove){
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ViewPagerTask(), 4, changetime, TimeUnit.SECONDS);
		}
	}
	
	/** 
     * 替换viewpager的mScroller属性 
     */  
    private void setViewPagerScrollSpeed() {  
        // Replaces ViewPager's private mScroller with the FixedSpeedScroller; if the field is
        // missing or locked the exceptions are swallowed and the default speed stays.
        Field mScroller = null;  
        try {  
            mScroller = ViewPager.class.getDeclaredField("mScroller");  
            mScroller.setAccessible(true);  
			mScroller.set(viewpage, scroller);  
        } catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
    }
	
	
}
