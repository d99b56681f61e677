/*
 * Lists group consultation orders inside CenterActivity2 and opens their detail screen. Each row
 * shows the order id, patient name and creation time, each prefixed by a resource label, plus a
 * status label filled only when the host activity is a CenterActivity2 in mode 5. Clicking a row
 * hands its GroupCon to GroupConClickListener, which reads this adapter's context to decide where
 * to go. openDetail offers the same navigation for a given type and id without needing a row.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.GroupCon;
import com.soldenia.specialist.domain.GroupDdStatus;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.DingdandetailHz;

import java.util.ArrayList;
import java.util.List;

/**
 * 集团会诊适配器.
 */
public final class GroupConAdapter extends BaseAdapter {
    /**
     * GroupConClickListener reads this field directly to check the mode and start activities, so
     * it must stay visible within the package.
     */
    protected Context context;
    private List<GroupCon> groupConList;
    protected LayoutInflater inflater;

    /**
     * 构造方法
     * 
     * @param context
     */
    public GroupConAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        groupConList = new ArrayList<GroupCon>();
    }

    /**
     * 设置集团会诊.
     * 
     * @param groupCons
     */
    public void setGroupCons(final List<GroupCon> groupCons) {
        // Stores the caller's list without notifying.
        this.groupConList = groupCons;
    }

    /**
     * 获取数量
     */
    @Override
    public int getCount() {
        return groupConList.size();
    }

    /**
     * 获取item
     * 
     * @param position
     */
    @Override
    public Object getItem(final int position) {
        return groupConList.get(position);
    }

    /**
     * 获取id
     * 
     * @param position
     */
    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * 跳转到相应的服务详情页.
     * 
     * @param type
     *            服务类型
     * @param id
     *            会诊id, 不大于0时取列表第一项
     */
    public void openDetail(final int type, final int id) {
        Intent intent = null;
        // For type 5 this block reads the first item's status, so the list must hold at least one
        // item whenever type is 5, even if id is positive.
        if (type == 5) {
            if (groupConList.get(0).getStatus() == GroupDdStatus.Status_wait) {
                context.getResources().getString(R.string.hzddqr);
            } else if (groupConList.get(0).getStatus() == GroupDdStatus.Status_refuse) {
                context.getResources().getString(R.string.hzysjj);
            } else if (groupConList.get(0).getStatus() == GroupDdStatus.Status_waitFirst) {
                context.getResources().getString(R.string.hzddszysks);
            } else if (groupConList.get(0).getStatus() == GroupDdStatus.Status_start) {
                context.getResources().getString(R.string.hzstart);
            } else if (groupConList.get(0).getStatus() == GroupDdStatus.Status_finish) {
                context.getResources().getString(R.string.hzfinish);
            }
        }
        // Only type 5 builds an intent; any other type leaves it null and the method returns
        // without navigating.
        if (type == 5) {
            intent = new Intent(context, DingdandetailHz.class);
            intent.putExtra("i10", type);
        }

        // Extras: "i7" carries the caller name, "i9" and "i10" both carry the type, and "i1"
        // carries the order id.
        if (intent != null) {
            intent.putExtra("i7", "CenterActivity2");
            intent.putExtra("i9", type);
            // For example, openDetail(5, 42) sends 42, while openDetail(5, 0) or a negative id
            // sends the first item's getGroupConId.
            if (id > 0) {
                intent.putExtra("i1", id);
            } else {
                intent.putExtra("i1", groupConList.get(0).getGroupConId());
            }
            context.startActivity(intent);

        }

    }

    /**
     * 设置item view
     * 
     * @param position
     * @param convertView
     * @param container
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup container) {
        GroupConViewHolder holder;
        GroupCon groupCon = groupConList.get(position);
        if (convertView == null) {
            holder = new GroupConViewHolder();
            convertView = inflater.inflate(R.layout.activity_center_list_item2,
                    null);

            holder.orderNumber = (TextView) convertView
                    .findViewById(R.id.center_tv_ddbh);
            holder.status = (TextView) convertView.findViewById(R.id.center_tv_zhuangtai);
            holder.patientName = (TextView) convertView.findViewById(R.id.center_tv_fwys);
            holder.createTime = (TextView) convertView.findViewById(R.id.center_tv_time);

            convertView.setTag(holder);
        } else {
            holder = (GroupConViewHolder) convertView.getTag();
        }
        // The order line is the center_ddbh label followed directly by the numeric order id.
        holder.orderNumber.setText(context.getResources().getString(R.string.center_ddbh)+groupCon.getGroupConId());
        // The status text is mapped only when hosted in CenterActivity2 in mode 5, where each of
        // the five GroupDdStatus values gets its own string.
        if (context != null && context instanceof CenterActivity2) {
            int cureentMode = ((CenterActivity2) context).getCurrentMode();
            if (cureentMode == 5) {
                if (groupCon.getStatus() == GroupDdStatus.Status_wait) {
                    holder.status.setText(context.getResources().getString(
                            R.string.hzddqr));

                } else if (groupCon.getStatus() == GroupDdStatus.Status_refuse) {
                    holder.status.setText(context.getResources().getString(
                            R.string.hzysjj));
                } else if (groupCon.getStatus() == GroupDdStatus.Status_waitFirst) {
                    holder.status.setText(context.getResources().getString(
                            R.string.hzddszysks));
                } else if (groupCon.getStatus() == GroupDdStatus.Status_start) {
                    holder.status.setText(context.getResources().getString(
                            R.string.hzstart));
                } else if (groupCon.getStatus() == GroupDdStatus.Status_finish) {
                    holder.status.setText(context.getResources().getString(
                            R.string.hzfinish));

                }
            }
        }
        holder.patientName.setText(context.getResources().getString(R.string.center_fwys)+groupCon.getPatientName());
        holder.createTime.setText(context.getResources().getString(R.string.center_tjsj)+groupCon.getCreateTime());
        // A fresh listener bound to this row's GroupCon is attached on every bind, so a recycled
        // view opens the order it currently shows.
        convertView.setOnClickListener(new GroupConClickListener(GroupConAdapter.this, groupCon));
        return convertView;
    }

    /**
     * Holder
     */
    private final class GroupConViewHolder {
        TextView orderNumber;
        TextView status;
        TextView patientName;
        TextView createTime;
    }
}
