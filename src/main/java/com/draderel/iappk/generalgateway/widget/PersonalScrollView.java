/*
 * A plain ScrollView subclass whose only addition is a nested callback interface with one onTurn
 * method; scrolling is inherited unchanged.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 个人中心的ScrollView
 */
public class PersonalScrollView extends ScrollView {

	public PersonalScrollView(Context context) {
		super(context);
	}

	public PersonalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface onTurnListener {
		public void onTurn();
	}
}
