/*
 * Builds a centred horizontal footer row with a small spinner followed by a loading label, for the
 * bottom of a list.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载提示
 */
public class FootLoadingShow extends LinearLayout {

	public FootLoadingShow(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// 10dp converted to pixels and truncated. At density 1.5 this is 15 px, used around the
		// row and between the spinner and the label.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView tv = new TextView(context);
		tv.setText("正在加载...");
		tv.setPadding(pad, 0, 0, 0);
		addView(tv);
	}
}
