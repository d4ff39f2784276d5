/*
 * A list cell that shows a background-image thumbnail and lets the user pick the full image as the
 * current background. setValue binds a MsgBgImgInfo, and both setValue and the click handler look
 * the full image up in the image cache under the key realImg#BACKGROUND_WITHx to decide whether it
 * is already downloaded. A click on a cached image makes it ActBackground.CURRENT_BG and
 * broadcasts to ActBackground. Otherwise the click starts a download, and its success callback
 * broadcasts and records the image with the host's bghelper. The host Context must be an
 * ActBackground, and setValue must run before any click or save callback, since both read info.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.mdx.mobile.cache.ImageStoreCacheManage;
import com.draderel.iappk.generalgateway.F;
import com.draderel.iappk.generalgateway.act.ActBackground;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MPBgImgList;

import java.io.File;

public class ItemBgPic extends LinearLayout {
	
	private LoadImageView img_left;
	private TextView chk_left;
	private TextView shadow_left;
	
	/**
	 * Set by setValue and read by both listeners, which assume an item is already bound.
	 */
	private MPBgImgList.MsgBgImgInfo info;

	public ItemBgPic(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ItemBgPic(Context context) {
		super(context);
		initView();
	}
	
	
	public void initView(){
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_bgpic, this);
		img_left = (LoadImageView) view.findViewById(R.itembgpic.img_left);
		chk_left  = (TextView)view.findViewById(R.itembgpic.chk_left);
		shadow_left = (TextView)view.findViewById(R.itembgpic.shadow_left);
		
		img_left.setType(8);
		
		img_left.setonSaveChangeLisener(new LoadImageView.onSaveChangeLisener() {
			@Override
			public void onSaveChange(int code) {
				// Only code 0 is acted on: the current background is announced, then the real and
				// thumbnail URLs are handed to the activity's bghelper. Any other code is ignored.
				switch (code) {
				case 0:
					Frame.HANDLES.sentAll("ActBackground", 0, ActBackground.CURRENT_BG);
					((ActBackground)getContext()).bghelper.addbackground(info.getRealImg(),info.getThumbnails());
					break;

				default:
					break;
				}
				
			}

			@Override
			public void isExsit() {

			}
		});
		
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same cache key as in setValue; for example realImg "a.jpg" with BACKGROUND_WITH
				// 720 gives "a.jpg#720x". A missing or zero-length file counts as not downloaded.
				String url = info.getRealImg()+"#"+F.BACKGROUND_WITH+"x";
		        File file = ImageStoreCacheManage.check(url);
		        if (file != null &&file.exists()&&file.length()>0) {
		        	//已下载
		        	ActBackground.CURRENT_BG=info.getRealImg();
		        	if (info.getRealImg().equals(ActBackground.CURRENT_BG)) {
		        		chk_left.setVisibility(View.VISIBLE);
		        		shadow_left.setVisibility(View.GONE);
		        		Frame.HANDLES.sentAll("ActBackground", 0, ActBackground.CURRENT_BG);
					}
		        }else {
		        	//未下载，开始下载
		        	shadow_left.setText("下载中……");
		        	img_left.loadBgimage(url,F.BACKGROUND_WITH);
				}	
			}
				
		});
	}
	
	
	public void setValue(MPBgImgList.MsgBgImgInfo info) {
		this.info = info;
		img_left.setObj(info.getThumbnails());
	
		String url = info.getRealImg()+"#"+F.BACKGROUND_WITH+"x";
		File file = ImageStoreCacheManage.check(url);
        // Three display states: downloaded and current shows the check mark, downloaded but not
        // current hides both overlays, and not downloaded shows the shadow overlay.
        if (file != null &&file.exists()&&file.length()>0) {
        	//已下载
        	if (info.getRealImg().equals(ActBackground.CURRENT_BG)) {
        		chk_left.setVisibility(View.VISIBLE);
        		shadow_left.setVisibility(View.GONE);
			}else {
        		chk_left.setVisibility(View.GONE);
        		shadow_left.setVisibility(View.GONE);
			}
        }else {
        	//未下载
        	chk_left.setVisibility(View.GONE);
        	shadow_left.setVisibility(View.VISIBLE);
		}	
        img_left.clearMDrawable();
		
		
	}
}
