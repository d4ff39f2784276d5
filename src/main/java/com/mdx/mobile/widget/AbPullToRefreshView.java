/*
 * Implements pull-to-refresh and pull-to-load-more by scrolling the whole group: its header and
 * footer TextViews sit outside its bounds, above and below the content, so a negative scrollY
 * reveals the header and a positive one the footer. onInterceptTouchEvent and onTouchEvent both
 * call startPull to decide whether a drag becomes a pull; onTouchEvent then follows the finger at
 * half speed, and on release either calls the matching listener and parks that side open, or
 * springs back. Scroller animations run through computeScroll. At most one side runs at a time,
 * and it stays open until its finish method is called.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Wraps one content view (a list): pulling it down at its top refreshes (header), pulling it
 * up at its bottom loads more (footer, while load-more is enabled). Header and footer are its
 * own; each stays open until onHeaderRefreshFinish() / onFooterLoadFinish().
 */
public class AbPullToRefreshView extends ViewGroup {
	/**
	 * pull is the side being dragged in the current gesture; running is the side whose listener is
	 * working and held open.
	 */
	private static final int NONE = 0, HEADER = 1, FOOTER = 2;
	private View content;
	private TextView header;
	private TextView footer;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private Scroller scroller;
	private int touchSlop;
	private float downY;
	private int pull = NONE;
	private int running = NONE;
	private boolean loadMoreEnable = true;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = createText(context);
		footer = createText(context);
	}

	private TextView createText(Context context) {
		TextView t = new TextView(context);
		t.setGravity(Gravity.CENTER);
		// The 16dp top and bottom padding sets the header and footer heights, which are also the
		// distances a pull must pass to trigger.
		int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		t.setPadding(0, p, 0, p);
		return t;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// The XML must give the content as the first child; header and footer are appended after
		// it, so index 0 stays the content.
		content = getChildAt(0);
		addView(header);
		addView(footer);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerListener = l;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener l) {
		footerListener = l;
	}

	public void setLoadMoreEnable(boolean b) {
		loadMoreEnable = b;
	}

	public void onHeaderRefreshFinish() {
		finish(HEADER);
	}

	public void onFooterLoadFinish() {
		finish(FOOTER);
	}

	private void finish(int which) {
		// A finish for a side that is not running is ignored, e.g. onFooterLoadFinish while the
		// header refreshes leaves the header open.
		if (running == which) {
			running = NONE;
			scrollBack(0);
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Header and footer take their natural height; the content gets exactly this view's
		// height.
		int u = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		header.measure(w, u);
		footer.measure(w, u);
		content.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = b - t;
		header.layout(0, -header.getMeasuredHeight(), r - l, 0);
		content.layout(0, 0, r - l, h);
		footer.layout(0, h, r - l, h + footer.getMeasuredHeight());
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pull = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			startPull(ev);
			break;
		}
		// Once a pull has started, returning true takes the rest of the gesture away from the
		// content.
		return pull != NONE;
	}

	/** down at the top: header; up at the bottom: footer (when enabled) */
	private void startPull(MotionEvent ev) {
		// No new pull while a refresh or load runs, and none is re-chosen mid-pull.
		if (pull != NONE || running != NONE) {
			return;
		}
		float d = ev.getY() - downY;
		if (d > touchSlop && !content.canScrollVertically(-1)) {
			pull = HEADER;
		} else if (d < -touchSlop && loadMoreEnable && !content.canScrollVertically(1)) {
			pull = FOOTER;
		}
		if (pull != NONE) {
			// Rebasing downY makes the pull distance start at 0 instead of jumping by the touch
			// slop.
			downY = ev.getY();
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			startPull(ev);
			if (pull == HEADER) {
				// Halving gives resistance: a 200 px drag past the start scrolls 100 px, and with
				// a 96 px header the text switches to the release label.
				int d = (int) Math.max(0, (ev.getY() - downY) / 2);
				scrollTo(0, -d);
				header.setText(d >= header.getHeight() ? "松开刷新" : "下拉刷新");
			} else if (pull == FOOTER) {
				int d = (int) Math.max(0, (downY - ev.getY()) / 2);
				scrollTo(0, d);
				footer.setText(d >= footer.getHeight() ? "松开加载更多" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// -getScrollY() is how much of the header shows; scrolling back to -height then keeps
			// the header fully open while refreshing.
			if (pull == HEADER && -getScrollY() >= header.getHeight()) {
				running = HEADER;
				header.setText("正在刷新...");
				scrollBack(-header.getHeight());
				if (headerListener != null) {
					headerListener.onHeaderRefresh(this);
				}
			} else if (pull == FOOTER && getScrollY() >= footer.getHeight()) {
				running = FOOTER;
				footer.setText("正在加载...");
				scrollBack(footer.getHeight());
				if (footerListener != null) {
					footerListener.onFooterLoad(this);
				}
			} else if (pull != NONE) {
				// A pull released short of the threshold springs back to rest.
				scrollBack(0);
			}
			pull = NONE;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void scrollBack(int y) {
		// startScroll takes a delta, e.g. from -150 to -96 is dy 54 over 300 ms.
		scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
		invalidate();
	}

	public void computeScroll() {
		// Called while drawing; each frame moves to the scroller's offset and asks for another
		// frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}
}
