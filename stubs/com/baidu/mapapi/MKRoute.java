/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): a route found by
 * MKSearch: its points, start to end, and its steps.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoute {
	List<GeoPoint> points = new ArrayList<GeoPoint>();
	List<MKStep> steps = new ArrayList<MKStep>();

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
