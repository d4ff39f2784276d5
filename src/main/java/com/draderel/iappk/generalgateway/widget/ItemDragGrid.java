/*
 * A grid cell that shows a column's name, an icon and a tinted background block, filled from a
 * MsgColumnInfo by setValue.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPColumns;

/**
 * 自定义GridView Item类
 *
 */
public class ItemDragGrid extends LinearLayout {
	private TextView mTextView;
	private MImageView img;
	private MImageView imgico;
	
	public ItemDragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ItemDragGrid(Context context) {
		super(context);
		initView();
	}
	
	
	public void initView(){
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_gridview, this);
		mTextView = (TextView) view.findViewById(R.item_gridview.txt_userAge);
		img = (MImageView) view.findViewById(R.item_gridview.rll);
		imgico = (MImageView) view.findViewById(R.item_gridview.smallico);
		
		imgico.setType(2);
		img.setType(0);
	}
	
	public void setValue(MPColumns.MsgColumnInfo info) {
		mTextView.setText(info.getName());
		
		
		// An empty image or colour field skips that update, so a reused cell keeps its previous
		// icon or tint.
		if (!info.getImg().equals("")) {
			imgico.setObj(info.getImg());
		}

		if (!info.getBgcolor().equals("")) {
			// Builds an #AARRGGBB string with "ca" as the alpha byte; for example bgcolor
			// "#1a2b3c" becomes "#ca1a2b3c". Color.parseColor throws IllegalArgumentException if
			// the result is not a valid colour.
			String color = "#"+"ca"+info.getBgcolor().replace("#", "");
			img.setBackgroundColor(Color.parseColor(color));
		}
		

		

	}

}
