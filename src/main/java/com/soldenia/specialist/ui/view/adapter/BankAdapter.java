/*
 * Supplies bank rows to a list view: the adapter holds a list of Bank objects and binds each one's
 * display name into an inflated item layout. Recycled rows are reused through a view holder stored
 * in the row's tag. Callers replace or extend the list with setBanks and addBanks. Neither method
 * notifies observers, so the caller must request a refresh afterwards.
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
import com.soldenia.specialist.domain.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡开户行适配器.
 */
public final class BankAdapter extends BaseAdapter {
    protected Context context;
    private List<Bank> banks;
    protected LayoutInflater inflater;

    /**
     * 构造方法
     * 
     * @param context
     */
    public BankAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        banks = new ArrayList<Bank>();
    }

    /**
     * 设置银行.
     * 
     * @param banks
     */
    public void setBanks(final List<Bank> banks) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here and addBanks appends into it.
        this.banks = banks;
    }

    /**
     * 添加银行.
     * 
     * @param banks
     */
    public void addBanks(final List<Bank> banks) {
        // Appends onto whatever list is current, which after setBanks is the caller's own list
        // object.
        this.banks.addAll(banks);
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(final int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup container) {
        BankViewHolder holder;
        Bank bank = banks.get(position);

        // A row is inflated only when no recycled view is offered; the holder caches the TextView
        // so findViewById runs once per row view instead of on every bind.
        if (convertView == null) {
            holder = new BankViewHolder();
            convertView = inflater.inflate(R.layout.activity_bank_item, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank);
            convertView.setTag(holder);
        } else {
            holder = (BankViewHolder) convertView.getTag();
        }
        holder.bankName.setText(bank.getDisplayName());
        return convertView;
    }

    private final class BankViewHolder {
        TextView bankName;
    }
}
