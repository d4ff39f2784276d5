/*
 * A list cell for one comment: author avatar, name, text, time, an optional attached picture and,
 * on some lists, a star rating. setValue fills these from a MsgDiscussInfo and keeps the picture
 * URL. A tap on the picture sends that URL as a one-element list to ActCommentGallery, with a fade
 * transition. The host Context must be an ActCommentsList, because its topicType and commentStar
 * decide whether the rating shows, and it runs the transition.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.draderel.iappk.generalgateway.act.ActCommentGallery;
import com.draderel.iappk.generalgateway.act.ActCommentsList;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;
import com.alvinor.wifi.probuffer.portal.MEDiscuss;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemComment extends RelativeLayout {

	private View contentView;
	private MImageView img;
	private MImageView img_cover;
	/**
	 * Set only when the comment has a picture, which is the only case where the picture view is
	 * shown and can be tapped.
	 */
	private String imgUrl;
	private RatingBar ratingbar;
	private TextView tv_title;
	private TextView tv_summary;
	private TextView tv_time;
	
	private String infoid;

	public ItemComment(Context context) {
		super(context);
		initView(context);
	}

	public ItemComment(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.item_comment, this);
		img = (MImageView) contentView.findViewById(R.itemcomment.img);
		img_cover = (MImageView) contentView.findViewById(R.itemcomment.img_cover);
		tv_title = (TextView) contentView.findViewById(R.itemcomment.tv_title);
		tv_summary = (TextView) contentView.findViewById(R.itemcomment.tv_summary);
		tv_time = (TextView) contentView.findViewById(R.itemcomment.tv_time);
		ratingbar = (RatingBar) contentView.findViewById(R.itemcomment.ratingbar);
		
		// The avatar stays hidden until setValue binds data.
		img.setVisibility(GONE);
		
		
		img_cover.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> picUrlList = new ArrayList<String>();
				picUrlList.add(imgUrl);
				Intent intent = new Intent(getContext(),
						ActCommentGallery.class);
				// ArrayList is Serializable, so the list can travel in the intent under
				// image_urls.
				intent.putExtra("image_urls", (Serializable) picUrlList);
				getContext().startActivity(intent);
				((ActCommentsList)getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		// Setting even an empty listener makes the whole cell clickable, so taps on it are
		// consumed with no action.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	public void setValue(MEDiscuss.MsgDiscussInfo msgDiscussInfo) {
		img.setVisibility(View.VISIBLE);
		img.setObj(msgDiscussInfo.getAccountImg());
		// getImg must not be null; an empty string means the comment has no picture.
		if ( msgDiscussInfo.getImg().length() > 0) {
			imgUrl = msgDiscussInfo.getImg();
			img_cover.setVisibility(View.VISIBLE);
			img_cover.setObj(msgDiscussInfo.getImg());
		} else {
			img_cover.setVisibility(View.GONE);
		}
		
		
		// The rating shows only when both topicType and commentStar are "1"; in every other case
		// it is hidden.
		if (((ActCommentsList)getContext()).topicType.equals("1") && ((ActCommentsList)getContext()).commentStar.equals("1")) {
			ratingbar.setVisibility(View.VISIBLE);
			ratingbar.setRating(msgDiscussInfo.getStar());
		}else {
			ratingbar.setVisibility(View.GONE);
		}
		
		tv_title.setText(msgDiscussInfo.getAccountName());
		tv_summary.setText(msgDiscussInfo.getInfo());
		tv_time.setText(msgDiscussInfo.getCreateTime());

	}
}
