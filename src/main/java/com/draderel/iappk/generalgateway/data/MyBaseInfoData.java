/*
 * Holds a newly chosen avatar bitmap in one static field shared across screens.
 */
package com.draderel.iappk.generalgateway.data;

import android.graphics.Bitmap;

/**
 * 个人资料页新选的头像
 */
public class MyBaseInfoData {
	public static Bitmap bitmap;
}
