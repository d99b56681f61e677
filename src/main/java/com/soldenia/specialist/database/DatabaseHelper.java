/*
 * Opens the app's SQLite file through SQLiteOpenHelper and creates the tables that the DAOs in
 * this package read and write. getInstance lazily builds a shared helper bound to the application
 * context, and each DAO's getInstance calls getWritableDatabase on it. The schema version is fixed
 * at 1, so onCreate runs only when the database file does not yet exist. Every table is created
 * with IF NOT EXISTS, so running onCreate again leaves existing data alone.
 */
package com.soldenia.specialist.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.AppLog2;

public final class DatabaseHelper extends SQLiteOpenHelper {
	private static final int VERSION = 1;
	public static DatabaseHelper instance;

	public static DatabaseHelper getInstance() {
		if (instance == null) {
			instance = new DatabaseHelper();
		}
		return instance;
	}

	public DatabaseHelper() {
		super(GlobalApplication.appContext,
				"kangxinspecialist_e" + ".db", null,
				VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		AppLog2.log("DBOpenHelper--->onCreate");
		db.execSQL("CREATE TABLE IF NOT EXISTS user (token varchar(100), Role integer,  Id integer,  ProfilePicture varchar(100),  MobileNumber varchar(100),  DisplayName varchar(100))");
		// Consultations2 and MessageDetail2 keep whole objects as JSON in jsonstr. Id is not a key
		// here, so one row per Id depends on the DAOs deleting before they insert.
		db.execSQL("CREATE TABLE IF NOT EXISTS Consultations2 (Id integer, jsonstr varchar(255))");
		db.execSQL("CREATE TABLE IF NOT EXISTS MessageDetail2 (Id integer, jsonstr varchar(255), consulationId integer ,sendtime long)");
		db.execSQL("CREATE TABLE IF NOT EXISTS contacts (String varchar(100), Id integer, Notes varchar(100), LastUpdateTime long, Gender integer, Region varchar(100), Age integer, ProfilePicture varchar(100), MobileNumber varchar(100), DisplayName varchar(100))");
		// In this table Age has the declared type "Notes varchar(100)", which gives it text
		// affinity. PatientDao reads it with getString.
		db.execSQL("CREATE TABLE IF NOT EXISTS patient (String varchar(100), Id integer, Notes varchar(100), LastUpdateTime long, Gender integer, Region varchar(100), Age Notes varchar(100), ProfilePicture varchar(100), MobileNumber varchar(100), DisplayName varchar(100))");
		// histryBean and JhTimeBean use an autoincrement _id, and HistoryDao.getByTel sorts by it
		// to list the newest entries first.
		db.execSQL("CREATE TABLE IF NOT EXISTS histryBean (_id integer PRIMARY KEY AUTOINCREMENT, content varchar(100), time long, tel varchar(100))");
		db.execSQL("CREATE TABLE IF NOT EXISTS JhTimeBean (_id integer PRIMARY KEY AUTOINCREMENT, content varchar(100), time long )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		AppLog2.log("DBOpenHelper--->onUpgrade");
		if (oldVersion > newVersion) {
			db.setVersion(oldVersion);
		}
	}

}
