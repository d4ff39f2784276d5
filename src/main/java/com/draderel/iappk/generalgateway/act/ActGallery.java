/*
 * Full-screen image browser that pages through a list of image paths passed in the intent.
 * onCreate reads the "imgShow" list and an optional 1-based "postion" string, builds an
 * ImagePagerAdapter over the list, and jumps to that position. The header shows "current/total"
 * and is updated by the page-change listener. Each page is an ImageDetailFragment built from a
 * full URL, with relative paths prefixed by the configured server URI.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.mdx.mobile.Frame;
import com.umeng.analytics.MobclickAgent;
import com.draderel.iappk.generalgateway.widget.HeaderLayout;
import com.draderel.iappk.generalgateway.widget.ImageDetailFragment;
import com.draderel.iappk.generalgateway.widget.gallery.HackyViewPager;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 图片浏览器
 */
public class ActGallery extends FragmentActivity {
	private HeaderLayout head;
	private String position;// 位置
	/**
	 * Must hold at least one path for the pager to be set up; otherwise the pager gets no adapter
	 * and the title is never set.
	 */
	private ArrayList<String> imgList;// 图片路径list
	private ViewPager mViewPager;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gallery);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imgList = (ArrayList<String>) bundle.getSerializable("imgShow");
			if (bundle.getString("postion") != null) {
				position = bundle.getString("postion");
			}
		}
		initView();
		if (imgList != null && !imgList.isEmpty()) {
			ImagePagerAdapter mAdapter = new ImagePagerAdapter(
					getSupportFragmentManager(), imgList);
			mViewPager.setAdapter(mAdapter);
			if (position != null) {
				// position is 1-based and must be a decimal string, since parseInt throws
				// otherwise. For "3" with 5 images, the pager opens item 2 and the title reads
				// "3/5".
				mViewPager.setCurrentItem(Integer.parseInt(position) - 1);
				head.setTitle(Integer.parseInt(position) + "/" + imgList.size());
			} else {
				head.setTitle("1/" + imgList.size());
			}
		}

	}

	private void initView() {
		head = (HeaderLayout) findViewById(R.gallery.head);
		head.setDefultBack(this);
		head.setBackground(null);
		mViewPager = (HackyViewPager) findViewById(R.gallery.pager);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Pager positions are 0-based, so the first image shows "1/N".
				head.setTitle((position + 1) + "/" + (imgList.size()));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Atlas"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Atlas");
		MobclickAgent.onPause(this);
	}

	/**
	 * FragmentStatePagerAdapter can destroy off-screen fragments and keep only their saved state,
	 * so a long image list doesn't hold every page alive.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public List<String> fileList;

		public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {

			String url;
			String path = fileList.get(position);
			// Paths starting with "http" are used as they are; any other path, such as
			// "/img/a.jpg", becomes Frame.INITCONFIG.getUri() followed by "/img/a.jpg".
			if (path.startsWith("http")) {
				url = path;
			} else {
				url = Frame.INITCONFIG.getUri() + path;
			}

			return ImageDetailFragment.newInstance(url);
		}

	}
}
