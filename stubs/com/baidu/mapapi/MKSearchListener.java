/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the answers of
 * MKSearch, called on the UI thread (error 0 = found).
 */
package com.baidu.mapapi;

public interface MKSearchListener {
	public void onGetAddrResult(MKAddrInfo res, int error);

	public void onGetBusDetailResult(MKBusLineResult res, int error);

	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error);

	public void onGetPoiDetailSearchResult(int type, int error);

	public void onGetPoiResult(MKPoiResult res, int type, int error);

	public void onGetRGCShareUrlResult(String url, int error);

	public void onGetSuggestionResult(MKSuggestionResult res, int error);

	public void onGetTransitRouteResult(MKTransitRouteResult res, int error);

	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error);
}
