/*
 * Stores the signed-in user in the SQLite table user, mapping a User and its profile to six
 * columns and back. getInstance must run first, because it loads the writable database into the
 * static field that every other method uses. Each read and write holds the shared static lock, so
 * calls from different threads run one at a time. Reads return the first matching row, or null
 * when none matches.
 */
package com.soldenia.specialist.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soldenia.specialist.domain.User;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.CurrentUserCache;

public final class UserDao {
	private static Object lock = new Object();
	private static SQLiteDatabase database;
	private static UserDao instance;
	public static UserDao getInstance(){
		// This field is refreshed on every call, even when the instance already exists; the static
		// methods throw NullPointerException if this has never run.
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if(instance==null){
			instance = new UserDao();
		}
		return instance;
	}
	
	public static void saveUser(User user){
		synchronized (lock) {
			AppLog2.debug("save");
			// Values bind by position, so the array order must match the column list exactly.
			database.execSQL("insert into user ( token , Role, Id , ProfilePicture , MobileNumber,DisplayName) values(?,?,?,?,?,?)",
					new Object[]{user.getToken(),user.getRole(),user.getProfile().getId()
					,user.getProfile().getProfilePicture(),user.getProfile().getMobileNumber(),user.getProfile().getDisplayName()});
		}
	}
	
	public static void updateUser(User user){
		synchronized (lock) {
			// There is no where clause, so every row in user receives these values.
			database.execSQL("update user set token=?, Role=?, Id=?, ProfilePicture=?, MobileNumber=?, DisplayName=?",
			new Object[]{user.getToken(),user.getRole(),user.getProfile().getId()
			,user.getProfile().getProfilePicture(),user.getProfile().getMobileNumber(),user.getProfile().getDisplayName()});
		}
		// Runs after the update, once the lock has been released.
		CurrentUserCache.clearCurrentUser();
	}
	
	public static void deleteAllUsers(){
		synchronized (lock) {
			database.execSQL("delete from user", new Object[0]);
		}
	}
	
	private static User cursorToUser(Cursor cursor){
		return new User(cursor.getString(cursor.getColumnIndex("token")),cursor.getInt(cursor.getColumnIndex("Role")),cursor.getInt(cursor.getColumnIndex("Id"))
				,cursor.getString(cursor.getColumnIndex("ProfilePicture")),cursor.getString(cursor.getColumnIndex("MobileNumber")),cursor.getString(cursor.getColumnIndex("DisplayName")));
	}
	
	
	
	public static User getUser(){
		synchronized (lock) {
			User user = null;
			Cursor cursor = database.rawQuery("select * from user", new String[]{});
			// Only the first row is read; an empty result yields null.
			if(cursor.moveToNext()){
				user = cursorToUser(cursor);
			}
			cursor.close();
			return user;
		}
	}
	public static User getUserByToken(String token){
		synchronized (lock) {
			User user = null;
			Cursor cursor = database.rawQuery("select * from user where token=?", new String[]{token});
			if(cursor.moveToNext()){
				user = cursorToUser(cursor);
			}
			cursor.close();
			return user;
		}
	}
	
}
