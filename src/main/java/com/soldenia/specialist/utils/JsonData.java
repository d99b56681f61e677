/*
 * Application subclass holding a key/value table; getInstance creates a static instance on its
 * first call, and get returns null for keys that are absent.
 */
package com.soldenia.specialist.utils;

import android.app.Application;

import java.util.Hashtable;

public class JsonData extends Application {
	public Hashtable<String, Object> data = new Hashtable<>();
	public static JsonData instance = null;
	
	public static JsonData getInstance() {
		if (instance == null) {
			instance = new JsonData();
		}
		return instance;
	}
	
	public final Object get(String key) {
		return this.data.get(key);
	}
	
}
