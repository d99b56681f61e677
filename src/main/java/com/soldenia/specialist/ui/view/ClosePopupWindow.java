/*
 * Full-screen popup for closing a conversation: the user types into nameEdit and picks one of two
 * image checkboxes, and the confirm button passes that text and checkState to
 * MessageDetailActivity2.closeConversation. The two images act as a radio pair:
 * JazhenCheckClickListener and WeijiazhenCheckClickListener each flip checkState between 0 and 1
 * and swap the checked and normal drawables. These listeners read and write the package-private
 * fields directly, so nameEdit, both images and checkState are all set up in the constructor. A
 * touch on the root view that no child consumes dismisses the popup without calling the activity.
 */
package com.soldenia.specialist.ui.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.CodeCallback;
import com.soldenia.specialist.ui.MessageDetailActivity2;

public final class ClosePopupWindow extends PopupWindow {

    private CodeCallback callback = new ClosePopupCallbackAdapter(this);
    MessageDetailActivity2 activity;
    ImageView jazhenImage;
    EditText nameEdit;
    private Button addButton;
    /**
     * Holds 0 or 1, and its value is passed unchanged to closeConversation.
     */
    int checkState;
    private View contentView;
    private LayoutInflater inflater;
    ImageView weijiazhenImage;

    @SuppressLint("InflateParams")
    public ClosePopupWindow(MessageDetailActivity2 activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contentView = this.inflater.inflate(R.layout.activity_closepopwind, null);
        this.nameEdit = (EditText) this.contentView.findViewById(R.id.name);
        this.addButton = (Button) this.contentView.findViewById(R.id.btn_add);
        this.jazhenImage = (ImageView) this.contentView.findViewById(R.id.img_jazhen);
        this.weijiazhenImage = (ImageView) this.contentView.findViewById(R.id.img_weijiazhen);
        this.weijiazhenImage.setImageResource(R.drawable.login_checkbox_checked1);
        this.jazhenImage.setImageResource(R.drawable.login_checkbox_normal1);
        // Starts at 0 with the weijiazhen image shown checked, the pairing both click listeners
        // keep when they change the images and checkState together.
        this.checkState = 0;
        this.addButton.setOnClickListener(new ClosePopupConfirmListener(this));
        this.jazhenImage.setOnClickListener(new JazhenCheckClickListener(this));
        this.weijiazhenImage.setOnClickListener(new WeijiazhenCheckClickListener(this));
        this.nameEdit.setOnFocusChangeListener(new ClosePopupFocusListener(this));
        setContentView(this.contentView);
        // MATCH_PARENT both ways, so the popup covers the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so nameEdit can take keyboard input; a PopupWindow that is not focusable does
        // not receive it.
        setFocusable(true);
        setAnimationStyle(R.style.bottomDialog);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        this.contentView.setOnTouchListener(new OutsideTouchDismissListener(this));
    }
}
