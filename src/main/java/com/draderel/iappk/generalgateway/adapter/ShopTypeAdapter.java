package com.draderel.iappk.generalgateway.adapter;

import android.app.Activity;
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
	private MsgShopTypeInfo selectedText;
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
	public View getView(final int mposition, View view, ViewGroup arg2) {
		RelativeLayout layout = null;
		TextView txtItem = null;
		ImageView imgItem = null;
		if (view == null) {
			layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
					R.layout.choose_item, arg2, false);
			txtItem = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
		} else {
			layout = (RelativeLayout) view;
			txtItem = (TextView) layout.findViewById(R.choose_item.tv_name);
			imgItem = (ImageView) layout.findViewById(R.choose_item.img_right);
		}
		MsgShopTypeInfo mtypeInfo = (MsgShopTypeInfo) mListData.get(mposition);
		txtItem.setTag(mposition);
		if(mtypeInfo.getName().contains("全部")){
			txtItem.setText("全部");
			imgItem.setVisibility(View.GONE);
		}else{
			if(mtypeInfo.getChildTypeInfoCount()>0){
				imgItem.setVisibility(View.VISIBLE);
			}else{
				imgItem.setVisibility(View.GONE);
			}
			
			txtItem.setText(mtypeInfo.getName());
		}

		if (selectedText != null && selectedText.getName().equals(mtypeInfo.getName())) {

			layout.setBackgroundDrawable(selectedDrawble);
		} else {

			layout.setBackgroundDrawable(mContext.getResources().getDrawable(
					normalDrawbleId));
		}

		layout.setPadding(20, 2, 0, 2);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if ((Activity) mContext instanceof ActStoreList) {
					if(mListData.get(mposition).getUrl().length()>0){
						((ActStoreList)mContext).loadurl(mListData.get(mposition).getUrl());
					}else{
					if(mListData.get(mposition).getChildTypeInfoCount()>0){
					Frame.HANDLES.sentAll("ActStoreList", 100, mListData.get(mposition).getName());
					((ActStoreList)mContext).TwoSortList(mListData.get(mposition));
					}else{
						if(mposition==0){
							if(((ActStoreList)mContext).mtitle.equals("")){
								((ActStoreList)mContext).refreshData(mListData.get(mposition).getId(),
										"分类");
							}else{
								((ActStoreList)mContext).refreshData(mListData.get(mposition).getId(),
										((ActStoreList)mContext).mtitle);
							}
						}else{
						((ActStoreList)mContext).refreshData(mListData.get(mposition).getId(),
								mListData.get(mposition).getName());
						}
					 }
					}
				}else if ((Activity) mContext instanceof ActStoreMap) {
					if(mListData.get(mposition).getUrl().length()>0){
						((ActStoreMap)mContext).loadurl(mListData.get(mposition).getUrl());
					}else{
					if(mListData.get(mposition).getChildTypeInfoCount()>0){
					Frame.HANDLES.sentAll("ActStoreMap", 100, mListData.get(mposition).getName());
					((ActStoreMap)mContext).TwoSortList(mListData.get(mposition));
					}else{
						if(mposition==0){
							if(((ActStoreMap)mContext).mtitle.equals("")){
								((ActStoreMap)mContext).refreshData(mListData.get(mposition).getId(),
										"全部分类");
							}else{
								((ActStoreMap)mContext).refreshData(mListData.get(mposition).getId(),
										((ActStoreMap)mContext).mtitle);
							}
						}else{
						((ActStoreMap)mContext).refreshData(mListData.get(mposition).getId(),
								mListData.get(mposition).getName());
						}
						}
					}
				}
			}
		});
		return layout;
	}


}
