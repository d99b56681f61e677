/*
 * Empties the JhTimeBean table; getInstance must run first to set the static database handle that
 * deleteAll uses under the class lock.
 */
package com.soldenia.specialist.database;

import android.database.sqlite.SQLiteDatabase;

public final class JhTimeDao {
	private static SQLiteDatabase database;
	private static JhTimeDao instance;
	private static Object lock = new Object();

	public static JhTimeDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new JhTimeDao();
		}
		return instance;
	}
	public static void deleteAll(){
		synchronized (lock) {
			database.execSQL("delete from JhTimeBean", new Object[0]);
		}
	}

}
