/*
 * Empties the contacts table; getInstance must run first to set the static database handle that
 * deleteAll uses under the class lock.
 */
package com.soldenia.specialist.database;

import android.database.sqlite.SQLiteDatabase;

public final class ContactDao {
	private static SQLiteDatabase database;
	private static ContactDao instance;
	private static Object lock = new Object();

	public static ContactDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new ContactDao();
		}
		return instance;
	}
	public static void deleteAll(){
		synchronized (lock) {
			database.execSQL("delete from contacts", new Object[0]);
		}
	}

}
