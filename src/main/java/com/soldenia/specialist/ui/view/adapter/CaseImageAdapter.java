/*
 * Shows a list of case images, each loaded by URL through the application's shared image loader.
 * setImages replaces the model list and rebuilds imageUrls, a list of every image URL in the same
 * order. CaseImageClickListener reads that list and the adapter's activity to open a pager at the
 * tapped image. Rows reuse recycled views through a holder kept in the view tag.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.CaseImageModel;
import com.soldenia.specialist.module.GlobalApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaseImageAdapter extends BaseAdapter
{
  protected Context context;
  Activity activity;
  protected LayoutInflater inflater;
  private List<CaseImageModel> images;
  /**
   * Same order as images and rebuilt only in setImages, so it must be replaced together with
   * images.
   */
  ArrayList<String> imageUrls;

  public CaseImageAdapter(Context context, Activity activity)
  {
    this.context = context;
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    this.images = new ArrayList();
    this.imageUrls = new ArrayList<String>();
  }

  public final void setImages(List<CaseImageModel> images)
  {
    this.images = images;

    this.imageUrls = new ArrayList<String>();
    Iterator model = images.iterator();

    while (model.hasNext())
    {
    	CaseImageModel image = (CaseImageModel) model.next();
    	this.imageUrls.add(image.getUrl());
    }
  }

  public final int getCount()
  {
    return this.images.size();
  }

  public final Object getItem(int position)
  {
    return this.images.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  @SuppressLint("InflateParams")
  public final View getView(int position, View view, ViewGroup viewGroup)
  {
	  CaseImageModel cm = images.get(position);
	  
	  CaseImageViewHolder holder;
	  // A null view means nothing to recycle: the row is inflated once and its ImageView cached in
	  // the tag, so later binds skip findViewById.
	  if(view == null){
		  view = inflater.inflate(R.layout.activity_jhxq_item, null);
		  holder = new CaseImageViewHolder();
		  holder.imageView = (ImageView) view.findViewById(R.id.iv_hz);
		  view.setTag(holder);
	  }else{
		  holder = (CaseImageViewHolder) view.getTag();
	  }
	  GlobalApplication.getImageLoader().displayImage(cm.getUrl(), holder.imageView, GlobalApplication.getEmptyOptions());
	  // A new listener on every bind, so a recycled row opens the image it now shows, not the one
	  // it showed before.
	  holder.imageView.setOnClickListener(new CaseImageClickListener(this, cm));
	  return view;
  }
  

  private final class CaseImageViewHolder
  {
    ImageView imageView;
  }
}
