/*
 * Stand-in for Baidu Frontia: how a share ended, called on the UI thread.
 */
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	public void onSuccess();

	public void onFailure(int errCode, String errMsg);

	public void onCancel();
}
