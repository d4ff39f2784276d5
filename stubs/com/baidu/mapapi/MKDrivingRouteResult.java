/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the answer of
 * MKSearch.drivingSearch: its start node and its plans.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
	MKPlanNode start;
	List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}

	public MKPlanNode getStart() {
		return start;
	}
}
