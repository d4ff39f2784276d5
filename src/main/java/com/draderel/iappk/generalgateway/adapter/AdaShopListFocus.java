/*
 * Pager adapter that shows a fixed list of prebuilt views, one per page. Each page's view serves
 * as its own key, so paging only attaches and detaches those same views on the container.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 焦点图的适配器
 */

public class AdaShopListFocus extends PagerAdapter{
	
	Context context;
	List<View> mList;
	
	public AdaShopListFocus(Context context,List<View> list){
		this.context=context;
		this.mList=list;
	}
	
	@Override
	public int getCount() {
		
		// The page count is the list size. The list is held by reference, so any change to it must
		// be followed by notifyDataSetChanged.
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		// instantiateItem returns the view itself as the key, which is why identity comparison is
		// enough to match a page to its view.
		return view==object;
	}
	/**
	 * 向容器中添加视图，并返回该视图
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mList.get(position), 0); 
		return mList.get(position);
	}
	/**
	 * 从container删除视图
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		// Removes the same list view that instantiateItem added, so it can be attached again when
		// the page comes back.
		container.removeView(mList.get(position));
	}
	
	
	
}
