/*
 * Lays out adapter item views in pages of two columns by three rows, set side by side
 * horizontally, and scrolls whole pages with a Scroller. A touch becomes a drag only after it
 * moves horizontally past the touch slop and further than it moves vertically. On release, a page
 * is chosen by fling speed or by nearest position, and setCurrentItem animates there. Page events
 * go to OnPageChangeListener, while item clicks and long clicks go to AdapterView listeners with a
 * null parent. mCurItem, mScrollState and mIsBeingDragged are shared by touch handling, scrolling
 * and layout.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 分页的栏目格子：每页2列3行，左右滑动翻页，点击/长按格子回调
 */
public class DraggableGridViewPager extends ViewGroup {
	private static final int COL_COUNT = 2;
	private static final int ROW_COUNT = 3;
	private static final int PAGE_SIZE = COL_COUNT * ROW_COUNT;
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	/**
	 * States reported through onPageScrollStateChanged; setScrollState reports only actual
	 * changes.
	 */
	public static final int SCROLL_STATE_SETTLING = 2;

	private Adapter mAdapter;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
	private OnPageChangeListener mOnPageChangeListener;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop, mMinimumVelocity, mMaximumVelocity;
	/**
	 * Margin on each side of a cell, 4 dp converted to pixels in init.
	 */
	private int mGap;
	private int mCurItem = 0;
	private int mScrollState = SCROLL_STATE_IDLE;
	private boolean mIsBeingDragged = false;
	/**
	 * The initial positions decide when a drag starts; mLastMotionX holds the previous x, so each
	 * move scrolls by the difference.
	 */
	private float mInitialMotionX, mInitialMotionY, mLastMotionX;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public DraggableGridViewPager(Context context) {
		super(context);
		init(context);
	}

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		ViewConfiguration conf = ViewConfiguration.get(context);
		mTouchSlop = conf.getScaledTouchSlop();
		mMinimumVelocity = conf.getScaledMinimumFlingVelocity();
		mMaximumVelocity = conf.getScaledMaximumFlingVelocity();
		mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		removeAllViews();
		// Every item view is created now without recycling, and its position is captured for the
		// click callbacks, which pass a null AdapterView and the adapter's item id.
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View v = adapter.getView(i, null, this);
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
					}
				}
			});
			v.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (mOnItemLongClickListener != null) {
						return mOnItemLongClickListener.onItemLongClick(null, v, position, mAdapter.getItemId(position));
					}
					return false;
				}
			});
			addView(v);
		}
		// Any running scroll is stopped and the pager returns to page 0 for the new children.
		mScroller.abortAnimation();
		mCurItem = 0;
		scrollTo(0, 0);
		requestLayout();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		mOnItemLongClickListener = listener;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	private int getPageCount() {
		// Rounds up: 7 children at 6 per page give 2 pages, and 0 children give 0.
		return (getChildCount() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Uses the spec sizes whatever their mode; each cell gets a sixth of the padded area, less
		// the gap on both sides, clamped at 0.
		setMeasuredDimension(width, height);
		int cellW = (width - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
		int cellH = (height - getPaddingTop() - getPaddingBottom()) / ROW_COUNT;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellW - 2 * mGap), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, cellH - 2 * mGap), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int cellW = (width - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
		int cellH = (b - t - getPaddingTop() - getPaddingBottom()) / ROW_COUNT;
		for (int i = 0; i < getChildCount(); i++) {
			// Example for child 7: page 1, index 1 within the page, so column 1 and row 0; each
			// page adds one full view width to left.
			int page = i / PAGE_SIZE;
			int col = i % PAGE_SIZE % COL_COUNT;
			int row = i % PAGE_SIZE / COL_COUNT;
			int left = page * width + getPaddingLeft() + col * cellW + mGap;
			int top = getPaddingTop() + row * cellH + mGap;
			View child = getChildAt(i);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		// When no animation is running, layout snaps the scroll to the current page, for example
		// after a size change.
		if (mScroller.isFinished()) {
			scrollTo(mCurItem * width, 0);
		}
	}

	/** 翻到第item页 */
	public void setCurrentItem(int item) {
		// Clamped to the pages that exist; with no children the upper bound is -1 and Math.max
		// brings it to 0.
		item = Math.max(0, Math.min(item, getPageCount() - 1));
		boolean changed = item != mCurItem;
		mCurItem = item;
		int dx = item * getWidth() - getScrollX();
		if (dx != 0) {
			setScrollState(SCROLL_STATE_SETTLING);
			// The animation takes as many milliseconds as there are pixels to move, up to 400.
			mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 400));
			invalidate();
		} else {
			setScrollState(SCROLL_STATE_IDLE);
		}
		// onPageSelected fires only when the page number changed, even if the scroll position
		// moved.
		if (changed && mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(item);
		}
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	@Override
	public void computeScroll() {
		// Advances the Scroller each frame; once it has finished after settling, the state goes
		// back to idle.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		} else if (mScrollState == SCROLL_STATE_SETTLING) {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnPageChangeListener != null && getWidth() > 0) {
			// position is the page at the left edge and offsetPixels how far past it; with width
			// 500 and scrollX 750 that gives page 1, 250 pixels and 0.5.
			int position = l / getWidth();
			int offsetPixels = l - position * getWidth();
			mOnPageChangeListener.onPageScrolled(position, offsetPixels / (float) getWidth(), offsetPixels);
		}
	}

	private void setScrollState(int state) {
		if (mScrollState != state) {
			mScrollState = state;
			if (mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotionX = mLastMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			if (!mScroller.isFinished()) {
				// 翻页途中按下，接着拖
				mScroller.abortAnimation();
				startDrag();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(ev);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endDrag();
			break;
		}
		// True only once a drag has begun, so taps still reach the child views for clicks.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mInitialMotionX = mLastMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			checkStartDrag(ev);
			if (mIsBeingDragged) {
				float x = ev.getX();
				// The drag is clamped between the first and last page, with no overscroll; moving
				// the finger left raises scrollX.
				int max = Math.max(0, (getPageCount() - 1) * getWidth());
				int scrollX = (int) (getScrollX() + mLastMotionX - x);
				scrollTo(Math.max(0, Math.min(scrollX, max)), 0);
				mLastMotionX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				float velocity = mVelocityTracker.getXVelocity();
				int page = Math.round(getScrollX() / (float) getWidth());
				// A fast fling goes to the next page when the finger moves left (negative
				// velocity), otherwise to the page at the left edge; a slow release rounds to the
				// nearest page. With width 500 and scrollX 700, a slow release gives round(1.4) =
				// 1, and a fast leftward fling gives 700/500 + 1 = 2.
				if (Math.abs(velocity) > mMinimumVelocity) {
					page = velocity < 0 ? getScrollX() / getWidth() + 1 : getScrollX() / getWidth();
				}
				setCurrentItem(page);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				// A cancel settles on the nearest page and ignores velocity.
				setCurrentItem(Math.round(getScrollX() / (float) getWidth()));
			}
			endDrag();
			break;
		}
		// Returning true keeps the rest of the gesture coming here after the down event.
		return true;
	}

	private void checkStartDrag(MotionEvent ev) {
		if (!mIsBeingDragged) {
			float dx = Math.abs(ev.getX() - mInitialMotionX);
			float dy = Math.abs(ev.getY() - mInitialMotionY);
			// Horizontal movement must pass the slop and outweigh vertical movement, which leaves
			// vertical gestures to the parent.
			if (dx > mTouchSlop && dx > dy) {
				// Resets the last x to this point, so the scroll starts from here and does not
				// jump by the slop distance.
				mLastMotionX = ev.getX();
				startDrag();
			}
		}
	}

	private void startDrag() {
		mIsBeingDragged = true;
		setScrollState(SCROLL_STATE_DRAGGING);
		if (getParent() != null) {
			// Asks ancestors not to intercept the rest of this gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void endDrag() {
		mIsBeingDragged = false;
		if (mVelocityTracker != null) {
			// The tracker is recycled at the end of each gesture, and trackVelocity obtains a new
			// one on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		// A new down event clears old samples, so the velocity reflects only this gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mVelocityTracker.clear();
		}
		mVelocityTracker.addMovement(ev);
	}
}
