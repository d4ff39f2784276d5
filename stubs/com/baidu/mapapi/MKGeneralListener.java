/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): the listener given
 * to BMapManager.init. The stand-in has no network and no key check, so it
 * never calls it back.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	public void onGetNetworkState(int error);

	public void onGetPermissionState(int error);
}
