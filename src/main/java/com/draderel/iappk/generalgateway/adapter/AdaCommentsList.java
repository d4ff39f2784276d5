/*
 * Shows MEDiscuss.MsgDiscussInfo entries as ItemComment rows, one per entry.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.widget.ItemComment;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;

import java.util.List;

public class AdaCommentsList extends MAdapter<MEDiscuss.MsgDiscussInfo> {

	public AdaCommentsList(Context context, List<MEDiscuss.MsgDiscussInfo> list) {
		super(context, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The recycled view is cast to ItemComment and refilled, so only views made here may come
		// back as convertView.
		if (convertView == null) {
			view = new ItemComment(getContext());
		} else {
			view = convertView;
		}
		
		MEDiscuss.MsgDiscussInfo info = get(position);
		((ItemComment)view).setValue(info);
		return view;
	}
}
