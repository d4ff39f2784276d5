/*
 * Binds app entries into rows inflated from item_introduce_list, showing icon, name, size and
 * download count. Tapping a row opens ActWebView with the entry's download URL as "link" and its
 * name as "title". Rows are recycled, and each row's ViewHolder is kept in its tag so the child
 * views are looked up only once.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mdx.mobile.adapter.MAdapter;
import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActWebView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEAppAliance.MsgAppAliance;

import java.util.List;

public class AdaIntroduce  extends MAdapter<MsgAppAliance>{

	private List<MsgAppAliance> list;
	public AdaIntroduce(Context context, List<MsgAppAliance> list) {
		super(context, list);
		this.list = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when the list offers no recycled view. The holder is stored as
		// the row's tag so that later binds of the same row can reuse its lookups.
		if(convertView == null){
			RelativeLayout rl_item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_introduce_list, null);
			holder = new ViewHolder(rl_item);
			rl_item.setTag(holder);
			convertView = rl_item;
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set in both branches, with empty values clearing it, because a recycled
		// row still shows whatever the entry it last displayed left there.
		MsgAppAliance ma = get(position);
		if( !TextUtils.isEmpty(ma.getIconPath()) ){
			holder.img_app.setObj(ma.getIconPath());
		}else{
			holder.img_app.setObj(null);
		}
		if( !TextUtils.isEmpty(ma.getAppName()) ){
			holder.tv_name.setText(ma.getAppName());
		}else{
			holder.tv_name.setText("");
		}
		// A suffix is appended to the raw strings, so a file size of "12" shows as "12M". The
		// download count gets its own suffix in the next check.
		if( !TextUtils.isEmpty(ma.getFileSize()) ){
			holder.tv_fileSize.setText(ma.getFileSize() + "M");
		}else{
			holder.tv_fileSize.setText("");
		}
		if( !TextUtils.isEmpty(ma.getDownloadCnt()) ){
			holder.tv_downloadCnt.setText(ma.getDownloadCnt() + "次下载");
		}else{
			holder.tv_downloadCnt.setText("");
		}
		// The listener is replaced on every bind so a recycled row opens the entry at its current
		// position. get(position) runs at click time, so it reads whatever the list holds at that
		// index when tapped.
		convertView.setOnClickListener(new MOnClickListener(holder) {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), ActWebView.class);
				intent.putExtra("link", get(position).getDownloadUrl());
				intent.putExtra("title", get(position).getAppName());
				getContext().startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Listener base that carries a holder. Its own onClick is empty, and the anonymous subclass in
	 * getView supplies the click behaviour.
	 */
	private class MOnClickListener implements OnClickListener{
		private ViewHolder viewHolder;
		public ViewHolder getViewHolder() {
			return viewHolder;
		}

		public void setViewHolder(ViewHolder viewHolder) {
			this.viewHolder = viewHolder;
		}

		public MOnClickListener(ViewHolder viewHolder) {
			super();
			this.viewHolder = viewHolder;
		}

		@Override
		public void onClick(View v) {
			
		}
		
	}
	
	private class ViewHolder{
		@ViewInject(R.id.img_app)
		private MImageView img_app;
		@ViewInject(R.id.tv_name)
		private TextView tv_name;
		@ViewInject(R.id.tv_fileSize)
		private TextView tv_fileSize;
		@ViewInject(R.id.tv_downloadCnt)
		private TextView tv_downloadCnt;
		
		/**
		 * ViewUtils.inject fills the annotated fields by their view ids, so the given view must
		 * come from a layout that contains all four ids.
		 */
		public ViewHolder(View view) {
			ViewUtils.inject(this, view);
		}
		
	}
	
	
	
}
