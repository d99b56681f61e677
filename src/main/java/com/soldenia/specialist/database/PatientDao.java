/*
 * Saves Patient objects into the patient table column by column and loads one back by Id. insert
 * replaces any row with the same Id by deleting it first, all under one class lock. getInstance
 * must run before any other method to set the static database handle. The table's String column is
 * never written by insert.
 */
package com.soldenia.specialist.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.specialist.domain.Patient;

public final class PatientDao {
	private static SQLiteDatabase database;
	private static PatientDao instance;
	private static Object lock = new Object();

	public static PatientDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new PatientDao();
		}
		return instance;

	}

	/**
	 * A null patient is ignored.
	 */
	public static void insert(Patient patient) {
		synchronized (lock) {
			if (patient != null) {
				deleteById(patient.getId());
				// The nine placeholders bind in the order of the column list, from Id through
				// DisplayName.
				database.execSQL(
						"insert into patient ( Id,  Notes, LastUpdateTime, Gender, Region, Age, ProfilePicture, MobileNumber, DisplayName) values(?,?,?,?,?,?,?,?,?)",
						new Object[] { patient.getId(), patient.getNotes(),
								patient.getLastUpdateTime(),patient.getGender(),patient.getRegion(),
								patient.getAge(),patient.getProfilePicture(),
								patient.getMobileNumber(), patient.getDisplayName()});
			}
		}

	}

	
	public static void deleteAll() {
		synchronized (lock) {
			database.execSQL("delete from patient", new Object[0]);
		}
	}

	public static void deleteById(Integer Id) {
		synchronized (lock) {
			// A null Id matches no row, because Id=NULL is never true in SQL.
			database.execSQL("delete from patient where Id=?", new Integer[] { Id });
		}
	}



	/**
	 * id is matched against the patient table's Id column. Returns null when no row
	 * matches.
	 */
	public static Patient getById(int id) {
		Patient b = null;
		
		
		synchronized (lock) {
			Cursor cursor = database.rawQuery(
					"select * from patient where Id=?",
					new String[] { id + "" });
			// Only the first matching row is mapped, and the String column is not copied into the
			// Patient.
			if (cursor.moveToNext()) {
				b = new Patient();
				b.setAge(cursor.getString(cursor.getColumnIndex("Age")));
				b.setDisplayName(cursor.getString(cursor.getColumnIndex("DisplayName")));
				b.setGender(cursor.getInt(cursor.getColumnIndex("Gender")));
				b.setId(cursor.getInt(cursor.getColumnIndex("Id")));
				b.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("LastUpdateTime")));
				b.setMobileNumber(cursor.getString(cursor.getColumnIndex("MobileNumber")));
				b.setNotes(cursor.getString(cursor.getColumnIndex("Notes")));
				b.setProfilePicture(cursor.getString(cursor.getColumnIndex("ProfilePicture")));
				b.setRegion(cursor.getString(cursor.getColumnIndex("Region")));
			}
			cursor.close();
		}
		return b;

	}
}
