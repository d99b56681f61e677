/*
 * Ends the image viewer with RESULT_OK and a "path" extra holding activity.currentPath, the image
 * on screen; the caller's onActivityResult receives it.
 */
package com.soldenia.specialist.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 确定点击事件
 */
final class ConfirmClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ConfirmClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("path", activity.currentPath);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
