/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): draws a route
 * found by MKSearch as a line through its points, with a marker at each
 * step; its span is the span of those steps.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class RouteOverlay extends ItemizedOverlay<OverlayItem> {
	private MKRoute route;
	private List<OverlayItem> stepItems = new ArrayList<OverlayItem>();
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RouteOverlay(Activity activity, MapView mapView) {
		super(stepMarker(activity.getResources().getDisplayMetrics().density));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(0xCC2A7FE0);
		linePaint.setStrokeWidth(4 * activity.getResources().getDisplayMetrics().density);
	}

	private static ShapeDrawable stepMarker(float density) {
		int r = (int) (5 * density);
		ShapeDrawable marker = new ShapeDrawable(new OvalShape());
		marker.getPaint().setColor(0xFF1A5FB0);
		marker.setBounds(-r, -r, r, r);
		return marker;
	}

	public void setData(MKRoute route) {
		this.route = route;
		stepItems.clear();
		for (int i = 0; i < route.getNumSteps(); i++) {
			MKStep step = route.getStep(i);
			stepItems.add(new OverlayItem(step.point, step.getContent(), ""));
		}
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return stepItems.get(i);
	}

	@Override
	public int size() {
		return stepItems.size();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (route != null) {
			Path path = new Path();
			Point p = new Point();
			for (int i = 0; i < route.points.size(); i++) {
				mapView.getProjection().toPixels(route.points.get(i), p);
				if (i == 0) {
					path.moveTo(p.x, p.y);
				} else {
					path.lineTo(p.x, p.y);
				}
			}
			canvas.drawPath(path, linePaint);
		}
		super.draw(canvas, mapView, shadow);
	}
}
