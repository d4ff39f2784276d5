/*
 * Shows one news entry as a title line only and opens the detail screen for it when the row is
 * tapped; setValue supplies both the text and the id that the click handler sends.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.act.ActInfoDetail;
import com.draderel.iappk.generalgateway.act.ActInfoShow;
import com.draderel.iappk.generalgateway.act.FrameSortAg;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPInfoList;

/**
 * 只显示标题文字的一个模块的widget
 */
public class ItemInfoWord extends RelativeLayout {
	private RelativeLayout contentView;
	private TextView tv_word;

	private String infoid;
	public ItemInfoWord(Context context) {
		super(context);
		initView(context);
	}

	public ItemInfoWord(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.item_info_word, this);
		tv_word = (TextView) contentView.findViewById(R.iteminfo.tv_word);
		
		// The listener sits on the inflated root, which is this widget, and reads infoid when
		// tapped. Before setValue it sends a null infoId, and hosts other than FrameSortAg or
		// ActInfoShow add no columnId.
		contentView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getContext(), ActInfoDetail.class);
				intent.putExtra("infoId", infoid);
				intent.putExtra("topicType", "0");
				if (getContext() instanceof FrameSortAg) {
					intent.putExtra("columnId", ((FrameSortAg)getContext()).columnId);
				}else if (getContext() instanceof ActInfoShow) {
					intent.putExtra("columnId", ((ActInfoShow)getContext()).columnId);
				}
				getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 设置每一个item的值
	 * @param info
	 */
	public void setValue(MPInfoList.MsgInfo info) {
		// Title and id come from the same entry, so a later call replaces both together; info must
		// not be null.
		tv_word.setText(info.getTitle());
		infoid=info.getId();
	}

}
