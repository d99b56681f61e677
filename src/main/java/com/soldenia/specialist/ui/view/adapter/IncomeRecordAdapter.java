/*
 * Lists income records as a day and an amount with a plus sign. setRecords swaps the list
 * reference and appendRecords adds to the held list. Neither calls notifyDataSetChanged, so the
 * list redraws only when the caller asks. Each bound row gets an IncomeRecordClickListener tied to
 * this adapter.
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
import com.soldenia.specialist.domain.MyTkjl;
import com.soldenia.specialist.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class IncomeRecordAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    
    private List<MyTkjl> records;
    
    public IncomeRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        records = new ArrayList<MyTkjl>();
    }
    
    public void setRecords(List<MyTkjl> records) {
        this.records = records;
    }
    
    /**
     * After setRecords, this appends into the list the caller passed in, so that list grows too.
     */
    public void appendRecords(List<MyTkjl> records) {
        this.records.addAll(records);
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
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeRecordHolder holder;
        
        MyTkjl record = records.get(position);
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_mytkjl_item, null);
            
            holder = new IncomeRecordHolder();
            holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
            holder.amountText = (TextView)convertView.findViewById(R.id.tv_money);
            
            convertView.setTag(holder);
        } else {
            holder = (IncomeRecordHolder)convertView.getTag();
        }
        
        // 设置时间格式
        String dateStr = DateFormatUtils.formatDate(new Date(record.getDate()*1000), "yyyy-MM-dd");
        
        // The date text comes from getDate in seconds, scaled to milliseconds and formatted as
        // yyyy-MM-dd.
        holder.timeText.setText(dateStr);
        // Every amount gets the plus prefix as shown, and the concatenation hands setText a String
        // rather than a number.
        holder.amountText.setText("+" + record.getAmount());
        
        // A fresh listener is set on each bind and replaces the one from the view's previous row.
        convertView.setOnClickListener(new IncomeRecordClickListener(this));
        
        return convertView;
    }
    
    private final class IncomeRecordHolder {
        TextView amountText;
        TextView timeText;
    }
    
}
