/*
 * Grid adapter for one folder's photos in which one image can be marked. The marked index lives in
 * selectedPosition, and the views last bound for it are kept so ChooseClickListener can unmark
 * them when another image is chosen. getView rebuilds each cell's mark state from selectedPosition
 * on every bind, which keeps recycled cells from carrying a stale mark.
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

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class PhotoGridAdapter extends BaseAdapter {

	/**
	 * Cached child views of a cell plus the position it is bound to; the click listeners read that
	 * position when they fire.
	 */
	static final class GridViewHolder {
		ImageView thumb; // 缩略图
		ImageView selectIcon; // 未选中
		ImageView chooseIcon; // 选中
		int position; // the image the cell shows now
	}

	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 异步线程加载图片
	private ArrayList<LocalPhoto> photos; // 图片路径集合
	private LayoutInflater inflater; // 布局加载器
	/**
	 * The marked cell's icons and thumbnail as last bound; they are refreshed whenever getView
	 * binds the marked position.
	 */
	View selectIcon;
	View chooseIcon;
	View selectedThumb;
	/** Position of the marked image, or -1; a recycled cell shows the mark by it. */
	int selectedPosition = -1;

	public PhotoGridAdapter(Context ctx, ArrayList<LocalPhoto> photos) {
		this.photos = photos;
		this.inflater = LayoutInflater.from(ctx);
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
		GridViewHolder holder;

		if (convertView != null) {
			holder = (GridViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.px_image_grid_item, null);
			holder = new GridViewHolder();
			holder.thumb = (ImageView) convertView.findViewById(R.id.imgThun);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.imgSelect);
			holder.chooseIcon = (ImageView) convertView.findViewById(R.id.imgchoose);
			convertView.setTag(holder);
		}
		LocalPhoto item=(LocalPhoto) getItem(position);
		holder.position = position;
		// selectIcon shows only on the marked cell, chooseIcon on all others. Example: with
		// selectedPosition 5, a cell recycled from position 5 to 17 turns unmarked with a normal
		// thumbnail, and whichever cell later binds 5 shows the mark again and becomes the
		// adapter's recorded view set.
		boolean marked = position == selectedPosition;
		holder.selectIcon.setVisibility(marked ? View.VISIBLE : View.GONE);
		holder.chooseIcon.setVisibility(marked ? View.GONE : View.VISIBLE);
		createColorFilter(holder.thumb, marked ? -80 : 0);
		if (marked) {
			selectIcon = holder.selectIcon;
			chooseIcon = holder.chooseIcon;
			selectedThumb = holder.thumb;
		}

		// 加载图片
		ImageLoader.getInstance().displayImage(
				PictureHelper.toFileUri(item.path),
				holder.thumb, GlobalApplication.getSampledOptions());

		// 点击选择，选中图片
		holder.selectIcon.setOnClickListener(new SelectClickListener(this, holder));
		// Listeners are replaced on every bind. Both act on the holder's views and position.
		holder.chooseIcon.setOnClickListener(new ChooseClickListener(this, holder));

		return convertView;
	}

	/**
	 * 按给定偏移调整图片的 RGB 亮度
	 */
	static void createColorFilter(ImageView view, int brightness) {
		ColorMatrix matrix = new ColorMatrix();
		// Same brightness offset as DirAdapter.createColorFilter: -80 lowers each RGB channel by
		// 80, stopping at 0, and 0 restores the original colours.
		matrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F, 1.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 1.0F, 0.0F, brightness, 0.0F,
				0.0F, 0.0F, 1.0F, 0.0F});
		view.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

}
