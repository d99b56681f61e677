/*
 * post, postForm, postFile and get all go through send. send opens an HttpURLConnection to the URL
 * that target rewrites, writes a POST body unless a method is given, and returns the reply only
 * for status 200. Every failure is printed and turned into null, and the finally block always
 * disconnects. isNetworkConnected reads the active network through the context held in
 * GlobalApplication.appContext.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldenia.specialist.module.GlobalApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * The app's transport. Each sender returns the reply's bytes, or null when the call fails.
 * When the system property "soldenia.server" is set (for example "http://127.0.0.1:8123"), it
 * replaces the scheme and host of every URL sent; otherwise URLs go out as written.
 */
public final class HttpHelper {

	public static final String SERVER_PROPERTY = "soldenia.server";

	/**
	 * Each part starts with two dashes and this value, and the body ends with this value followed
	 * by two more dashes.
	 */
	private static final String BOUNDARY = "----soldenia-boundary";

	private HttpHelper() {
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) GlobalApplication.appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When no network is active, getActiveNetworkInfo gives null, which counts as offline
		// here.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	/** POSTs the JSON as UTF-8. */
	public static byte[] post(String url, String json) {
		// A null json still sends a POST; send then writes an empty body.
		return send(url, "application/json; charset=utf-8", json == null ? null : utf8(json), null);
	}

	public static byte[] postForm(String url, String json) {
		return post(url, json);
	}

	/** POSTs a multipart form: the JSON as field "json" and the file as field "file". */
	public static byte[] postFile(String url, String json, File file) {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.write(utf8("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"json\"\r\n"
					+ "Content-Type: application/json; charset=utf-8\r\n\r\n" + json + "\r\n"));
			body.write(utf8("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
			// The file is copied in full into memory first, so the request body is a single byte
			// array of known length.
			InputStream in = new FileInputStream(file);
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			body.write(utf8("\r\n--" + BOUNDARY + "--\r\n"));
			return send(url, "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray(), null);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] get(String url) {
		return send(url, null, null, "GET");
	}

	private static byte[] send(String url, String contentType, byte[] body, String method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(target(url)).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// A given method means no body is sent. A null method means a POST with contentType
			// and body, written before the response code is read.
			if (method != null) {
				connection.setRequestMethod(method);
			} else {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				OutputStream out = connection.getOutputStream();
				out.write(body == null ? new byte[0] : body);
				out.close();
			}
			// Any status other than 200, including other 2xx codes, gives null without reading a
			// body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				copy(in, reply);
				return reply.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** The URL to call: the configured server in place of the written scheme and host. */
	static String target(String url) throws IOException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		// Trailing slashes are cut from the server, and getFile keeps the written URL's path and
		// query, so /api/x?id=1 is appended to the server unchanged. A malformed URL throws only
		// when a server is set.
		return server.replaceAll("/+$", "") + new URL(url).getFile();
	}

	private static byte[] utf8(String text) {
		return text.getBytes(Charset.forName("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
	}
}
