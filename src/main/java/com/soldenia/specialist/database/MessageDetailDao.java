/*
 * Stores MessageDetailNew objects as Gson JSON in MessageDetail2, tagging each row with its
 * consultation's Id and its send time. Reads return the messages of one consultation. A row is
 * identified by the pair of message Id and consultation Id, and insert deletes that pair first, so
 * saving the same message twice leaves one row. getInstance must run first to set the static
 * database handle, and every read and write takes one class lock.
 */
package com.soldenia.specialist.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class MessageDetailDao {
	private static SQLiteDatabase database;
	private static MessageDetailDao instance;
	private static Object lock = new Object();

	public static MessageDetailDao getInstance() {
		database = DatabaseHelper.getInstance().getWritableDatabase();
		if (instance == null) {
			instance = new MessageDetailDao();
		}
		return instance;

	}
	
	/**
	 * A message with a null sender is skipped, and cn is dereferenced only when the sender is
	 * non-null.
	 */
	public static void insert(MessageDetailNew msd,ConsultationNew cn) {
		synchronized (lock) {
			if(msd.getSender() != null) {
				deleteByIds(msd.getId(),cn.getId());
				database.execSQL(
						"insert into MessageDetail2 ( Id, jsonstr, consulationId, sendtime ) values(?,?,?,?)",
						new Object[] { msd.getId(),  new Gson().toJsonTree(msd).toString(),cn.getId(),msd.getSendTime() });
			}
		}
	}
	
	
	/**
	 * Each message takes the lock separately; null or empty data does nothing.
	 */
	public static void insertAll(List<MessageDetailNew> data,ConsultationNew cn) {
		if(data != null && data.size() > 0) {
			for (MessageDetailNew r : data) {
				insert(r,cn);
			}
		}
	}
	
	public static void deleteAll(){
		synchronized (lock) {
			database.execSQL("delete from MessageDetail2", new Object[0]);
		}
	}
	
	public static void deleteByIds(Integer mid,Integer cid) {
		synchronized (lock) {
			database.execSQL("delete from MessageDetail2 where Id=? and consulationId=?", new Object[]{mid,cid});
		}
	}
	
	private static MessageDetailNew fromCursor(Cursor c) {
		return JsonUtils.parseObject(c.getString(c.getColumnIndex("jsonstr")), null, MessageDetailNew.class);
	}
	
	public static ArrayList<MessageDetailNew> getByConsultation(int cid) {
		ArrayList<MessageDetailNew> list=new ArrayList<MessageDetailNew>();
		synchronized (lock) {
			// Rows come back in ascending message Id, and cid is bound as its decimal string, so
			// 42 becomes "42".
			Cursor cursor = database.rawQuery(("select * from MessageDetail2 where consulationId=? order by  Id ASC"), new String[]{cid+""});
			try {
				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					while (true) {
						list.add(fromCursor(cursor));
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
	 * Returns null when no row has this message and consultation pair; if several do, only the
	 * first is used.
	 */
	public static MessageDetailNew getByIdAndConsultation(int id ,int cid) {
		MessageDetailNew b = null;
		synchronized (lock) {
			Cursor cursor = database.rawQuery("select * from MessageDetail2 where Id=? and consulationId=?", new String[]{id+"",cid+""});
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
