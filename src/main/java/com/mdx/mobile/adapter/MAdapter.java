/*
 * List adapter base that keeps its own copy of the given list, so later changes to the caller's
 * list do not show here; appending or clearing through it redraws the list.
 */
package com.mdx.mobile.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A BaseAdapter over its own copy of a list; subclasses write getView. */
public abstract class MAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;

	public MAdapter(Context context, List<T> list) {
		this.context = context;
		// Copying a null list throws a NullPointerException.
		this.list = new ArrayList<T>(list);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns the live internal list; changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public List<T> getList() {
		return list;
	}

	public T get(int position) {
		return list.get(position);
	}

	public int getCount() {
		return list.size();
	}

	public T getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/** appends the items and redraws */
	public void AddAll(List<T> items) {
		list.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
}
