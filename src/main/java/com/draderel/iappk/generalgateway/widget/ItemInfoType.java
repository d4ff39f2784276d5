/*
 * Shows the name of one information category as a single line of text.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActInfoType;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoType;

/**
 * 信息分类Item样式
 *
 */
public class ItemInfoType extends RelativeLayout {
	private View contentView;
	private MPInfoType.MsgInfoType type;

	private TextView tv_title;
	private ActInfoType mact;

	public ItemInfoType(Context context) {
		super(context);
		// The cast requires the widget to be created with an ActInfoType as its context; any other
		// context fails here with a ClassCastException.
		mact = (ActInfoType) context;
		initView(context);
	}

	public ItemInfoType(Context context, AttributeSet attrs) {
		super(context, attrs);
		mact = (ActInfoType) context;
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.item_info_type, this);
		// The inflate call returns this widget, so the lookup searches the views just attached.
		tv_title = (TextView) contentView.findViewById(R.itemtype.tv_title);
	}


	/**
	 * Stores the category and shows its name; a null argument throws on getName.
	 */
	public void setValue(MPInfoType.MsgInfoType type) {
		this.type = type;
		tv_title.setText(type.getName());
	}

}
