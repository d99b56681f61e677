/*
 * Keeps history entries of content, time and tel in histryBean, one row per content value. insert
 * removes any row with the same content before adding the new one, so re-saving a value moves it
 * to the newest _id. getByTel lists a number's entries newest first, and getByContent fetches one
 * entry. getInstance must be called first to set the static database handle.
 */
package com.soldenia.specialist.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.specialist.domain.Histry;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao {
	private static SQLiteDatabase database;
	private static HistoryDao instance;
	private static Object lock = new Object();

	public static HistoryDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new HistoryDao();
		}
		return instance;
	}

	public static long insert(Histry his) {
		synchronized (lock) {
			deleteByContent(his.getContent());
			ContentValues cv = new ContentValues();
			cv.put("content", his.getContent());
			cv.put("time", his.getTime());
            cv.put("tel",his.getTel());
			// Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails.
			return database.insert("histryBean", null, cv);
		}
	}
	public static long insertForTel(Histry his, String tel) {
		synchronized (lock) {
			// This deletes rows whose content equals tel rather than his.getContent(). The stored
			// tel still comes from his, not from the tel argument.
			deleteByContent(tel);
			ContentValues cv = new ContentValues();
			cv.put("content", his.getContent());
			cv.put("time", his.getTime());
            cv.put("tel",his.getTel());
			return database.insert("histryBean", null, cv);
		}
	}

	public static void deleteByContent(String content) {
		synchronized (lock) {
			database.execSQL("delete from histryBean where content=?",
					new Object[] { content });
		}
	}

	public static Histry getByContent(String content) {
		Histry b = null;
		synchronized (lock) {
			Cursor cursor = database.rawQuery(
					"select * from histryBean where content=?",
					new String[] { content });
			// Only the first match is returned; null means no row has that content.
			if (cursor.moveToNext()) {
				b = fromCursor(cursor);
			}
			cursor.close();
		}
		return b;
	}

	public static List<Histry> getByTel(String tel) {
		synchronized (lock) {

			Cursor cursor = database.rawQuery(
					"select * from histryBean where tel=? order by _id desc",
					new String[] { tel});
			List<Histry> list = new ArrayList<Histry>();
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
			cursor.close();

			return list;
		}
	}

	private static Histry fromCursor(Cursor c) {
		return new Histry(c.getString(c.getColumnIndex("content")),
				c.getLong(c.getColumnIndex("time")),
				c.getString(c.getColumnIndex("tel")));
	}
}
