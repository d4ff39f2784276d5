/*
 * A vertical picker that draws an adapter's strings as text rows and snaps the nearest one to a
 * band drawn at the centre. Drags reach doScroll through the gesture detector. Flings and snaps
 * run through the Scroller: computeScroll feeds each new scroller position into doScroll as a
 * pixel delta. doScroll shifts the current item each time the offset passes a whole row, and
 * justify animates the leftover offset back to zero. The scroller, currentItem and scrollingOffset
 * are shared by all these paths, so any jump to a new item stops the scroller and clears the
 * offset first.
 */
package com.draderel.iappk.generalgateway.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动选择一项，停下时对齐到中间一项
 */
public class WheelView extends View {
	/**
	 * Length of the snap animation, in the Scroller's milliseconds.
	 */
	private static final int JUSTIFY_DURATION = 300;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * When true, indexes wrap around the item count instead of stopping at the ends.
	 */
	protected boolean cyclic = false;

	/**
	 * Row height in pixels, set once from the text size, so a 32 px text gives (int) 70.4 = 70.
	 */
	private int itemHeight;
	/** 当前项偏离中线的像素，向下为正 */
	private int scrollingOffset = 0;
	/**
	 * The scroller's previous y; it is reset to 0 before every fling or snap because both start
	 * the scroller at 0.
	 */
	private int lastScrollY;
	/** 拖动时不足1像素的部分 */
	private float dragRemainder;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Paint textPaint;
	private Paint linePaint;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		itemHeight = (int) (textSize * 2.2f);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				// Stopping the scroller mid-fling means a new touch takes over from the animation;
				// the leftover fraction is cleared with it.
				dragRemainder = 0;
				// Asks the parent not to intercept the gesture, so a scrolling container does not
				// take over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous y minus the current y, so it is negated to make a
				// downward drag positive. Fractions carry over: two moves of 0.6 give deltas 0 and
				// then 1, with 0.2 left over.
				dragRemainder -= distanceY;
				int delta = (int) dragRemainder;
				dragRemainder -= delta;
				doScroll(delta);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The wide bounds let the fling run until its velocity is spent; the snap to a row
				// happens in computeScroll once it finishes.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
				return true;
			}
		});
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		adapter = viewAdapter;
		scroller.forceFinished(true);
		scrollingOffset = 0;
		// Clamps the current item to the new count, so a count of 0 resets it to 0, with listeners
		// told of the change.
		if (currentItem > 0 && currentItem >= getItemsCount()) {
			changeCurrent(Math.max(getItemsCount() - 1, 0));
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 设置当前项，改变时通知监听 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps both directions: with 5 items, -1 becomes 4 and 7 becomes 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			scroller.forceFinished(true);
			scrollingOffset = 0;
			changeCurrent(index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		// The loop runs over a copy, so a listener may add listeners while being notified.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	/** 移动delta像素，越过整项时换当前项 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			scrollingOffset = 0;
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates toward zero: with itemHeight 70, an offset of 50 plus a delta
		// of 40 gives 90, so shift is 1, the item moves to the one before, and 20 px remain.
		int shift = scrollingOffset / itemHeight;
		int pos = currentItem - shift;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			pos = 0;
		} else if (pos >= count) {
			pos = count - 1;
		}
		scrollingOffset -= shift * itemHeight;
		// At either end of a non-cyclic list, the offset pointing past the end is dropped, so the
		// wheel cannot be pulled beyond the first or last item.
		if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		if (pos != currentItem) {
			changeCurrent(pos);
		}
		invalidate();
	}

	/** 停下后滚到最近的一项 */
	private void justify() {
		int delta = -scrollingOffset;
		// Rounds to the nearest row: with itemHeight 70 and offset 40 (over the half of 35), it
		// scrolls 30 more, and doScroll then moves to the previous item with offset 0. With an
		// offset of 20 it scrolls back by 20.
		if (scrollingOffset > itemHeight / 2) {
			delta = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2) {
			delta = -itemHeight - scrollingOffset;
		}
		if (delta != 0) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// This is called during drawing; the invalidate in doScroll keeps frames coming until the
		// scroller stops.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (scroller.isFinished()) {
				justify();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All events are consumed even when disabled or empty, so touches never fall through to
		// the views underneath.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		// The detector runs first so that a fling on ACTION_UP has already started the scroller;
		// the snap is then left to computeScroll instead of running here.
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			width = Math.max(width, (int) textPaint.measureText(adapter.getItem(i)));
		}
		// Adds one row height to the widest text, giving horizontal room around the items.
		width += itemHeight + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moves the baseline so the text's vertical middle sits on y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		// Draws one row beyond each edge, so rows sliding in are already painted: 5 visible rows
		// draw indexes -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			}
			if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// The distance is 0 at the centre and 1 at the edge, plus half a row. Alpha falls from
			// 255 at the centre to 51 at distance 1, and only rows inside the centre band get the
			// darker colour.
			float distance = Math.min(1f, Math.abs(y - centerY) / (centerY + itemHeight / 2f));
			textPaint.setColor(distance < 0.5f / visibleItems ? 0xFF222222 : 0xFF666666);
			textPaint.setAlpha((int) (255 * (1f - distance * 0.8f)));
			canvas.drawText(adapter.getItem(index), centerX, y + baseline, textPaint);
		}
	}
}
