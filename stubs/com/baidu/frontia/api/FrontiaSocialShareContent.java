/*
 * Stand-in for Baidu Frontia: what is shared (title, text, link, image).
 */
package com.baidu.frontia.api;

import android.graphics.Bitmap;

public class FrontiaSocialShareContent {
	private String title;
	private String content;
	private String linkUrl;
	private Bitmap imageData;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setImageData(Bitmap imageData) {
		this.imageData = imageData;
	}
}
