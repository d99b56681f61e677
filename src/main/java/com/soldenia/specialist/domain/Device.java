/*
 * Captures the device id, push client id, screen size, density and OS release at construction. An
 * existing object does not see later changes to the shared values in DeviceUtils or SharedText.
 * The one-argument constructor takes the id from DeviceUtils.getDeviceId and delegates to the
 * other.
 */
package com.soldenia.specialist.domain;

import android.content.Context;
import android.os.Build;

import com.soldenia.specialist.utils.DeviceUtils;
import com.soldenia.specialist.utils.SharedText;

import java.io.Serializable;

/**
 * The device part of the request Header: device id, push client id, screen and OS version.
 */
public class Device implements Serializable {
	private static final long serialVersionUID = 1L;
	private String DeviceId;
	private String ClientId;
	private int ScreenWidth;
	private int ScreenHeight;
	private float Density;
	private String OsVersion;

	public Device(Context context) {
		this(context, DeviceUtils.getDeviceId());
	}

	public Device(Context context, String deviceId) {
		this.DeviceId = deviceId;
		this.ClientId = SharedText.clientId;
		this.ScreenWidth = DeviceUtils.screenWidth;
		this.ScreenHeight = DeviceUtils.screenHeight;
		this.Density = DeviceUtils.getDensity();
		this.OsVersion = Build.VERSION.RELEASE;
	}
}
