/*
 * Full-screen viewer for chat images. onCreate reads the url list ("i1") and the start page
 * ("i9"), gives the ViewPager one page per url and writes the page number into pageIndicator. Each
 * page inflates item_pager_image and starts an ImageLoader display whose ImagePagerLoadingListener
 * gets that page's spinner. ImagePagerPageListener receives later page changes, and onDestroy
 * cancels the display task of currentImage.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseActivity;
import com.soldenia.specialist.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

// 聊天图片查看
public class ImagePagerActivity extends BaseActivity {
    ViewPager pager; // 页面
    TextView pageIndicator; // 页码
    /**
     * The chat's image urls from the "i1" extra (http:// or file://), one page each.
     */
    ArrayList<String> imageUrls;
    private ImageView currentImage; // 当前图片

    /**
     * 页面viewpage适配器
     */
    final class ImagePagerAdapter extends PagerAdapter {
        final ImagePagerActivity activity;
        private LayoutInflater inflater; // 加载器

        ImagePagerAdapter(ImagePagerActivity activity) {
            this.activity = activity;
            inflater = getLayoutInflater();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The pager drops pages through here; the adapter keeps no cache of its own.
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            return imageUrls.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // "<url>#+#<page>", which the loading listener reads back.
            imageView.setTag(imageUrls.get(position) + "#+#" + position);
            // Set to each newly built page's ImageView; onDestroy cancels the load of whichever
            // was built last.
            currentImage = imageView;
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView,
                    GlobalApplication.getLoadingOptions(), new ImagePagerLoadingListener(this, spinner));
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // The page root returned by instantiateItem is the key object, so a view matches only
            // its own page.
            return view.equals(object);
        }

        @Override
        public final void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public final Parcelable saveState() {
            // Nothing is saved; after recreation onCreate positions the pager again from the "i9"
            // extra.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Bundle bundle = getIntent().getExtras();
        // The list must be present, since getCount and the page indicator both call size on it.
        imageUrls = (ArrayList<String>) bundle.getSerializable("i1");
        // -1 (an image not in the list) opens the first page.
        int position = Math.max(bundle.getInt("i9", 0), 0);
        pager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (TextView) findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter(this));
        // Set before the indicator text so getCurrentItem reads the start page: "i9" of 2 with 5
        // urls gives formatPageIndicator(3, 5).
        pager.setCurrentItem(position);
        pageIndicator.setText(StringUtils.formatPageIndicator(pager.getCurrentItem() + 1, imageUrls.size()));
        // Registered last, so moving to the start page above does not reach the listener.
        pager.setOnPageChangeListener(new ImagePagerPageListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops a load still running for currentImage before the activity is torn down.
        ImageLoader.getInstance().cancelDisplayTask(currentImage);
        super.onDestroy();
    }
}
