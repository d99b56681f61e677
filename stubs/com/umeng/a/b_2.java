package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics start-up calls of the Umeng SDK, which no registry serves.
 * There is no analytics service: each call does nothing.
 */
public final class b_2 {

	public static void a() {
	}

	public static void a(Context context) {
	}

	public static void b() {
	}

	public static void c() {
	}
}
