/*
 * A TViewPagerDragView whose pages come from a ListAdapter: every item view is built up front and
 * handed to AdaMyViewPager. setAutoMove passes its flag straight to the parent's Move.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.draderel.iappk.generalgateway.widget.dragview.AdaMyViewPager;
import com.draderel.iappk.generalgateway.widget.dragview.TViewPagerDragView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：TViewPagerDragView，页面取自列表适配器
 */
public class DragChangeView extends TViewPagerDragView {

	public DragChangeView(Context context) {
		super(context);
	}

	public DragChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 是否自动切换
	 */
	public void setAutoMove(boolean automove) {
		Move(automove);
	}

	/**
	 * 适配器的每一项作为一页
	 */
	public void setAdapter(ListAdapter adapter) {
		List<View> views = new ArrayList<View>();
		// All views are built at once with no recycling, one page per item; items added later need
		// another setAdapter call.
		for (int i = 0; i < adapter.getCount(); i++) {
			views.add(adapter.getView(i, null, this));
		}
		setMAdapter(new AdaMyViewPager(getContext(), views));
	}
}
