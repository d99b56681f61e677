/*
 * Grid adapter for the folder overview: each cell shows one photo of a folder as a sampled
 * thumbnail and a caption of the folder name with its image count. Cells are recycled through a
 * tag holder, and thumbnails load asynchronously through the shared ImageLoader. createColorFilter
 * and DirTouchListener together give a pressed look by darkening a thumbnail.
 */
package com.soldenia.specialist.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class DirAdapter extends BaseAdapter {

    /**
     * Cached child views of one cell, stored as the cell view's tag so recycled cells skip
     * findViewById.
     */
    private static final class DirViewHolder {
        ImageView thumb;
        TextView nameView;
    }

    private LayoutInflater inflater; // 布局加载器
    /**
     * One entry per folder, as returned by PhotoQuery.queryAll; the list is kept as given, not
     * copied.
     */
    private ArrayList<LocalPhoto> photos; // 图片路径集合

    /*---------- Listener -------------*/

    /**
     * 触摸监听
     */
    public View.OnTouchListener touchListener = new DirTouchListener(this);

    /*---------- method -------------*/

    public DirAdapter(Context ctx, ArrayList<LocalPhoto> photos) {
        this.inflater = LayoutInflater.from(ctx);
        this.photos = photos;
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DirViewHolder viewHolder = null;
        // A recycled view always carries the holder set at inflation, so only newly inflated views
        // look up their children.
        if (null != convertView) {
            viewHolder = (DirViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.px_show_all_picture_item, null);
            viewHolder = new DirViewHolder();
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.imgThun);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.txtDisplayName);
            convertView.setTag(viewHolder);
        }

        LocalPhoto photo = photos.get(position);
        String name = photo.dir;
        int count = photo.dirImageNum;
        // Example: dir Camera with dirImageNum 12 gives the caption Camera(12); a null dir prints
        // as null.
        viewHolder.nameView.setText(new StringBuilder(String.valueOf(name)).append("(").append(count).append(")").toString());

        ImageLoader.getInstance().displayImage(
                PictureHelper.toFileUri(photo.path),
                viewHolder.thumb, GlobalApplication.getSampledOptions());
        return convertView;
    }

    /**
     * 按给定偏移调整图片的 RGB 亮度
     */
    static void createColorFilter(ImageView view, int brightness) {
        ColorMatrix matrix = new ColorMatrix();
        // A 4x5 matrix that keeps each channel and adds brightness to red, green and blue on the 0
        // to 255 scale: with -80 a channel of 200 becomes 120 and one of 50 stops at 0, while 0
        // gives the identity.
        matrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 1.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 1.0F, 0.0F, brightness, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F});
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
