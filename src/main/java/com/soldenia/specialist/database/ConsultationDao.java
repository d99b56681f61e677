/*
 * Stores ConsultationNew objects in Consultations2 as Gson JSON alongside their Id, and reads them
 * back with JsonUtils. Every method is static and uses one database handle that getInstance
 * assigns, so getInstance must run before any other call. Each write deletes the row with the same
 * Id and then inserts the new one. Both steps, and every read in this class, take one shared lock,
 * so a reader here never sees the row missing in between.
 */
package com.soldenia.specialist.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConsultationDao {
	private static SQLiteDatabase database;
	private static ConsultationDao instance;
	private static Object lock = new Object();

	/**
	 * database is reassigned on every call, not just the first.
	 */
	public static ConsultationDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new ConsultationDao();
		}
		return instance;

	}

	public static void insert(ConsultationNew consultationNew) {
		synchronized (lock) {
			// A consultation with a null fromUser is skipped and nothing is written.
			if (consultationNew.getFromUser() != null) {
				// deleteById takes the same lock again; Java monitors are reentrant, so this does
				// not block.
				deleteById(consultationNew.getId());
				database.execSQL(
						"insert into Consultations2 ( Id, jsonstr) values(?,?)",
						new Object[] { consultationNew.getId(),
								new Gson().toJsonTree(consultationNew).toString()});
			}
		}

	}

	public static void insertOrUpdate(ConsultationNew consultationNew) {
		synchronized (lock) {
			if (consultationNew.getFromUser() != null) {
				deleteById(consultationNew.getId());
				database.execSQL(
						"insert into Consultations2 ( Id, jsonstr) values(?,?)",
						new Object[] { consultationNew.getId(),
								new Gson().toJsonTree(consultationNew).toString()});
			}
		}
	}

	/**
	 * Each item takes the lock on its own, so other writes can interleave between items; a null or
	 * empty list does nothing.
	 */
	public static void insertAll(List<ConsultationNew> consultations) {
		if (consultations != null && consultations.size() > 0) {
			for (ConsultationNew r : consultations) {
				insertOrUpdate(r);
			}
		}
	}

	public static void deleteAll() {
		synchronized (lock) {
			database.execSQL("delete from Consultations2", new Object[0]);
		}
	}

	private static void deleteById(Integer Id) {
		synchronized (lock) {
			// A null Id binds as SQL NULL, and Id=NULL matches no row, so nothing is deleted.
			database.execSQL("delete from Consultations2 where Id=?", new Integer[] { Id });
		}
	}

	/**
	 * Only jsonstr is read; the Id column plays no part in rebuilding the object.
	 */
	private static ConsultationNew fromCursor(Cursor c) {
		return JsonUtils.parseObject(
				c.getString(c.getColumnIndex("jsonstr")), null,
				ConsultationNew.class);
	}

	public static ArrayList<ConsultationNew> getAll() {
		ArrayList<ConsultationNew> list = new ArrayList<ConsultationNew>();
		synchronized (lock) {
			Cursor cursor = database.rawQuery(
					("select * from Consultations2"), new String[]{});
			try {
				// An empty table yields an empty list, never null.
				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					while (true) {
						ConsultationNew session = fromCursor(cursor);
						// skip closed sessions and new ones that have no messages yet
						if ((session.getStatus() != 0 || session
								.getMessageCount() != 0)
								&& session.getStatus() != 2) {
							list.add(session);
						}

						if (cursor.isLast()) {
							break;
						}
						cursor.moveToNext();
					}
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

		}
		return list;

	}

	/**
	 * The Id column has integer affinity, so SQLite converts a numeric string such as "12" before
	 * comparing. Only the first match is used; null is returned when none exists.
	 */
	public static ConsultationNew getById(String ConsultationId) {
		ConsultationNew b = null;
		synchronized (lock) {
			Cursor cursor = database.rawQuery(
					"select * from Consultations2 where Id=?",
					new String[] { ConsultationId });
			try {
				if (cursor.moveToNext()) {
					b = fromCursor(cursor);
				}
			} finally {
				cursor.close();
			}
		}
		return b;

	}
}
