/*
 * Viewer for medical-record images, laid out like the chat viewer but with a title bar and the
 * page number in tv_page. onCreate reads the url list ("i1") and the start index ("i9"), then
 * fills a ViewPager with one item_pager_image page per url. Each page loads through
 * GlobalApplication.getImageLoader with an ImagePager2LoadingListener tied to that page's spinner.
 * ImagePager2PageListener handles later page changes.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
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

import java.util.ArrayList;

// 病历图片查看: "i1" 图片地址集合, "i9" 当前位置
public class ImagePagerActivity2 extends BaseActivity {
    ViewPager pager; // 页面
    TextView pageIndicator; // 页码
    ArrayList<String> imageUrls; // 图片地址集合

    /**
     * 页面viewpage适配器
     */
    final class ImagePager2Adapter extends PagerAdapter {
        /**
         * The same instance the inner class already reaches as ImagePager2Adapter's enclosing
         * activity.
         */
        final ImagePagerActivity2 activity = ImagePagerActivity2.this;
        private LayoutInflater inflater; // 加载器

        ImagePager2Adapter() {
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
            return imageUrls.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            // 创建页面
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // ImagePager2LoadingListener reads the page back from this tag.
            imageView.setTag(imageUrls.get(position) + "#+#" + position);
            // Uses the shared loading options; the listener gets this adapter and the page's own
            // spinner.
            GlobalApplication.getImageLoader().displayImage(imageUrls.get(position),
                    imageView, GlobalApplication.getLoadingOptions(),
                    new ImagePager2LoadingListener(this, spinner));
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // 判断视图是否对应该对象
            return view.equals(object);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager2);
        initTitleBar(getString(R.string.tpzl));

        Bundle bundle = getIntent().getExtras();
        // Must hold the url list: getCount and the page indicator below call size on it.
        imageUrls = (ArrayList<String>) bundle.getSerializable("i1");
        // indexOf gives -1 for a url not in the list; the first page is shown then.
        int position = Math.max(0, bundle.getInt("i9", 0));

        pager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (TextView) findViewById(R.id.tv_page);
        pager.setAdapter(new ImagePager2Adapter());
        pager.setCurrentItem(position); // 定位当前位置
        // Uses position rather than getCurrentItem: "i9" of 1 with 4 urls gives
        // formatPageIndicator(2, 4), and -1 becomes 0, giving (1, 4).
        pageIndicator.setText(StringUtils.formatPageIndicator(position + 1, imageUrls.size()));
        // Added after setCurrentItem so the initial positioning does not reach it.
        pager.setOnPageChangeListener(new ImagePager2PageListener(this));
    }
}
