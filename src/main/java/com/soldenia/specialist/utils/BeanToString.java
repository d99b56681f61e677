/*
 * toBeanString reads the object's own declared fields by reflection and skips static ones; convert
 * and describe return the same string.
 */
package com.soldenia.specialist.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A bean's toString from its fields: "Name{a=1, b=x}". Its callers use three names for it.
 */
public final class BeanToString {

	private BeanToString() {
	}

	public static String toBeanString(Object bean) {
		StringBuilder sb = new StringBuilder(bean.getClass().getSimpleName()).append('{');
		boolean first = true;
		// Inherited fields are not listed, and the order is whatever getDeclaredFields returns.
		for (Field field : bean.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			if (!first) {
				sb.append(", ");
			}
			first = false;
			try {
				sb.append(field.getName()).append('=').append(field.get(bean));
			} catch (IllegalAccessException e) {
				// A field that cannot be read is still listed, as name=?.
				sb.append(field.getName()).append("=?");
			}
		}
		return sb.append('}').toString();
	}

	public static String convert(Object bean) {
		return toBeanString(bean);
	}

	public static String describe(Object bean) {
		return toBeanString(bean);
	}
}
