/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.soldenia.specialist.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
