/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): one plan of a
 * route search, holding its routes.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
	List<MKRoute> routes = new ArrayList<MKRoute>();

	public int getNumRoutes() {
		return routes.size();
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
