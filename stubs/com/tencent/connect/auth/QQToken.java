/*
 * Stand-in for the Tencent open SDK: the identity (app id, open id) that
 * Tencent hands to WPA.
 */
package com.tencent.connect.auth;

public class QQToken {
	private String appId;
	private String openId;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
