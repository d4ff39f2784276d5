/*
 * Shows one zoomable image page. The URL travels through the fragment arguments, is read back in
 * onCreate, and is handed to the shared ImageLoader once the view exists. Tapping the image closes
 * the hosting activity.
 */
package com.draderel.iappk.generalgateway.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.draderel.iappk.generalgateway.widget.gallery.PhotoView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

/**
 * 图片浏览器的单张图片页：可缩放，单击关闭
 */
public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private PhotoView mImageView;

	/**
	 * Passes the URL through the arguments under the key "url" instead of a constructor, so the
	 * framework keeps it when it recreates the fragment.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		ImageDetailFragment f = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the URL stays null.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.item_gallery_img, container, false);
		mImageView = (PhotoView) v.findViewById(R.gallery.img);
		// PhotoView reports only a confirmed single tap as a click, not a drag, pinch or double
		// tap, so only such a tap finishes the activity.
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mImageView is already bound when the load starts.
		ImageLoader.getInstance().displayImage(mImageUrl, mImageView);
	}
}
