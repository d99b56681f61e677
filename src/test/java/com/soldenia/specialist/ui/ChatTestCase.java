/*
 * Helpers for the chat tests, built on the server test base. tapConsultation signs in, starts the
 * session, builds the consultations screen, waits for its rows, clicks the row whose consultation
 * has the given id and returns the intent that click starts. openChat builds the chat from that
 * intent and waits for messages. PhoneMedia answers media queries with one row for its static
 * picture path, and row, shown and lastOnServer read the chat adapter or the server's messages.
 */
package com.soldenia.specialist.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.MessageDetailNew;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Opens a chat as the app does: sign in, the consultations tab, a tap on the consultation's row. */
abstract class ChatTestCase extends ServerTestCase {


	MessageDetailActivity2 openChat(String mobile, int consultationId) {
		final MessageDetailActivity2 chat = Robolectric.buildActivity(MessageDetailActivity2.class,
				tapConsultation(mobile, consultationId)).setup().get();
		// Loading is asynchronous, so the chat is returned only once the adapter holds at least
		// one message.
		waitUntil("the conversation", () -> chat.adapter.getCount() > 0);
		return chat;
	}

	/** The intent of a tap on the consultation's row. */
	Intent tapConsultation(String mobile, int consultationId) {
		signIn(mobile);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		final CenterActivity2 center = Robolectric.buildActivity(CenterActivity2.class,
				new Intent(RuntimeEnvironment.getApplication(), CenterActivity2.class)).setup().get();
		waitUntil("the consultations", () -> center.consultAdapter.getCount() > 0);
		int position = 0;
		// Walks the rows until the id matches; an id not in the list runs past the end and get
		// throws.
		while (((ConsultationNew) center.consultAdapter.getConsultations().get(position)).getId() != consultationId) {
			position++;
		}
		// The clicked view is null and the row id passed equals the position.
		center.listView1.performItemClick(null, position, position);
		return shadowOf(center).getNextStartedActivity();
	}

	/**
	 * The phone's media store, which Robolectric lacks: it holds one picture, and scans a file://
	 * camera output (the platform asks it for apps targeting an SDK below 30) as the file's own uri.
	 */
	public static final class PhoneMedia extends ContentProvider {
		/**
		 * Must be set before query runs, because each query builds a File from it.
		 */
		static String picture;

		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data", "_id", "orientation", "bucket_display_name", "_display_name" });
			cursor.addRow(new Object[] { picture, 1, 0, "Camera", new File(picture).getName() });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String where, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	/** The chat's row as the list shows it. */
	static View row(MessageDetailActivity2 chat, int position) {
		return chat.adapter.getView(position, null, chat.messageList);
	}

	static MessageDetailNew shown(MessageDetailActivity2 chat, int position) {
		// A negative position counts from the end: with 4 messages, -1 reads index 3.
		return (MessageDetailNew) chat.adapter.getItem(position < 0 ? chat.adapter.getCount() + position : position);
	}

	JsonObject lastOnServer(int consultationId) {
		JsonArray messages = server.messages(consultationId);
		// The newest message is the array's last element.
		return messages.get(messages.size() - 1).getAsJsonObject();
	}

}
