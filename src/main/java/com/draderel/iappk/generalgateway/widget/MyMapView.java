/*
 * getPoint recomputes the conversion on every getX/getY call from the map's current window
 * position and projection, so the result follows panning and zooming while left and top stay
 * fixed. Callers reading getX/getY on this view get these values, not its position.
 */
package com.draderel.iappk.generalgateway.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

/**
 * 地图标注用的地图：setLeft/setTop 给出标注图标在屏幕内容区的位置，
 * getY()/getX() 返回该点的纬度/经度（微度，度 * 1E6）
 */
public class MyMapView extends MapView {
	private float left;
	private float top;

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public void setTop(float top) {
		this.top = top;
	}

	/** 标注点的纬度 */
	@Override
	public float getY() {
		return getPoint().getLatitudeE6();
	}

	/** 标注点的经度 */
	@Override
	public float getX() {
		return getPoint().getLongitudeE6();
	}

	// 标注点在内容区的坐标换算到地图上
	private GeoPoint getPoint() {
		// Example: content at window y 50, map at y 200, top 400. The map starts 150 px below the
		// content, so the point lies 250 px into the map; x works the same way.
		int[] map = new int[2];
		int[] content = new int[2];
		getLocationInWindow(map);
		getRootView().findViewById(android.R.id.content).getLocationInWindow(content);
		return getProjection().fromPixels((int) (left - (map[0] - content[0])),
				(int) (top - (map[1] - content[1])));
	}
}
