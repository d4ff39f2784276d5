package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list inside an AbPullToRefreshView. */
public class MListView extends ListView {

	public MListView(Context context) {
		super(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
