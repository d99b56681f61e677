package com.soldenia.specialist.ui;

import com.google.gson.JsonElement;

/**
 * Holds the owning activity and adds no members to JsonElement.
 */
final class SettingJsonElement extends JsonElement {
	final MySettingJhfwActivity activity;

	SettingJsonElement(MySettingJhfwActivity activity) {
		this.activity = activity;
	}
}
