/*
 * Snapshots the app version name from DeviceUtils and the fixed platform label "Android" at
 * construction, and defines no getters or setters.
 */
package com.soldenia.specialist.domain;

import android.content.Context;

import com.soldenia.specialist.utils.DeviceUtils;

import java.io.Serializable;

/**
 * The app part of the request Header: its version and platform.
 */
public class App implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Version;
	private String Platform;

	public App(Context context) {
		this.Version = DeviceUtils.getVersionName();
		this.Platform = "Android";
	}
}
