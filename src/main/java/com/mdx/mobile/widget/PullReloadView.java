/*
 * Implements pull-down-to-refresh by scrolling the group: child 0, the header, is laid out above
 * the top and shown by negative scrollY, while child 1 is the content. startPull decides from both
 * touch methods whether a downward drag at the content's top becomes a pull; onTouchEvent then
 * follows the finger at half speed and tracks state (0 rest, 1 past threshold, 2 pulling, 3
 * refreshing), which setState forwards to a PullView header only when it changes. Releasing in
 * state 1 calls onRefresh and holds the header open until refreshComplete(); lastTime records the
 * last completion and is passed to the header as elapsed time when a pull starts.
 */
package com.mdx.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pull down to refresh. Child 0 is the header (a PullView), laid out above the top; child 1
 * is the content (a list). Pulling the content down while it is at its top shows the header;
 * let go past the header's height and OnRefreshListener.onRefresh() runs, the header staying
 * open until refreshComplete().
 */
public class PullReloadView extends ViewGroup {
	private View header;
	private View content;
	private OnRefreshListener listener;
	private Scroller scroller;
	private int touchSlop;
	private float downY;
	private boolean pulling = false;
	private boolean refreshing = false;
	private boolean scrollAble = true;
	private int state = 0;
	/**
	 * Starts at construction, so the first pull reports the time since the view was created.
	 */
	private long lastTime = System.currentTimeMillis();

	public PullReloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** false: no pulling */
	public void setScrollAble(boolean b) {
		scrollAble = b;
	}

	/** the refresh is done: the header closes */
	public void refreshComplete() {
		refreshing = false;
		lastTime = System.currentTimeMillis();
		// The header is set to rest before it animates closed.
		setState(0, 0);
		scrollBack(0);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		header = getChildAt(0);
		// The XML must list the header first and the content second.
		content = getChildAt(1);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// The header's natural height is also the distance a pull must pass to trigger a refresh.
		header.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		content.measure(w, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		header.layout(0, -header.getMeasuredHeight(), r - l, 0);
		content.layout(0, 0, r - l, b - t);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			startPull(ev);
			break;
		}
		// Once pulling, the rest of the gesture is taken away from the content.
		return pulling;
	}

	/** a move down past the slop while the content is at its top starts a pull */
	private void startPull(MotionEvent ev) {
		// No pull while refreshing or disabled, or while the content can still scroll up.
		if (!pulling && scrollAble && !refreshing && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
			pulling = true;
			// Rebasing downY makes the pull distance start at 0 instead of jumping by the slop.
			downY = ev.getY();
			if (header instanceof PullView) {
				((PullView) header).setTime(System.currentTimeMillis() - lastTime);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			startPull(ev);
			if (pulling) {
				// E.g. a finger 180 px below the pull start gives d 90: state 1 with an 80 px
				// header, state 2 with a 100 px one.
				int d = (int) Math.max(0, (ev.getY() - downY) / 2);
				scrollTo(0, -d);
				// setState notifies only on a change, while setScroll runs on every move.
				setState(d >= header.getHeight() ? 1 : 2, d);
				if (header instanceof PullView) {
					((PullView) header).setScroll(d, header.getHeight(), state);
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				// State 1 at release means the last move passed the threshold; refreshing then
				// blocks new pulls until refreshComplete.
				if (state == 1) {
					refreshing = true;
					setState(3, header.getHeight());
					scrollBack(-header.getHeight());
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setState(0, 0);
					scrollBack(0);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void setState(int s, int d) {
		// A repeated state is ignored, so setType fires once per transition, carrying the distance
		// at that moment.
		if (s != state) {
			state = s;
			if (header instanceof PullView) {
				((PullView) header).setType(s, d);
			}
		}
	}

	private void scrollBack(int y) {
		// The scroller gets a delta, e.g. from -120 to 0 is dy 120 over 300 ms.
		scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
		invalidate();
	}

	public void computeScroll() {
		// Each frame moves to the scroller's offset and asks for another frame until the animation
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}
