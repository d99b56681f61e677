/*
 * Cleans up the amount field after each edit of MySettingActivityOne's amountEdit. It marks the
 * activity as modified, drops everything from the first dot on when a digit follows it, and trims
 * some leading zeros. It then writes the result back with the cursor at the end.
 */
package com.soldenia.specialist.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
    final MySettingActivityOne activity;
    /**
     * Re-entry guard: setText below fires afterTextChanged again, and this flag turns that nested
     * call into a no-op.
     */
    private boolean updating;

    AmountTextWatcher(MySettingActivityOne mySettingActivityOne) {
        this.activity = mySettingActivityOne;
        this.updating = false;
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        if (!this.updating) {
            int i;
            String obj = editable.toString();
            this.updating = true;
            this.activity.modified = true;
            obj = obj.toString();
            // Only the integer part is kept when text follows a dot, so "12.5" becomes "12". "12."
            // splits to one part, because split drops trailing empty strings, so its dot stays.
            String[] split = obj.split("\\.");
            if (split.length > 1) {
                obj = split[0];
            }
            int length = obj.length();
            int indexOf = obj.indexOf(".");
            // Find where the leading zeros end; -1 when the text holds only zeros
            i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                // The scan also stops at index length-3, so only zeros before the last three
                // characters are cut. "0012" gives "012", and "007" stays as it is.
                if (obj.charAt(i) != '0' || i == length - 3) {
                    break;
                }
                i++;
            }
            // No cut when the scan stopped on the dot, so "0." is not reduced to ".".
            if (!(i == indexOf || i == -1)) {
                obj = obj.substring(i);
            }
            this.activity.amountEdit.setText(obj);
            this.activity.amountEdit.setSelection(obj.length());
            this.updating = false;
        }
    }
}
