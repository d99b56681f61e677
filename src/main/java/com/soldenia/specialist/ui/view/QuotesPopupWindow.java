/*
 * Full-screen popup for adding a common quote. It inflates its layout, wires the add and cancel
 * buttons and the keyboard focus listener on nameEdit, and sizes itself to match its parent in
 * both directions. QuotesConfirmClickListener validates and saves the text and
 * QuotesCancelClickListener only dismisses; both reach nameEdit through its package-private field.
 */
package com.soldenia.specialist.ui.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ui.CommonQuotesActivity;

public final class QuotesPopupWindow extends PopupWindow {
    private CommonQuotesActivity activity;
    EditText nameEdit;
    private Button addButton;
    private Button cancelButton;
    private View contentView;
    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    public QuotesPopupWindow(CommonQuotesActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // Inflated with a null parent, as a popup's content has none; this is the reason
        // InflateParams is suppressed, and it means the root's own layout parameters are not
        // applied.
        this.contentView = this.inflater.inflate(R.layout.activity_quotespopwind, null);
        this.nameEdit = (EditText) this.contentView.findViewById(R.id.name);
        this.addButton = (Button) this.contentView.findViewById(R.id.btn_add);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.btn_cancel);
        this.addButton.setOnClickListener(new QuotesConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new QuotesCancelClickListener(this));
        this.nameEdit.setOnFocusChangeListener(new QuotesFocusChangeListener(this));
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Needed so that nameEdit can receive keyboard input.
        setFocusable(true);
        setAnimationStyle(R.style.bottomDialog);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
    }
}
