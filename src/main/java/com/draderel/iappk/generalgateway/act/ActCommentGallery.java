/*
 * Shows a swipeable full-screen gallery of the image paths passed as a serializable List<String>
 * under EXTRA_IMAGE_URLS, with one ImageDetailFragment per page. The current page index is saved
 * across recreation and restored in onCreate; otherwise the gallery opens on the first image.
 */
package com.draderel.iappk.generalgateway.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mdx.mobile.Frame;
import com.draderel.iappk.generalgateway.widget.ImageDetailFragment;
import com.draderel.iappk.generalgateway.widget.gallery.HackyViewPager;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.List;

public class ActCommentGallery extends FragmentActivity {

	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private HackyViewPager mPager;
	private int pagerPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_commentgallery);
		List<String> imageUrls = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
		mPager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		mPager.setAdapter(mAdapter);
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		// pagerPosition stays 0 on a first launch, so the first image is shown.
		mPager.setCurrentItem(pagerPosition);
	}

	@Override
	protected void onPause() {
		// Sets fade animations for the transition as the gallery leaves the foreground.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public List<String> fileList;

		public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A missing extra yields a null list, and this returns 0 for it, giving an empty
			// pager.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url;
			// relative paths are resolved against the configured server
			if (fileList.get(position).startsWith("http")) {
				url = fileList.get(position);
			} else {
				url = Frame.INITCONFIG.getUri() + fileList.get(position);
			}
			return ImageDetailFragment.newInstance(url);
		}

	}

}
