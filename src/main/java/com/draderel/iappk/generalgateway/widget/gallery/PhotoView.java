/*
 * Zooms and pans an image by drawing it through one matrix. The two detectors turn touches into
 * zoomTo calls or direct changes of transX and transY; applyMatrix clamps those and rebuilds the
 * matrix, and onDraw applies it around the inherited drawing. scale, transX and transY are the
 * shared state, and scale stays between 1 and 3. While zoomed, the view keeps the touch stream
 * from its parent, and it hands the stream back when a horizontal drag reaches an image edge.
 */
package com.draderel.iappk.generalgateway.widget.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.mdx.mobile.widget.MImageView;

/**
 * 可缩放的图片控件：双指缩放、双击放大/还原，放大后可拖动，单击当作点击
 */
public class PhotoView extends MImageView {
	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;
	private Matrix matrix = new Matrix();
	private float scale = 1f;
	private float transX = 0f;
	private float transY = 0f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is needed for the detector to keep reporting scrolls and
				// taps for the rest of the gesture.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Fires only after the double-tap window passes, so a double tap never also counts
				// as a click.
				performClick();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above 1 returns to 1; at 1 it zooms to 2 around the tap.
				zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At scale 1 there is nothing to pan, and during a pinch the scale detector owns
				// the movement.
				if (scale <= 1f || scaleDetector.isInProgress()) {
					return false;
				}
				float oldX = transX;
				transX -= distanceX;
				transY -= distanceY;
				applyMatrix();
				// 横向已拖到边缘时让ViewPager翻页
				if (transX == oldX && Math.abs(distanceX) > Math.abs(distanceY)) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return true;
			}
		});
	}

	/** 以(focusX, focusY)为中心缩放到newScale（1到3倍） */
	private void zoomTo(float newScale, float focusX, float focusY) {
		newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
		// Keeps the focus point still on screen. From scale 1, transX 0 and focus 100 to scale 2,
		// transX becomes 100 - 100 * 2 = -100, and 100 * 2 - 100 puts the focus back at 100.
		transX = focusX - (focusX - transX) * newScale / scale;
		transY = focusY - (focusY - transY) * newScale / scale;
		scale = newScale;
		applyMatrix();
	}

	/** 限制平移让图片区域始终盖住控件 */
	private void applyMatrix() {
		// For a 500 px wide view at scale 2, transX is held in -500..0, so no blank edge shows.
		transX = Math.min(0f, Math.max(getWidth() - getWidth() * scale, transX));
		transY = Math.min(0f, Math.max(getHeight() - getHeight() * scale, transY));
		matrix.setScale(scale, scale);
		matrix.postTranslate(transX, transY);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// 放大或双指时自己处理拖动，否则交给ViewPager翻页
			getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always true, so this view receives the whole gesture, including the later events the
		// detectors need.
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.save();
		// save, concat and restore apply the zoom only to the inherited image drawing.
		canvas.concat(matrix);
		super.onDraw(canvas);
		canvas.restore();
	}
}
