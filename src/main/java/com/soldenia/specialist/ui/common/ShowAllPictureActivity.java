/*
 * Folder screen of a flow that ends with one chosen image path. onCreate starts a plain thread
 * that runs PhotoQuery.queryAll and posts message 0 to a Handler made on the main thread, where
 * AllPicturesHandler binds a DirAdapter. Tapping a folder opens ShowDetailPicturesActivity.
 */
package com.soldenia.specialist.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 所有图像
 */
public class ShowAllPictureActivity extends BaseActivity {
    GridView gridView;
    DirAdapter adapter;
    /**
     * Written by PhotoLoadThread and read on the main thread by AllPicturesHandler and
     * DirClickListener; null until the query finishes.
     */
    ArrayList<LocalPhoto> photos;

    @SuppressLint("HandlerLeak")
    private Handler handler = new AllPicturesHandler(this);

    /*---------------- Thread --------------*/
    private final class PhotoLoadThread extends Thread {
        @Override
        public final void run() {
            photos = PhotoQuery.queryAll(ShowAllPictureActivity.this);
            // The list is assigned before the message is sent, so the handler sees the finished
            // result.
            handler.sendEmptyMessage(0);
        }
    }

    /*---------------- Override --------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.px_show_all_picture);
        initTitleBar(getString(R.string.xzxc));
        gridView = (GridView) findViewById(R.id.imagegridview);
        gridView.setOnItemClickListener(new DirClickListener(this));

        // 查询所有图像
        new PhotoLoadThread().start();
    }

    @Override
    protected void onDestroy() {
        // 释放内存
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; the result data carrying the chosen path goes straight
        // back to this activity's caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
