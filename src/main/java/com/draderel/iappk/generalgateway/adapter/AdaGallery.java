/*
 * Pages through a list of image strings, inflating a fresh item_gallery_img page with a PhotoView
 * for each position and removing it when the pager destroys it.
 */
package com.draderel.iappk.generalgateway.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draderel.iappk.generalgateway.widget.gallery.PhotoView;
import com.alvinor.iappk.f13199812664d34b7eb28b88b3f9fdee58.R;

import java.util.List;

public class AdaGallery extends PagerAdapter {

	/** 上下文 */
	private Activity context;
	private List<String> imgList;
	private LayoutInflater inflater;

	public AdaGallery(Activity context, List<String> list) {
		this.context = context;
		this.imgList = list;
		inflater = context.getLayoutInflater();
	}

	// 获取要滑动的控件的数量
	@Override
	public int getCount() {

		return imgList.size();
	}

	@Override
	public int getItemPosition(Object object) {

		// PagerAdapter's default reports every position as unchanged, so notifyDataSetChanged does
		// not rebuild pages already created.
		return super.getItemPosition(object);
	}

	// 来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.item_gallery_img, null);
		PhotoView img = (PhotoView) view.findViewById(R.gallery.img);
		img.setObj(imgList.get(position));
		container.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title is the image string itself.
		return imgList.get(position);
	}
}
