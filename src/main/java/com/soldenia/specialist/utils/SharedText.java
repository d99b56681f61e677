/*
 * Holds one mutable global client id, read and written directly through the static field.
 */
package com.soldenia.specialist.utils;

/**
 * @Description 全局共享的文本
 */
public final class SharedText
{

	public static String clientId = "";

}
