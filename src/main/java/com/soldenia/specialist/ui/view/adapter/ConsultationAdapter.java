/*
 * Lists consultations grouped under sticky headers by the day each was closed, and also feeds a
 * fast-scroll section index. Setting or appending data recomputes sectionPositions, the first row
 * index of each run of equal date labels, and sectionLetters, the first character of each run's
 * label. getHeaderId and getHeaderView use the same formatDateLabel, so headers and the section
 * index agree. Closed times are in seconds and are multiplied by 1000 before formatting.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Consultation2;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.view.stickylistheaders.StickyListHeadersAdapter;
import com.soldenia.specialist.utils.DateFormatUtils;
import com.soldenia.specialist.utils.DialogUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会诊Adapter
 */
public final class ConsultationAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    protected Context context;
    protected LayoutInflater inflater;

    private List<Consultation2> consultations;
    private List<Integer> headerPositions;

    public ConsultationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        
        this.consultations = new ArrayList<Consultation2>();
        this.headerPositions = new ArrayList<Integer>();
    }
    
    /**
     * Replaces the list reference. The section arrays are only recomputed when the new list holds
     * at least one item, because computeSectionPositions reads element 0.
     */
    public void setConsultations(List<Consultation2> consultations) {
        this.consultations = consultations;
        
        if (this.consultations != null && this.consultations.size() > 0) {
            this.sectionPositions = computeSectionPositions();
            this.sectionLetters = computeSectionLetters();
        }
    }

    /**
     * Adds to whatever list is held, which after setConsultations is the caller's own list. It
     * then rebuilds both section arrays from scratch.
     */
    public void appendConsultations(List<Consultation2> consultations) {
        this.consultations.addAll(consultations);
        
        this.sectionPositions = computeSectionPositions();
        this.sectionLetters = computeSectionLetters();
    }
    
    public List<Consultation2> getConsultations() {
        return consultations;
    }

    /**
     * Turns a closed time in seconds into a header label: HH:mm for a time on the current day,
     * yyyy-MM-dd otherwise. Formatting both instants to yyyy-MM-dd and parsing them back drops the
     * clock time, so the equality test compares days only. Because today's label carries hour and
     * minute, today's rows split into one group per distinct minute.
     */
    private static String formatDateLabel(long time) {
        String systemDate = DateFormatUtils.formatDate(new Date(System.currentTimeMillis()),"yyyy-MM-dd");//当前时间
        String triggerDateString = DateFormatUtils.formatDate(new Date(time*1000), "yyyy-MM-dd");
        Date system = DateFormatUtils.parseDate(systemDate, "yyyy-MM-dd");
        Date trigger = DateFormatUtils.parseDate(triggerDateString, "yyyy-MM-dd");
        if(system.getTime() == trigger.getTime()){
        	// 设置时间格式
	        return DateFormatUtils.formatDate(new Date(time*1000), "HH:mm");
        }else{
        	// 设置时间格式
	        return DateFormatUtils.formatDate(new Date(time*1000), "yyyy-MM-dd");
        }
    }

    /**
     * Walks the list once and records each index whose label differs from the previous row's
     * label; element 0 always opens the first section. With labels L1, L1, L2, L2, L3 the result
     * is {0, 2, 4}. Only adjacent changes count, so a label that reappears later starts another
     * section.
     */
    private int[] computeSectionPositions() {
        List<Integer> positions = new ArrayList<Integer>();
        
        String currentLabel = formatDateLabel(consultations.get(0).getClosedTime());
        
        // 第一个section header
        positions.add(0);
        
        for (int i = 1; i < consultations.size(); i++) {
            String label = formatDateLabel(consultations.get(i).getClosedTime());
            if (!label.equals(currentLabel)) {
                currentLabel = formatDateLabel(consultations.get(i).getClosedTime());
                
                positions.add(i);
            }
        }
        
        int[] sectionPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            sectionPositions[i] = positions.get(i);
        }
        
        return sectionPositions;
    }
    
    /**
     * Must run after sectionPositions is set. Each letter is the first character of its section's
     * label: an hour digit for today's labels and the first year digit otherwise.
     */
    private Character[] computeSectionLetters() {
        Character[] letters = new Character[sectionPositions.length];
        
        for (int i = 0; i < sectionPositions.length; i++) {
            letters[i] = formatDateLabel(consultations.get(sectionPositions[i]).getClosedTime()).charAt(0);
        }
        
        return letters;
    }

    @Override
    public int getCount() {
        return consultations.size();
    }

    @Override
    public Object getItem(int position) {
        return consultations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultationHolder holder;
        
        Consultation2 consultation = consultations.get(position);
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myconsultations_item2, null);
            
            holder = new ConsultationHolder();
            holder.avatar = (ImageView)convertView.findViewById(R.id.imageview);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.descroption);
            holder.positionView = (TextView)convertView.findViewById(R.id.position);
            holder.closerView = (TextView)convertView.findViewById(R.id.closer);
            holder.timeView = (TextView)convertView.findViewById(R.id.time);
            
            convertView.setTag(holder);
        } else {
            holder = (ConsultationHolder)convertView.getTag();
        }
        
        GlobalApplication.getImageLoader().displayImage(consultation.getProfilePicture(), holder.avatar, GlobalApplication.getHeadOptions());

        holder.titleView.setText(consultation.getPatientName());
        holder.descView.setText(consultation.getStatusString());
        
        // A null or empty closer name shows the plain R.string.you2 text. Otherwise the name is
        // placed between R.string.you and R.string.wc.
        if (consultation.getCloserName() == null || consultation.getCloserName().equals("")) {
            holder.closerView.setText(context.getString(R.string.you2));
        } else {
            holder.closerView.setText(context.getString(R.string.you)+consultation.getCloserName()+
            		context.getString(R.string.wc));
        }
                
        // The row time uses DialogUtils2.getCurrentVoiceTime, not the section label format.
        holder.timeView.setText(DialogUtils2.getCurrentVoiceTime(context, consultation.getClosedTime()));
        
        return convertView;
    }
    
    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    /**
     * Clamps out-of-range section indexes. With three sections, 5 maps to index 2 and -1 maps to
     * index 0; with no sections it returns row 0.
     */
    @Override
    public int getPositionForSection(int section) {
        int sectionIndex = 0;
        
        if (sectionPositions.length == 0) {
            return 0;
        }
        
        if (section >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (section < 0) {
            sectionIndex = 0;
        } else {
            sectionIndex = section;
        }
        
        return sectionPositions[sectionIndex];
    }

    /**
     * Returns the section whose start is the last one at or before position. With starts {0, 3,
     * 7}, position 5 stops at 7 and returns 1. Positions from 7 upward fall through to the last
     * section, 2, and a negative position returns -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        
        return sectionPositions.length - 1;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        SectionHeaderHolder holder;
        
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contract_list_item_head, null);
            
            holder = new SectionHeaderHolder();
            holder.headerText = (TextView)convertView.findViewById(R.id.textview);
            
            convertView.setTag(holder);
        } else {
            holder = (SectionHeaderHolder)convertView.getTag();
        }
        
        Consultation2 consultation = consultations.get(position);
        holder.headerText.setText(formatDateLabel(consultation.getClosedTime()));
        
        return convertView;
    }

    /**
     * Rows share a header when they share a date label.
     */
    @Override
    public long getHeaderId(int position) {
        Consultation2 consultation = consultations.get(position);
        // Because today's labels use HH:mm, a row's id changes once its closed day is no longer
        // the current day.
        return formatDateLabel(consultation.getClosedTime()).hashCode();
    }
    
    private final class ConsultationHolder {
        ImageView avatar;
        TextView titleView;
        TextView descView;
        TextView positionView;
        TextView closerView;
        TextView timeView;
    }
    
    final class SectionHeaderHolder {
        TextView headerText;
    }
    
    /**
     * Both arrays stay null until the first non-empty setConsultations or any appendConsultations.
     * getPositionForSection and getSectionForPosition read their length, so they must not run
     * before that.
     */
    private int[] sectionPositions;
    private Character[] sectionLetters;
}
