/*
 * Full-screen pager over a folder's images, started on the tapped index, whose title-bar button
 * returns the image on screen. onCreate reads the list, start index and start path from extras;
 * PageChangeListener updates currentPath as pages change and ConfirmClickListener hands it back as
 * the result. Each page loads its image through ImageLoader with a ProgressImageListener driving
 * its spinner.
 */
package com.soldenia.specialist.ui.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseActivity;
import com.soldenia.specialist.utils.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// 图片查看
public class ShowImageActivity extends BaseActivity {
    private ViewPager pager; // 页面
    /**
     * Path returned on confirm; starts as the "dirpath" extra and follows each selected page
     * afterwards.
     */
    String currentPath; // 当前路径
    ArrayList<LocalPhoto> paths; // 图片路径集合
    private int position; // 当前位置
    /**
     * Last page image created by instantiateItem; onDestroy cancels its pending load.
     */
    private ImageView currentImage; // 当前图片

    /**
     * 页面viewpage适配器
     */
    final class ImagePagerAdapter extends PagerAdapter {
        /**
         * Same list as paths, so a pager position and a list index name the same image.
         */
        private ArrayList<LocalPhoto> photos; // 图片路径集合
        private LayoutInflater inflater; // 加载器

        // 构造
        ImagePagerAdapter(ArrayList<LocalPhoto> photos) {
            this.photos = photos;
            inflater = getLayoutInflater();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // 销毁条目
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            // 图片数量
            return photos.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            // 创建页面
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // The pager also creates neighbouring pages ahead of time, so this holds the most
            // recently created page, which need not be the one on screen.
            currentImage = imageView;

            ImageLoader.getInstance().displayImage(
                    PictureHelper.toFileUri(photos.get(position).path),
                    imageView, GlobalApplication.getLoadingOptions(),
                    new ProgressImageListener(this, spinner));

            // The inflated layout itself is the page's key object, which is why isViewFromObject
            // and destroyItem treat the object as the view.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // 判断视图是否对应该对象
            return view.equals(object);
        }

        @Override
        public final void restoreState(Parcelable arg0, ClassLoader arg1) {
            // 不恢复状态
        }

        @Override
        public final Parcelable saveState() {
            // 不保存状态
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_activity);

        // 读取路径信息
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // Position defaults to 0 when the extra is absent.
        position = bundle.getInt("position", 0);
        currentPath = bundle.getString("dirpath");
        paths = (ArrayList<LocalPhoto>) bundle.getSerializable("pathlist");

        // 界面动作
        initTitleBarWithAction("", getString(R.string.dialog_confirm));
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(paths));
        // The page listener is attached only after this jump, so the jump does not reach it;
        // currentPath already holds the start path from dirpath.
        pager.setCurrentItem(position); // 定位当前位置
        rightButton.setOnClickListener(new ConfirmClickListener(this));
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // 结束当前页面
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending load into the last created page image before the activity goes away.
        ImageLoader.getInstance().cancelDisplayTask(currentImage);
        System.gc(); // 释放内存
        super.onDestroy();
    }
}
