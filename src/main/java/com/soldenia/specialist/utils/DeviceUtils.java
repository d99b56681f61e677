/*
 * Reads display and device facts through the static GlobalApplication.appContext, which must be
 * set before any method here is called.
 */
package com.soldenia.specialist.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.soldenia.specialist.module.GlobalApplication;

/**
 * @Description 设备类
 */
public final class DeviceUtils
{

	/**
	 * 屏幕宽
	 */
	public static int screenWidth;
	/**
	 * 屏幕高
	 */
	public static int screenHeight;

	/**
	 * 将dps转换为px
	 */
	public static int dpToPx(float dps)
	{
		Context context = GlobalApplication.appContext;
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dps * scale + 0.5f);
	}

	/**
	 * 获取设备id
	 */
	public static String getDeviceId()
	{
		TelephonyManager manager = (TelephonyManager) GlobalApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = manager.getDeviceId();
		// A null or empty telephony id falls back to the Wi-Fi MAC address.
		if (deviceId == null || deviceId.equals(""))
		{
			deviceId = getMacAddress();
		}
		return deviceId;
	}

	/**
	 * 获取MAC地址
	 */
	@SuppressLint("DefaultLocale")
	public static String getMacAddress()
	{
		WifiManager manager = (WifiManager) GlobalApplication.appContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = manager.getConnectionInfo();
		// The MAC text is lowercased, so ids from this path always use lowercase hex letters.
		return wifiInfo.getMacAddress().toLowerCase();
	}

	/**
	 * 获取屏幕密度
	 */
	public static float getDensity()
	{
		Context context = GlobalApplication.appContext;
		return context.getResources().getDisplayMetrics().density;
	}

	public static String getVersionName()
	{
		try
		{
			return GlobalApplication.appContext.getPackageManager().getPackageInfo(GlobalApplication.appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// If the package lookup fails, an empty string is returned in place of a version name.
		return "";
	}
}
