/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the map view.
 * No tiles and no renderer: it paints a plain background and its overlays
 * on a flat projection (256 * 2^zoom pixels for 360 degrees), keeps its
 * centre and zoom level, pans with a drag, zooms with the built-in zoom
 * controls or a double tap, routes taps to the overlays and tells its
 * MKMapViewListener once the map has stopped moving.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;
	private static final int BACKGROUND = 0xFFEAE6DE;
	// 地图停下多久后算移动结束
	private static final long MOVE_FINISH_DELAY = 300;

	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 12;
	private MapController controller;
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private MKMapViewListener mapViewListener;
	private ZoomControls zoomControls;
	private boolean doubleClickZooming = true;
	private Handler handler = new Handler(Looper.getMainLooper());
	private float downX, downY;
	private GeoPoint downCenter;
	private boolean dragging;
	private long lastTapTime;
	private int touchSlop;

	private Runnable moveFinish = new Runnable() {
		public void run() {
			if (mapViewListener != null) {
				mapViewListener.onMapMoveFinish();
			}
		}
	};

	/**
	 * Latitude here is scaled linearly, like longitude, unlike the SDK's real map, which draws its
	 * tiles in a Mercator projection, so points away from the equator lie closer together here
	 * than on the real map.
	 */
	private Projection projection = new Projection() {
		public GeoPoint fromPixels(int x, int y) {
			double ppd = pixelsPerDegree(zoom);
			return new GeoPoint(
					(int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2.0) / ppd * 1E6),
					(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2.0) / ppd * 1E6));
		}

		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double ppd = pixelsPerDegree(zoom);
			out.x = (int) Math.round(getWidth() / 2.0
					+ (in.getLongitudeE6() - center.getLongitudeE6()) / 1E6 * ppd);
			out.y = (int) Math.round(getHeight() / 2.0
					- (in.getLatitudeE6() - center.getLatitudeE6()) / 1E6 * ppd);
			return out;
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		controller = new MapController(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	static double pixelsPerDegree(int zoomLevel) {
		return 256.0 * Math.pow(2, zoomLevel) / 360.0;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public final List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		mapViewListener = listener;
	}

	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoom + 1);
				}
			});
			zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoom - 1);
				}
			});
			addView(zoomControls, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
			updateZoomControls();
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	public void setDoubleClickZooming(boolean on) {
		doubleClickZooming = on;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putInt("com.baidu.mapapi.MapView.lat", center.getLatitudeE6());
		state.putInt("com.baidu.mapapi.MapView.lng", center.getLongitudeE6());
		state.putInt("com.baidu.mapapi.MapView.zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		moveTo(new GeoPoint(state.getInt("com.baidu.mapapi.MapView.lat"),
				state.getInt("com.baidu.mapapi.MapView.lng")),
				state.getInt("com.baidu.mapapi.MapView.zoom"));
	}

	// 移到 point, 级别 zoomLevel; 有变化时重画, 停下后通知监听器
	int moveTo(GeoPoint point, int zoomLevel) {
		zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		if (zoomLevel != zoom || point.getLatitudeE6() != center.getLatitudeE6()
				|| point.getLongitudeE6() != center.getLongitudeE6()) {
			center = point;
			zoom = zoomLevel;
			updateZoomControls();
			invalidate();
			handler.removeCallbacks(moveFinish);
			handler.postDelayed(moveFinish, MOVE_FINISH_DELAY);
		}
		return zoom;
	}

	private void updateZoomControls() {
		if (zoomControls != null) {
			zoomControls.setIsZoomInEnabled(zoom < MAX_ZOOM);
			zoomControls.setIsZoomOutEnabled(zoom > MIN_ZOOM);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downCenter = center;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				double ppd = pixelsPerDegree(zoom);
				center = new GeoPoint(
						(int) Math.round(downCenter.getLatitudeE6() + dy / ppd * 1E6),
						(int) Math.round(downCenter.getLongitudeE6() - dx / ppd * 1E6));
				handler.removeCallbacks(moveFinish);
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				handler.postDelayed(moveFinish, MOVE_FINISH_DELAY);
			} else {
				tap((int) event.getX(), (int) event.getY(), event.getEventTime());
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				handler.postDelayed(moveFinish, MOVE_FINISH_DELAY);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void tap(int x, int y, long time) {
		GeoPoint point = projection.fromPixels(x, y);
		if (doubleClickZooming && time - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
			lastTapTime = 0;
			moveTo(point, zoom + 1);
			return;
		}
		lastTapTime = time;
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).onTap(point, this)) {
				break;
			}
		}
	}
}
