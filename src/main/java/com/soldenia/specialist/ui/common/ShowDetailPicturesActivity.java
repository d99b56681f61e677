/*
 * Shows every image of one folder, named by the "dirname" extra, in a grid where one image can be
 * marked. onCreate wires the listeners and starts LoadPhotosTask, whose completion binds the
 * PhotoGridAdapter; tapping or selecting an image opens ShowImageActivity. A confirmed result is
 * forwarded to the caller and this screen closes.
 */
package com.soldenia.specialist.ui.common;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片详情
 */
public class ShowDetailPicturesActivity extends BaseActivity {
    GridView gridView;
    PhotoGridAdapter adapter;
    ArrayList<LocalPhoto> photos;
    String dirName;

    private AsyncTask<Void, Void, Void> loadTask;

    /*---------------- Override --------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.px_image_gridview_layout);
        Intent intent = getIntent();
        // The folder name is both the title and the query key; a missing extra leaves it null.
        dirName = intent.getStringExtra("dirname");
        initTitleBarWithAction(dirName, null);
        gridView = (GridView) findViewById(R.id.imagegridview);
        rightButton.setOnClickListener(new DetailClickListener(this));
        gridView.setOnItemClickListener(new DetailItemClickListener(this));

        // 条目选中时查看图片
        gridView.setOnItemSelectedListener(new DetailItemSelectedListener(this));

        // 异步查询文件夹中所有图片信息
        loadTask = new LoadPhotosTask(this);
        loadTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK ends this screen; backing out of the viewer leaves the grid open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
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

}
