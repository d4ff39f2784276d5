/*
 * Manages a temporary photo folder on external storage. saveBitmap creates the folder if needed
 * and writes picName.jpg as JPEG at quality 90, and deleteDir removes the folder's entries and
 * then the folder. I/O errors are printed, not thrown.
 */
package com.draderel.iappk.generalgateway.widget;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 发布页图片的临时目录（SD 卡上）
 */
public class FileUtils {

	/**
	 * The path is computed once, when the class loads.
	 */
	private static final String SDPATH = Environment.getExternalStorageDirectory()
			+ "/citystory/photo_temp/";

	/** 把图片存为 SDPATH/picName.jpg */
	public static void saveBitmap(Bitmap bm, String picName) {
		File dir = new File(SDPATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File f = new File(dir, picName + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 清空并删除临时目录 */
	public static void deleteDir() {
		File dir = new File(SDPATH);
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		// listFiles returns null on an I/O error. Only direct entries are deleted, and File.delete
		// fails on a non-empty directory, so the final delete succeeds only if every entry was
		// removed.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		dir.delete();
	}
}
