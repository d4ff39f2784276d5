/*
 * Lists image filters as icon-and-title cells and highlights the one marked selected. changeStatus
 * keeps exactly one FilterInfo flagged, and getView draws the gallery_select background for that
 * entry. Changed flags show up the next time getView runs for a cell.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.iappk.generalgateway.widget.imagefilter.FilterInfo;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.List;

public class AdaImageAdapter extends BaseAdapter {
	private List<FilterInfo> filterArray;
	private LayoutInflater inflater;

	public AdaImageAdapter(Context context, List<FilterInfo> filterArrays) {
		inflater = LayoutInflater.from(context);
		filterArray = filterArrays;
	}

	@Override
	public int getCount() {
		return filterArray.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry's filter object, or null for a position past the end.
		return position < filterArray.size() ? filterArray.get(position).filter : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Each cell is inflated once, with its child views cached in a ViewHolder tag, so recycled
		// cells skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);
			viewHolder = new ViewHolder();
			viewHolder.effectTitle = (TextView) convertView.findViewById(R.id.effectTitle);
			viewHolder.effectDrawable = (ImageView) convertView.findViewById(R.id.effectDrawable);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.effectDrawable.setImageResource(filterArray.get(position).filterID);
		viewHolder.effectTitle.setText(filterArray.get(position).filtername);
		if (filterArray.get(position).isSelect) {
			viewHolder.effectDrawable.setBackgroundResource(R.drawable.gallery_select);
		} else {
			// Unselected entries must clear the background, because a recycled cell may still show
			// the highlight from its previous entry.
			viewHolder.effectDrawable.setBackgroundDrawable(null);
		}

		return convertView;
	}

	/**
	 * Clears every flag before setting one, so exactly one entry is selected afterwards; a
	 * position outside the list throws from get.
	 */
	public void changeStatus(int position) {
		for (int i = 0; i < filterArray.size(); i++) {
			filterArray.get(i).isSelect = false;
		}
		filterArray.get(position).isSelect = true;
	}
	/**
	 * 定义更新每个小效果的View
	 */
	private class ViewHolder {
		TextView effectTitle;
		ImageView effectDrawable;
	}

	class GalleryInfo {
		public boolean isSelect;
		public int drawable;
		public String title;
	}
}
