/*
 * setViewPager builds one TabView per adapter page and makes this indicator the pager's page
 * listener. Page changes then reach onPageSelected, which calls setCurrentItem to mark the
 * selected tab and post a scroll to it. Every page event is forwarded to the listener given to
 * setOnPageChangeListener. A tab click only asks the pager to change page, so the selection always
 * follows the pager.
 */
package com.draderel.iappk.generalgateway.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager上方的分类标签条：每页一个标签（取getPageTitle），点击翻页，翻页时选中并滚到对应标签。
 * 标签少时平分宽度，多时可横向滑动。
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private Runnable tabSelector;

	public TabPageIndicator(Context context) {
		super(context);
		init(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		// Stretches the tab row to at least the scroller's width, so the weights below have space
		// to share.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Replaces any listener set on the pager itself; other code should register through
		// setOnPageChangeListener here to keep getting events.
		view.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = view.getAdapter();
		// The adapter must be set before this call, and the tabs are rebuilt from scratch each
		// time.
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title);
		}
		setCurrentItem(view.getCurrentItem());
		requestLayout();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	private void addTab(final int index, CharSequence text) {
		TabView tab = new TabView(getContext());
		tab.setText(text);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(index);
			}
		});
		// Weight 1 on a wrap-content width gives each tab its text width plus an equal share of
		// any leftover space. When the tabs overflow there is nothing left over, and the row
		// scrolls.
		tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
	}

	private void setCurrentItem(int item) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			final View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			if (i == item) {
				// 布局后把选中的标签滚到中间
				if (tabSelector != null) {
					// Cancels a pending scroll, so quick page changes scroll only to the last tab.
					removeCallbacks(tabSelector);
				}
				tabSelector = new Runnable() {
					@Override
					public void run() {
						// Example: tab left 400, width 100, scroller width 300 gives a target of
						// 300. The view then shows 300..600, with the tab at 400..500 in the
						// middle. The scroll view clamps negative targets near the start.
						smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
						tabSelector = null;
					}
				};
				post(tabSelector);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Updates the tabs before forwarding, so the outside listener sees the new selection.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	/** 标签：选中时文字变色并画下划线 */
	private static class TabView extends TextView {
		private Paint linePaint = new Paint();
		private float density;

		public TabView(Context context) {
			super(context);
			density = getResources().getDisplayMetrics().density;
			setGravity(Gravity.CENTER);
			setSingleLine(true);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// The selected state comes first because the first matching state set wins, and the
			// empty set matches every state.
			setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} }, new int[] { 0xFF2A8BE0, 0xFF555555 }));
			setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
			linePaint.setColor(0xFF2A8BE0);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (isSelected()) {
				// 单行TextView自己有横向滚动，线画在可见区域
				canvas.drawRect(getScrollX(), getHeight() - 3 * density, getScrollX() + getWidth(), getHeight(), linePaint);
			}
		}
	}
}
