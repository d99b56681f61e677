/*
 * Runnable that posts its JSON payload, as a string, to the UpdatePushId endpoint. uploadClientId
 * creates it and runs it on its own thread.
 */
package com.soldenia.specialist.ui.getui;

import com.google.gson.JsonObject;
import com.soldenia.specialist.utils.HttpHelper;

/**
 * 更新推送id
 * Update push id
 */
final class UpdatePushIdTask implements Runnable {
    private final JsonObject payload;

    UpdatePushIdTask(JsonObject jsonObject) {
        this.payload = jsonObject;
    }

    @Override
    public final void run() {
        HttpHelper.post("https://api.service.example/AppApi2/api/User/UpdatePushId", payload.toString());
    }
}
