/*
 * Builds a full-screen popup from a layout with two buttons. Resend gets a ChoiceClickListener
 * holding the activity and the message's id, content, mime type and url. Cancel only dismisses.
 * The window takes focus and uses the bottom dialog animation.
 */
package com.soldenia.specialist.ui.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ui.MessageDetailActivity2;

/**
 * Full-screen popup for a message that failed: resend it, or cancel.
 */
public final class MessagePopup extends PopupWindow {
    private Button resendButton;
    private Button cancelButton;
    private View contentView;
    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    public MessagePopup(MessageDetailActivity2 activity, int id, String content, String mimeType, String url) {
        this.inflater = LayoutInflater.from(activity);
        this.contentView = this.inflater.inflate(R.layout.activity_messagepopwind, null);
        this.resendButton = (Button) this.contentView.findViewById(R.id.btn_resend);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
        // The resend listener receives everything about the message, so the popup itself keeps no
        // message fields.
        this.resendButton.setOnClickListener(new ChoiceClickListener(this, activity, id, content, mimeType, url));
        this.cancelButton.setOnClickListener(new MessagePopupCancelListener(this));
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Because it is focusable, the popup receives key events such as back instead of the
        // activity beneath it.
        setFocusable(true);
        setAnimationStyle(R.style.bottomDialog);
        // Black at alpha 176 (0xB0000000) dims what lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(-1342177280));
    }
}
