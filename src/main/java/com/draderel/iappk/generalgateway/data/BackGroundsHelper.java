/*
 * Keeps downloaded backgrounds in one SQLite table: an autoincrement id, the real image path
 * (unique) and its thumbnail. Each public method opens the database, does its work and closes it
 * again. addbackground asks hasbackground first, so a path that is already stored is skipped
 * before the insert.
 */
package com.draderel.iappk.generalgateway.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvinor.wifi.probuffer.portal.MPBgImgList;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的首页背景图（原图地址、缩略图地址）
 */
public class BackGroundsHelper extends SQLiteOpenHelper {
	private static final String TABLE = "background";

	public BackGroundsHelper(Context context, String name,
			CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, realImg TEXT UNIQUE, thumbnails TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so all saved entries are lost and the table is
		// recreated empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** 记下一张已下载的背景，已有的不再重复记 */
	public void addbackground(String realImg, String thumbnails) {
		// Duplicates return quietly; without this check the insert would hit the UNIQUE constraint
		// and return -1.
		if (hasbackground(realImg)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("realImg", realImg);
		values.put("thumbnails", thumbnails);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE, null, values);
		db.close();
	}

	/** 所有已下载的背景，按下载先后 */
	public List<MPBgImgList.MsgBgImgInfo> getbackgrounds() {
		List<MPBgImgList.MsgBgImgInfo> list = new ArrayList<MPBgImgList.MsgBgImgInfo>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "realImg", "thumbnails" },
				null, null, null, null, "_id");
		while (c.moveToNext()) {
			list.add(MPBgImgList.MsgBgImgInfo.newBuilder()
					.setRealImg(c.getString(0)).setThumbnails(c.getString(1))
					.build());
		}
		c.close();
		db.close();
		return list;
	}

	public boolean hasbackground(String realImg) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "_id" }, "realImg=?",
				new String[] { realImg }, null, null, null);
		// True when at least one row has exactly this path.
		boolean has = c.getCount() > 0;
		c.close();
		db.close();
		return has;
	}
}
