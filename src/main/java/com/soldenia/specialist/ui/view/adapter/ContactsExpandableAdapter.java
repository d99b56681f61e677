/*
 * Backs a two-level contact list. Groups are maps whose "group" entry gives the header name, and
 * children is a parallel list where index i holds the contacts of group i, each wrapped in a map
 * under "child". Group headers show the name, a member count and an arrow reflecting the expansion
 * state. Child rows show the avatar, nickname or display name, a source line built from the notes,
 * and the region. setData swaps both lists together without notifying, and each child row gets a
 * ContactClickListener carrying its group and child position.
 */
package com.soldenia.specialist.ui.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.ContactsNew;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 联系人适配器(可折叠).
 */
@SuppressLint("InflateParams")
public final class ContactsExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    Activity activity;
    private List<Map<String, String>> groups;

    /**
     * Must have an entry for every group index, because getGroupView and getChildrenCount index it
     * with the group position.
     */
    private List<List<Map<String, ContactsNew>>> children;
    protected LayoutInflater inflater;

    /**
     * 构造方法
     * 
     * @param activity
     * @param context
     */
    public ContactsExpandableAdapter(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
        groups = new ArrayList<Map<String, String>>();
        children = new ArrayList<List<Map<String, ContactsNew>>>();
        inflater = LayoutInflater.from(context);
    }

    private final class GroupViewHolder {
        TextView groupName;
        TextView groupCount;
        ImageView arrow;
        LinearLayout container;
    }

    private final class ContactViewHolder {
        TextView position;
        TextView name;
        TextView description;
        TextView notes;
        ImageView avatar;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
            ViewGroup parent) {
        GroupViewHolder holder;
        // The header name is read from the "group" key of the group's map.
        String groupName = groups.get(groupPosition).get("group");
        if (view == null) {
            view = inflater.inflate(R.layout.group_item_layout, null);
            holder = new GroupViewHolder();
            holder.groupName = (TextView) view.findViewById(R.id.group_name);
            holder.groupCount = (TextView) view.findViewById(R.id.group_count);
            holder.arrow = (ImageView) view.findViewById(R.id.iv);
            holder.container = (LinearLayout) view.findViewById(R.id.ll_back);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        holder.groupName.setText(groupName);
        // The count is shown with the 人 suffix: three contacts give "3人", an empty group gives
        // "0人", so both branches produce the same format.
        if (children.get(groupPosition).size() > 0) {
            holder.groupCount.setText(children.get(groupPosition).size() + "人");
        } else {
            holder.groupCount.setText("0人");
        }
        // Arrow and background are set for the expanded state first and then overridden when
        // collapsed: expanded shows the down arrow, collapsed shows the right arrow. The
        // background resource is the same in both states.
        holder.arrow
                .setImageResource(R.drawable.down);
        holder.container
                .setBackgroundResource(R.anim.rounded_editview_shezhilisten);
        if (isExpanded == false) {
            holder.arrow
                    .setImageResource(R.drawable.right);
            holder.container
                    .setBackgroundResource(R.anim.rounded_editview_shezhilisten);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View view, ViewGroup parent) {
        ContactViewHolder holder;
        // The contact sits under the "child" key of the map at this child position.
        ContactsNew contact = children.get(groupPosition)
                .get(childPosition).get("child");
        if (view == null) {
            holder = new ContactViewHolder();
            view = inflater.inflate(R.layout.contracts_item, null);
            holder.avatar = (ImageView) view.findViewById(R.id.imageview);
            holder.name = (TextView) view.findViewById(R.id.title);
            holder.position = (TextView) view.findViewById(R.id.position);
            holder.notes = (TextView) view.findViewById(R.id.notes);
            holder.description = (TextView) view.findViewById(R.id.descroption);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        GlobalApplication.getImageLoader().displayImage(
                contact.getProfilePicture(), holder.avatar,
                GlobalApplication.getHeadOptions());// 设置头像
        // The nickname is preferred; the display name is used only when the nickname is null.
        if (contact.getNickname() != null) {
            holder.name.setText(contact.getNickname());// 设置昵称
        } else {
            holder.name.setText(contact.getDisplayName());
        }
        // With notes, the source line is lyy + notes + khd; without notes, it is the fixed
        // lyyappkhd string.
        if (contact.getNotes() != null) {

            holder.notes.setText(context.getResources().getString(R.string.lyy)
                    + contact.getNotes() + context.getResources().getString(R.string.khd));
            // 来源名称
        } else {
            holder.notes.setText(context.getResources().getString(R.string.lyyappkhd));
        }
        // The region view is hidden when the region is empty and explicitly made visible
        // otherwise, because a recycled row may arrive hidden.
        if (StringUtils.isEmpty(contact.getRegion()) == true) {
            holder.position.setVisibility(View.GONE);
        } else {
            holder.position.setText(contact.getRegion());
            holder.position.setVisibility(View.VISIBLE);
        }
        // The description shows the raw notes, separate from the composed source line above.
        holder.description.setText(contact.getNotes());

        // A new listener is attached on every bind, so the click carries this bind's positions and
        // not those of the row the view was first created for.
        view.setOnClickListener(new ContactClickListener(
                ContactsExpandableAdapter.this, groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever setData swaps the lists, so they are not
        // declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable through the list; clicks are handled instead by the
        // listener set on each row view.
        return false;
    }

    /**
     * 给适配器数据
     * 
     * @param groups
     *            组名称
     * @param children
     *            组名称下的成员
     */
    public void setData(List<Map<String, String>> groups,
            List<List<Map<String, ContactsNew>>> children) {
        // Both lists are replaced together so their indexes stay aligned; no notifyDataSetChanged
        // is called here.
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the wrapping map, not the ContactsNew inside it.
        return children.get(groupPosition).get(childPosition);
    }
}
