/*
 * Lists hospitals by name and numeric id. addHospitals appends to the held list rather than
 * replacing it, and getView binds each row through a holder cached in the recycled view's tag.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.HospitalCho;

import java.util.ArrayList;
import java.util.List;

public final class HospitalAdapter extends BaseAdapter
{
  private List<HospitalCho> hospitals;
  protected Context context;
  protected LayoutInflater inflater;

  public HospitalAdapter(Context context)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.hospitals = new ArrayList();
  }

  public final void addHospitals(List<HospitalCho> items)
  {
    // Appends, so earlier hospitals stay; calling it twice with the same items lists them twice.
    this.hospitals.addAll(items);
  }

  public final int getCount()
  {
    return this.hospitals.size();
  }

  public final Object getItem(int position)
  {
    return this.hospitals.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  @SuppressLint("InflateParams")
@Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = null;
    HospitalCho chospital = this.hospitals.get(position);
    // Only a fresh row is inflated and given a holder; a recycled row already carries one in its
    // tag, which is read below on both paths.
    if (convertView == null){
    	view = this.inflater.inflate(R.layout.activity_hospital_list_item, null);
		HospitalViewHolder holder = new HospitalViewHolder();
		holder.nameView = ((TextView)view.findViewById(R.id.tv_hos));
		holder.idView = ((TextView)view.findViewById(R.id.tv_hos_id));
		view.setTag(holder);
    } 
    else{
    	view = convertView;
    	
    }
    HospitalViewHolder hospitalViewHolder = (HospitalViewHolder) view.getTag();
    hospitalViewHolder.nameView.setText(chospital.getName());
    // The id is shown as its decimal text, so an id of 42 becomes "42".
    hospitalViewHolder.idView.setText(new StringBuilder(String.valueOf(chospital.getId())).toString());
  
    return view;
  }

private final class HospitalViewHolder
{
  TextView idView;
  TextView nameView;
}
}
