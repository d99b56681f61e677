/*
 * Submit handler for an edit dialog. Blank input gets a toast and a cleared field, and the dialog
 * stays open. Otherwise it cancels DialogUtils2.currentDialog and compares the input with the text
 * the field started with. Unchanged input only shows a toast, while changed input goes to an
 * ErrorCallback with the index given at construction. Both of these paths hide the soft keyboard.
 */
package com.soldenia.specialist.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.ErrorCallback;

final class EditTextSubmitListener implements View.OnClickListener {
    private final EditText editText;
    private final Context context;
    private final String originalText;
    private final ErrorCallback callback;
    private final int index;

    EditTextSubmitListener(EditText editText, Context context, String originalText, ErrorCallback callback, int index) {
        this.editText = editText;
        this.context = context;
        this.originalText = originalText;
        this.callback = callback;
        this.index = index;
    }

    @Override public final void onClick(View view) {
        // The trim is used only for this test, so input such as "   " counts as blank. Returning
        // here, before the cancel, keeps the dialog open for the user to retype.
        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtils.showToast(context.getResources().getString(R.string.srywqxg));
            editText.setText(null);
            return;
        }
        if (DialogUtils2.currentDialog != null) {
            DialogUtils2.currentDialog.cancel();
        }
        //判断内容有无更改
        if (originalText.equals(editText.getText().toString())) {
            ToastUtils.showToast(context.getResources().getString(R.string.wxg));
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } else {
            if (callback != null) {
                // The text is sent untrimmed, exactly as it differs from the original.
                callback.onResult(index, editText.getText().toString());
            }
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
