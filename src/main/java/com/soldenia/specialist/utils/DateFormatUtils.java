/*
 * Formats and parses dates with a pattern the caller supplies, building a new SimpleDateFormat on
 * every call.
 */
package com.soldenia.specialist.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 时间日期格式类
 */
public final class DateFormatUtils
{

	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date, String format)
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public static Date parseDate(String date, String pattern)
	{
		DateFormat dateFormat;
		dateFormat = new SimpleDateFormat(pattern);
		try
		{
			// Text that cannot be parsed returns null instead of throwing, so callers must check
			// the result.
			return dateFormat.parse(date);
		} catch (ParseException ignored)
		{

		}
		return null;
	}

}
