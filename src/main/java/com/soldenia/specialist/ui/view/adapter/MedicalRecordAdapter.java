/*
 * Lists medical records. Each row is drawn from the record's specialist (avatar, name, department,
 * hospital), its result text and its time. Records are set or appended by the caller, and getView
 * binds rows through a holder kept in the view tag. Each bound row gets a
 * MedicalRecordClickListener holding that record; rows without a specialist are blanked and their
 * clicks do nothing.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.MedialRecords;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历Adpater
 */
public final class MedicalRecordAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private List<MedialRecords> records;
    
    public MedicalRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        
        this.records = new ArrayList<MedialRecords>();
    }
    
    /**
     * Keeps the given list itself, so later appendRecords calls add to the caller's list.
     */
    public void setRecords(List<MedialRecords> records) {
        this.records = records;
    }
    
    public void appendRecords(List<MedialRecords> records) {
        this.records.addAll(records);
    }
    
    /**
     * Returns the held list, so changes made through it show up in the adapter.
     */
    public List<MedialRecords> getRecords() {
        return records;
    }
    
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        MedicalRecordHolder holder;
        
        MedialRecords record = records.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.patientrecords_item2, null);
            
              holder = new MedicalRecordHolder();
              holder.avatar = (ImageView)convertView.findViewById(R.id.imageview);
              holder.titleView = (TextView)convertView.findViewById(R.id.title);
              holder.positionView = (TextView) convertView.findViewById(R.id.position); 
              holder.departmentView = (TextView)convertView.findViewById(R.id.ke);             
              holder.descView = (TextView)convertView.findViewById(R.id.descroption);
              holder.timeView = (TextView)convertView.findViewById(R.id.time);
            
            convertView.setTag(holder);
        } else {
            holder = (MedicalRecordHolder)convertView.getTag();
        }
        // The view may be recycled from another row, so each branch sets every field it shows;
        // leaving one unset would keep the previous row's text.
        if (record.getSpecialist()!=null) {
            GlobalApplication.getImageLoader().displayImage(record.getSpecialist().getProfilePicture(), holder.avatar, GlobalApplication.getHeadOptions());
            holder.titleView.setText(record.getSpecialist().getDisplayName());
            holder.departmentView.setText(record.getSpecialist().getDepartment());
            // The hospital name goes into positionView, the view with the R.id.position id.
            holder.positionView.setText(record.getSpecialist().getHospital());
            // A null result and an empty result both fall back to the R.string.zw text.
            if(record.getResults()!=null){
	            if(record.getResults().length()<=0){
	            	holder.descView.setText(context.getResources().getString(R.string.zw));
	            }else{
	            	holder.descView.setText(record.getResults());
	            }
            }else{
            	holder.descView.setText(context.getResources().getString(R.string.zw));
            }
        } else {
            // With no specialist, the avatar is requested with a null URI, and the title,
            // department, hospital and description texts are cleared.
            GlobalApplication.getImageLoader().displayImage(null, holder.avatar, GlobalApplication.getHeadOptions());
            holder.titleView.setText("");
            holder.departmentView.setText("");
            holder.positionView.setText("");
            holder.descView.setText("");
        }
        
        // The time is shown for every row, with or without a specialist, through
        // DialogUtils2.getCurrentVoiceTime.
        holder.timeView.setText(DialogUtils2.getCurrentVoiceTime(context, record.getTime()));
         // The listener captures this row's record; MedicalRecordClickListener does nothing for
         // records without a specialist.
         convertView.setOnClickListener(new MedicalRecordClickListener(this,record));
        return convertView;
    }
    
    private final class MedicalRecordHolder {
        ImageView avatar;
        TextView titleView;
        TextView descView;
        TextView departmentView;
        TextView positionView;
        TextView timeView;
    }
}
