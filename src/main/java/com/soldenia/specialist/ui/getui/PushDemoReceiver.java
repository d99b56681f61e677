/*
 * Handles broadcasts from the push SDK. A pass-through payload is acknowledged and parsed into a
 * type and a message id. It is then routed to whichever screen GlobalApplication reports as open,
 * or else to a system notification and the unread badge count. A client id broadcast is stored and
 * uploaded: uploadClientId builds the JSON request and runs UpdatePushIdTask on a new thread.
 * GlobalApplication.unreadCount is shared static state that is incremented here and saved through
 * AppSettings.setOpenCount.
 */
package com.soldenia.specialist.ui.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.MainActivity;
import com.soldenia.specialist.ui.account.LoginActivity;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.AppSettings;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.SharedText;

/**
 * 个推广播接收者，处理透传消息和ClientID
 */
public class PushDemoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        AppLog2.log("SoldeNia", "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {
            case 10001:
                // 透传消息，payload格式为 "类型;消息id" 或 "消息id"
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // Feedback is sent before the payload is checked, so it goes out even when the
                // payload is null.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                if (payload != null) {
                    String data = new String(payload);

                    // Parsing examples: "3;42" gives type 3 and id 42, and "42" gives type 0 and
                    // id 42. "x;42" leaves type 0 and id 0 because the type parse throws first.
                    // "3;x" keeps type 3 but id 0, since type is assigned before the second parse
                    // fails.
                    int type = 0;
                    int messageId = 0;
                    if (data.contains(";")) {
                        try {
                            type = Integer.parseInt(data.substring(0, data.indexOf(";")));
                            messageId = Integer.parseInt(data.substring(data.indexOf(";") + 1, data.length()));
                        } catch (Exception e) {
                            messageId = 0;
                        }
                    } else {
                        try {
                            messageId = Integer.parseInt(data);
                        } catch (Exception e) {
                            messageId = 0;
                        }

                    }

                    AppLog2.log("SoldeNia", "Got Payload:" + data);

                    GlobalApplication globalApp = (GlobalApplication) context.getApplicationContext();
                    // This branch runs only when the app is in the foreground and the screen is
                    // on (the screens register themselves only while resumed). Every other case
                    // falls through to the handling below.
                    if (!globalApp.isAppInBackground() && globalApp.isScreenOn()) {
                        // Type 5 does nothing in the foreground and ends at the outer break.
                        if (type != 5) {
                            // Types other than 0 and 1 always show a notification. The first open
                            // screen found, left main before center, then decides what is
                            // refreshed, and the handling stops there.
                            if (type != 0 && type != 1) {
                                globalApp.showNotification(String.valueOf(messageId), type);
                                if (globalApp.getLeftMainActivity() != null) {
                                    if (type == 2 || type == 3 || type == 4) {
                                        globalApp.getLeftMainActivity().reloadNotices();
                                    }
                                    break;
                                }
                                if (globalApp.getCenterActivity() != null) {
                                    globalApp.showConsultationNotification(data);
                                    // Types outside 2, 3, 4, 6 and 7 refresh the consultation
                                    // list. Those five reload only when the center page's mode
                                    // matches, and 7 pairs with mode 6 while 6 pairs with mode 5.
                                    // For example, type 6 arriving while mode 5 is showing reloads
                                    // that page, and type 6 with mode 6 reloads nothing.
                                    if (type != 2 && type != 4 && type != 3 && type != 7 && type != 6) {
                                        globalApp.getCenterActivity().refreshConsultations();
                                        break;
                                    }
                                    // 只刷新与推送类型对应的当前页
                                    if (type == 2 && globalApp.getCenterActivity().getCurrentMode() == 2
                                            || type == 3 && globalApp.getCenterActivity().getCurrentMode() == 3
                                            || type == 4 && globalApp.getCenterActivity().getCurrentMode() == 4
                                            || type == 7 && globalApp.getCenterActivity().getCurrentMode() == 6
                                            || type == 6 && globalApp.getCenterActivity().getCurrentMode() == 5) {
                                        globalApp.getCenterActivity().loadCurrentMode();
                                    }
                                }
                                break;
                            }
                            // Types 0 and 1, which include bare ids and unparseable payloads,
                            // check the screens in order. An open detail for the same message id
                            // is refreshed in place, and a detail for another message gets a
                            // notification instead. After that come center, then left main.
                            if (globalApp.getMessageDetailActivity() != null) {
                                if (globalApp.getMessageDetailActivity().getMessage().getId() == messageId) {
                                    globalApp.getMessageDetailActivity().refresh();
                                    break;
                                }
                                globalApp.showConsultationNotification(data);
                                break;
                            }
                            if (globalApp.getCenterActivity() != null) {
                                globalApp.showConsultationNotification(data);
                                globalApp.getCenterActivity().refreshConsultations();
                                break;
                            }
                            if (globalApp.getLeftMainActivity() != null) {
                                globalApp.getLeftMainActivity().reloadNotices();
                                break;
                            }
                            // With no screen open, the message becomes a notification and bumps
                            // the shared unread count. Counts 1 to 99 are stored as the badge
                            // value, and a count of 100 stores 0 instead.
                            globalApp.showConsultationNotification(data);
                            if (++GlobalApplication.unreadCount > 0 && GlobalApplication.unreadCount <= 99) {
                                AppSettings.setOpenCount(context, GlobalApplication.unreadCount);
                                break;
                            }
                            AppSettings.setOpenCount(context, 0);
                        }
                        break;

                    }
                    // Background or screen-off path. A typed payload gets a notification, but type
                    // 5 is dropped without counting. A bare id becomes a consultation
                    // notification.
                    if (data.contains(";")) {
                        // A payload containing ";" whose type parse failed still takes this
                        // branch, with type 0.
                        if (type == 5) {
                            break;
                        }
                        globalApp.showNotification(String.valueOf(messageId), type);
                    } else {
                        globalApp.showConsultationNotification(data);
                    }

                    // Unlike the foreground path there is no 99 cap here. Only a count that wraps
                    // past Integer.MAX_VALUE to a non-positive value stores 0.
                    if (++GlobalApplication.unreadCount > 0) {
                        AppSettings.setOpenCount(context, GlobalApplication.unreadCount);
                        break;
                    }
                    AppSettings.setOpenCount(context, 0);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String clientid = bundle.getString("clientid");

                // The id is kept in memory and in preferences before the session is initialised
                // and the upload starts.
                SharedText.clientId = clientid;

                PrefsUtils.putString("ClientId", clientid);

                MainActivity.initSession(context);

                uploadClientId(clientid, context);
                break;

            default:
                break;
        }
    }

    /**
     * 上传推送ClientID
     */
    public static void uploadClientId(String clientId, Context context) {
        // The request body is {"Body": clientId, "Header": header}. Body is added first, so if
        // buildHeader throws, the request is still sent without a Header.
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.addProperty("Body", clientId);

            JsonElement header = LoginActivity.buildHeader(context);
            jsonObject.add("Header", header);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The post runs on a new thread, so onReceive returns without waiting for the network
        // call.
        new Thread(new UpdatePushIdTask(jsonObject)).start();
    }
}
