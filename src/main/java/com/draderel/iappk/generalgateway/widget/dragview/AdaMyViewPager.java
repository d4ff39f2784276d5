/*
 * ViewPager adapter whose pages are the views of a given list; a page is added to the container on
 * instantiate, removed on destroy, and matched to its object by identity.
 */
package com.draderel.iappk.generalgateway.widget.dragview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** 
* @Description: viewPager的适配器
*/
public class AdaMyViewPager extends PagerAdapter {

	Context context;
	List<View> mList;
	
	public AdaMyViewPager(Context context, List<View> mList){
		this.context=context;
		// Holds the caller's list itself; getCount and every position lookup read it live.
		this.mList=mList;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mList.get(position), 0);
		return mList.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mList.get(position));
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
