/*
 * Displays one image whose address comes from the "imgShow" intent extra, and closes on tap.
 * initView sets the image after the extra is read, so a missing extra leaves the view with a null
 * object. Tapping finishes the activity with the enteralpha and exitalpha transition, and
 * onResume/onPause report the page to Umeng analytics.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.view.View;

import com.mdx.mobile.activity.MActivity;
import com.mdx.mobile.widget.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * @category 图片查看
 */
public class ActImageShow extends MActivity{
	private MImageView img;
	private String imgUrl;
	private HeaderLayout head;
	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.act_imageshow);
		if (getIntent().getStringExtra("imgShow") !=null) {
			imgUrl = getIntent().getStringExtra("imgShow");
		}
		initView();
	}
	private void initView() {
		img = (MImageView) findViewById(R.show.img);
		img.setObj(imgUrl);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActImageShow.this.finish();
				// Called right after finish so this transition replaces the default close
				// animation.
				overridePendingTransition(R.anim.enteralpha,R.anim.exitalpha);
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActImageShow"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActImageShow");
		MobclickAgent.onPause(this);
	}
}
