/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): a start or end of
 * a route search, given by its point.
 */
package com.baidu.mapapi;

public class MKPlanNode {
	public GeoPoint pt;
}
