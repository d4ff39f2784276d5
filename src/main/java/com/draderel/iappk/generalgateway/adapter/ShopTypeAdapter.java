/*
 * Builds the rows of a shop-type list and turns a tap on a row into an action on the hosting
 * activity. getView fills a choose_item row from the MsgShopTypeInfo at each position and picks
 * its background by comparing names with selectedTypeInfo. Each row gets its own listener, which
 * acts only when the Context is an ActStoreList or an ActStoreMap. Both branches try the same
 * steps in order: a URL, then child types, then a plain refresh.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.adapter.MAdapter;
import com.draderel.iappk.generalgateway.act.ActStoreList;
import com.draderel.iappk.generalgateway.act.ActStoreMap;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPShopType.MsgShopTypeInfo;

import java.util.List;

public class ShopTypeAdapter extends MAdapter<MsgShopTypeInfo> {

	private int selectedPos = -1;// 表示未选中 当前被选择的项目

	private List<MsgShopTypeInfo> mListData;

	private String[] mArrayData;
	private Context mContext;
	private Drawable selectedDrawble;
	private int normalDrawbleId;
	private MsgShopTypeInfo selectedTypeInfo;
	/**
	 * The selected drawable is resolved once here, while the normal background is kept as an id
	 * and resolved again for every row.
	 */
	public ShopTypeAdapter(Context context, List<MsgShopTypeInfo> data,
			int selectedDrawableId, int normalDrawbleId) {
		super(context, data);
		this.mContext = context;
		this.mListData = data;
		selectedDrawble = this.mContext.getResources().getDrawable(
				selectedDrawableId);
		this.normalDrawbleId = normalDrawbleId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RelativeLayout layout = null;
		TextView txtItem = null;
		ImageView imgItem = null;
		// A recycled convertView is cast and reused, and both branches look up the same two views,
		// so the rest of the method does not depend on which path ran.
		if (convertView == null) {
			layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
					R.layout.choose_item, parent, false);
			txtItem = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
		} else {
			layout = (RelativeLayout) convertView;
			txtItem = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
		}
		MsgShopTypeInfo typeInfo = mListData.get(position);
		txtItem.setTag(position);
		// Any name containing this literal is shown as just the literal. A longer name that
		// includes it collapses to the short label, and its arrow stays hidden even when the type
		// has children.
		if(typeInfo.getName().contains("全部")){
			txtItem.setText("全部");
			imgItem.setVisibility(View.GONE);
		}else{
			if(typeInfo.getChildTypeInfoCount()>0){
				imgItem.setVisibility(View.VISIBLE);
			}else{
				imgItem.setVisibility(View.GONE);
			}
			
			txtItem.setText(typeInfo.getName());
		}

		// Selection is matched by name rather than by object, so every row whose name equals the
		// selected one is highlighted.
		if (selectedTypeInfo != null && selectedTypeInfo.getName().equals(typeInfo.getName())) {

			layout.setBackgroundDrawable(selectedDrawble);
		} else {

			layout.setBackgroundDrawable(mContext.getResources().getDrawable(
					normalDrawbleId));
		}

		// Padding is set after the background because setting a background drawable can replace
		// the view's padding with the drawable's own.
		layout.setPadding(20, 2, 0, 2);
		// A new listener is created on each call and captures this row's final position.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mContext instanceof ActStoreList) {
					// A non-empty URL takes precedence: the activity loads it and child types are
					// not looked at. getUrl must not return null here.
					if(mListData.get(position).getUrl().length()>0){
						((ActStoreList)mContext).loadurl(mListData.get(position).getUrl());
					}else{
					if(mListData.get(position).getChildTypeInfoCount()>0){
					// Types with children first send message 100 with the type name through
					// Frame.HANDLES, then have the activity show the second-level list.
					Frame.HANDLES.sentAll("ActStoreList", 100, mListData.get(position).getName());
					((ActStoreList)mContext).TwoSortList(mListData.get(position));
					}else{
						// Row 0 without children is titled with the activity's mtitle, or with the
						// fixed fallback when mtitle is empty. Other rows use their own name.
						if(position==0){
							if(((ActStoreList)mContext).mtitle.equals("")){
								((ActStoreList)mContext).refreshData(mListData.get(position).getId(),
										"分类");
							}else{
								((ActStoreList)mContext).refreshData(mListData.get(position).getId(),
										((ActStoreList)mContext).mtitle);
							}
						}else{
						((ActStoreList)mContext).refreshData(mListData.get(position).getId(),
								mListData.get(position).getName());
						}
					 }
					}
				}else if (mContext instanceof ActStoreMap) {
					// Same order as the ActStoreList branch. Only the Frame.HANDLES key and the
					// row-0 fallback title differ.
					if(mListData.get(position).getUrl().length()>0){
						((ActStoreMap)mContext).loadurl(mListData.get(position).getUrl());
					}else{
					if(mListData.get(position).getChildTypeInfoCount()>0){
					Frame.HANDLES.sentAll("ActStoreMap", 100, mListData.get(position).getName());
					((ActStoreMap)mContext).TwoSortList(mListData.get(position));
					}else{
						if(position==0){
							if(((ActStoreMap)mContext).mtitle.equals("")){
								((ActStoreMap)mContext).refreshData(mListData.get(position).getId(),
										"全部分类");
							}else{
								((ActStoreMap)mContext).refreshData(mListData.get(position).getId(),
										((ActStoreMap)mContext).mtitle);
							}
						}else{
						((ActStoreMap)mContext).refreshData(mListData.get(position).getId(),
								mListData.get(position).getName());
						}
						}
					}
				}
			}
		});
		return layout;
	}


}
