/*
 * A plain GridView subclass with only the context constructor.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * 栏目格子（首页现用DraggableGridViewPager，这里只留了类型）
 */
public class DragGrid extends GridView {

	public DragGrid(Context context) {
		super(context);
	}
}
