/*
 * Shows image strings as ItemStoreDetailFocus items. Tapping any item opens ActGallery with the
 * complete list under "imgShow".
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.act.ActGallery;
import com.draderel.iappk.generalgateway.widget.ItemStoreDetailFocus;

import java.io.Serializable;
import java.util.List;

public class AdaStoreDetailFocus extends MAdapter<String> {

	public AdaStoreDetailFocus(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below may capture it.
		final String str=get(position);
		if(convertView==null){
			convertView=new ItemStoreDetailFocus(getContext());
		}
		ItemStoreDetailFocus item=(ItemStoreDetailFocus)convertView;
		item.setValue(str);
		// The listener is replaced on each bind. It sends the whole list, not the tapped position,
		// so the gallery receives every image string.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getContext(), ActGallery.class);
				// The cast to Serializable throws ClassCastException if the backing list type does
				// not implement it, so callers must supply a serializable list such as ArrayList.
				intent.putExtra("imgShow", (Serializable)getList());
				getContext().startActivity(intent);
			}
		});
		return convertView;
	}

}
