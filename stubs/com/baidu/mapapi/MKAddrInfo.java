/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the answer of
 * MKSearch.reverseGeocode: the point and its address.
 */
package com.baidu.mapapi;

public class MKAddrInfo {
	public String strAddr;
	public GeoPoint geoPt;
}
