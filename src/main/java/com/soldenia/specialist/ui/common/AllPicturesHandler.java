/*
 * Main-thread receiver for ShowAllPictureActivity's folder load: when the loading thread posts
 * message 0 after filling activity.photos, it wraps those photos in a DirAdapter and binds it to
 * the grid.
 */
package com.soldenia.specialist.ui.common;

import android.os.Handler;
import android.os.Message;

final class AllPicturesHandler extends Handler {
    final ShowAllPictureActivity activity;

    AllPicturesHandler(ShowAllPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 加载相册完成
                activity.adapter = new DirAdapter(activity, activity.photos);
                activity.gridView.setAdapter(activity.adapter);
                break;
            default:
                break;
        }
    }
}
