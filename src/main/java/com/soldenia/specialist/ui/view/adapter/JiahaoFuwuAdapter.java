/*
 * Lists service orders (JiahaoFuwu) inside CenterActivity2 and routes to detail screens by mode.
 * Mode 2 opens JHDetailNewActivity, modes 3 and 4 open PhoneDetailActivity, and mode 6 opens
 * VideoDetailActivity; openDetail and JiahaoFuwuClickListener, which is attached to each row, use
 * this same table. The status and time labels depend on the host activity's current mode, so the
 * adapter expects a CenterActivity2 as its context. setFuwuList and addFuwuList change the data
 * without notifying observers.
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
import com.soldenia.specialist.domain.JiahaoFuwu;
import com.soldenia.specialist.ui.CenterActivity2;
import com.soldenia.specialist.ui.JHDetailNewActivity;
import com.soldenia.specialist.ui.PhoneDetailActivity;
import com.soldenia.specialist.ui.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 加号服务适配器
 */
public final class JiahaoFuwuAdapter extends BaseAdapter {
    /**
     * JiahaoFuwuClickListener reads this field directly, so it must stay visible within the
     * package.
     */
    protected Context context;
    private List<JiahaoFuwu> fuwuList;
    protected LayoutInflater inflater;

    /**
     * 构造方法
     * 
     * @param context
     */
    public JiahaoFuwuAdapter(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        fuwuList = new ArrayList<JiahaoFuwu>();
    }

    /**
     * 设置服务.
     * 
     * @param fuwuList
     */
    public void setFuwuList(final List<JiahaoFuwu> fuwuList) {
        // Keeps the caller's list itself, so addFuwuList later appends into that same object.
        this.fuwuList = fuwuList;
    }

    /**
     * 添加服务.
     * 
     * @param fuwuList
     */
    public void addFuwuList(final List<JiahaoFuwu> fuwuList) {
        // Appends onto the current list without notifying; the caller must refresh the view.
        this.fuwuList.addAll(fuwuList);
    }

    @Override
    public int getCount() {
        return fuwuList.size();
    }

    @Override
    public Object getItem(final int position) {
        return fuwuList.get(position);
    }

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
     *            订单id, 不大于0时取列表第一项
     */
    public void openDetail(final int type, final int id) {
        Intent intent = null;
        // Types 2, 3, 4 and 6 map to a screen; any other type, 5 included, leaves intent null and
        // nothing opens.
        if (type == 2) {
            intent = new Intent(context, JHDetailNewActivity.class);
            intent.putExtra("i10", type);
        } else if (type == 3) {
            intent = new Intent(context, PhoneDetailActivity.class);
            intent.putExtra("i10", type);
        } else if (type == 4) {
            intent = new Intent(context, PhoneDetailActivity.class);
            intent.putExtra("i10", type);
        } else if (type == 6) {
            intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("i10", type);
        }
        if (intent != null) {
            intent.putExtra("i7", "CenterActivity2");
            intent.putExtra("i9", type);
            // For example, openDetail(3, 17) sends 17, while openDetail(3, 0) sends the first
            // item's id, so the list must not be empty in that case.
            if (id > 0) {
                intent.putExtra("i1", id);
            } else {
                intent.putExtra("i1", fuwuList.get(0).getId());
            }
            context.startActivity(intent);

        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup container) {
        JiahaoFuwuViewHolder holder;
        JiahaoFuwu _jiaHaoFuwu = fuwuList.get(position);
        if (convertView == null) {
            holder = new JiahaoFuwuViewHolder();
            convertView = inflater.inflate(R.layout.activity_center_list_item2,
                    null);
            holder.orderNumber = (TextView) convertView
                    .findViewById(R.id.center_tv_ddbh);
            holder.status = (TextView) convertView.findViewById(R.id.center_tv_zhuangtai);
            holder.patientName = (TextView) convertView.findViewById(R.id.center_tv_fwys);
            holder.time = (TextView) convertView.findViewById(R.id.center_tv_time);
            convertView.setTag(holder);
        } else {
            holder = (JiahaoFuwuViewHolder) convertView.getTag();
        }
        holder.orderNumber.setText(context.getResources().getString(R.string.center_ddbh)+_jiaHaoFuwu.getId());
        // Mode 2 maps statuses 0 to 5 to six strings. Modes 3, 4, 5 and 6 share the mode 2 strings
        // for statuses 0 and 1, use wjs for 2 and ysygb for 3, and map only statuses 0 to 3.
        if (context != null && context instanceof CenterActivity2) {
            int cureentMode = ((CenterActivity2) context).getCurrentMode();
            if (cureentMode == 2) {
                if (_jiaHaoFuwu.getStatus() == 0) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhddsh));
                } else if (_jiaHaoFuwu.getStatus() == 1) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhqr));
                } else if (_jiaHaoFuwu.getStatus() == 2) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhwc));
                } else if (_jiaHaoFuwu.getStatus() == 3) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhqx1));
                } else if (_jiaHaoFuwu.getStatus() == 4) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhqx2));
                } else if (_jiaHaoFuwu.getStatus() == 5) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhywc));
                }
            } else if (cureentMode == 3
                    || cureentMode == 4
                    || cureentMode == 6
                    || cureentMode == 5) {
                if (_jiaHaoFuwu.getStatus() == 0) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhddsh));
                } else if (_jiaHaoFuwu.getStatus() == 1) {
                    holder.status.setText(context.getResources().getString(
                            R.string.jhqr));
                } else if (_jiaHaoFuwu.getStatus() == 2) {
                    holder.status.setText(context.getResources().getString(
                            R.string.wjs));
                } else if (_jiaHaoFuwu.getStatus() == 3) {
                    holder.status.setText(context.getResources().getString(
                            R.string.ysygb));
                }
            }
        }

        holder.patientName.setText(context.getResources().getString(R.string.center_fwys)+_jiaHaoFuwu.getPatientName());
        // This cast requires the context to be a CenterActivity2. Mode 2 labels the date
        // center_yysj and other modes label it center_tjsj; the value is getDatetime in both
        // cases.
        if (((CenterActivity2) context).getCurrentMode() == 2) {
            holder.time.setText(context.getResources().getString(R.string.center_yysj)
                    + _jiaHaoFuwu.getDatetime());
        } else {
            holder.time.setText(context.getResources().getString(R.string.center_tjsj)
                    + _jiaHaoFuwu.getDatetime());
        }
        // A fresh listener bound to this row's order is attached on every bind, so a recycled view
        // opens the order it currently shows.
        convertView.setOnClickListener(new JiahaoFuwuClickListener(JiahaoFuwuAdapter.this, _jiaHaoFuwu));
        return convertView;
    }

    /**
     * Holder
     */
    private final class JiahaoFuwuViewHolder {
        TextView orderNumber;
        TextView status;
        TextView patientName;
        TextView time;
    }
}
