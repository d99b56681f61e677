/*
 * Backs a single-choice list of assistants. setAssistants drops entries whose status is 1 and
 * refreshes the list. getView draws each row's name, phone and check image. Each row's
 * AssistantCheckListener rewrites the package-private selectedIndex and refreshes again. The
 * checked row is the one whose position equals selectedIndex, so the index refers to positions in
 * the filtered list.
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
import com.soldenia.specialist.domain.Assistant;

import java.util.ArrayList;
import java.util.List;

public final class AssistantAdapter2 extends BaseAdapter {
    private Context context;
    protected LayoutInflater inflater;
    private List<Assistant> assistants;;
    
    public AssistantAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        
        assistants = new ArrayList<Assistant>();
    }

    /**
     * Filters the given list in place, so the caller's list also loses the removed entries.
     * Stepping i back after a removal re-checks the element that moved into slot i. With statuses
     * 1, 1, 0, both leading entries are removed and the 0 entry stays.
     */
    public void setAssistants(List<Assistant> assistants) {
        this.assistants = assistants;
        if (this.assistants !=null &&this.assistants.size()!=0) {
			for (int i = 0; i < this.assistants.size(); i++) {
				if(this.assistants.get(i).getStatus()==1){
				   this.assistants.remove(i);
				   i--;
				}
			}
		}
        
        notifyDataSetChanged();
    }
    
    public int  getSelectedIndex() {
    	return selectedIndex;
    }

    @Override
    public int getCount() {
        return assistants.size();
    }

    @Override
    public Object getItem(int position) {
        return assistants.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        AssistantHolder holder;
        
        Assistant assistant = assistants.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.refer_assistants_item, null);
            
            holder = new AssistantHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.phoneView = (TextView)convertView.findViewById(R.id.phonenum);
            holder.checkBox = (ImageView)convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (AssistantHolder)convertView.getTag();
        }
        
        holder.nameView.setText(assistant.getDisplayName());
        holder.phoneView.setText(context.getString(R.string.sj)+assistant.getMobileNumber());
        // Exactly one row shows the checked image: the one whose position equals selectedIndex.
        holder.checkBox.setImageResource(position == selectedIndex ? R.drawable.login_checkbox_checked : R.drawable.login_checkbox_normal);
        
        
        // A new listener on each bind keeps the captured position matched to this row after the
        // view is recycled.
        convertView.setOnClickListener(new AssistantCheckListener(this,position));
        
        return convertView;
    }
    
    private final class AssistantHolder {
        TextView nameView;
        TextView phoneView;
        ImageView checkBox;
    }
    
    /**
     * Starts at 0, so the first row is shown checked before any click.
     */
    int selectedIndex  = 0;
}
