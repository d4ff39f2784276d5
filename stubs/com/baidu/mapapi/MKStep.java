/*
 * Stand-in for the old Baidu map SDK (com.baidu.mapapi): one step of an
 * MKRoute: where it starts and what to do there.
 */
package com.baidu.mapapi;

public class MKStep {
	GeoPoint point;
	private String content;

	MKStep(GeoPoint point, String content) {
		this.point = point;
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
