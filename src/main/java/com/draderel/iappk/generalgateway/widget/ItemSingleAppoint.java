/*
 * A selectable appointment item whose checked state is kept in the hosting ActSingleAppoint's
 * checkmap, keyed by item id, rather than in the view. A tap flips the box, writes the new state
 * to the map and asks the activity to refresh its count, and setValue restores the box from the
 * map. The context must be an ActSingleAppoint.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActSingleAppoint;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPSingleResItem;

/**
 * 单项预约项目，点击选中/取消
 */
public class ItemSingleAppoint extends LinearLayout {
	private TextView tv_name;
	private CheckBox checkbox;
	private MPSingleResItem.MsgSingleResItem item;

	public ItemSingleAppoint(Context context) {
		super(context);
		initView(context);
	}

	public ItemSingleAppoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.item_single_appoint, this);
		tv_name = (TextView) contentView.findViewById(R.singleappoint.name);
		checkbox = (CheckBox) contentView.findViewById(R.singleappoint.check);
		contentView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActSingleAppoint act = (ActSingleAppoint) getContext();
				// Flipped first so the map receives the new state and setcheckednum counts it.
				checkbox.setChecked(!checkbox.isChecked());
				act.checkmap.put(item.getId(), checkbox.isChecked());
				act.setcheckednum();
			}
		});
	}

	public void setValue(MPSingleResItem.MsgSingleResItem item) {
		this.item = item;
		tv_name.setText(item.getName());
		Boolean checked = ((ActSingleAppoint) getContext()).checkmap.get(item.getId());
		// An id missing from the map shows as unchecked.
		checkbox.setChecked(checked != null && checked);
	}
}
