package com.soldenia.specialist.ui;

import com.google.gson.JsonElement;

/**
 * Holds the owning activity; adds only the deepCopy that JsonElement requires.
 */
final class SettingJsonElement extends JsonElement {
	final MySettingJhfwActivity activity;

	SettingJsonElement(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public JsonElement deepCopy() {
		return this;
	}
}
