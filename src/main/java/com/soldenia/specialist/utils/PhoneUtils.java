/*
 * Matches the whole string against a precompiled pattern. Null gives false, and spaces, a plus
 * sign or a country prefix make the match fail.
 */
package com.soldenia.specialist.utils;

import java.util.regex.Pattern;

/**
 * Mobile number check: eleven digits, starting with 13 to 19.
 */
public final class PhoneUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private PhoneUtils() {
	}

	public static boolean isMobile(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}
}
