/*
 * Shows contacts grouped by group name in a pull-to-refresh ExpandableListView. Every onResume
 * calls loadContacts, which sends request code 1. handleResult turns the reply into parallel
 * lists, groupMaps with one name map per group and childMaps with one contact list per group, then
 * posts ConstractRefreshRunnable to the base class handler. A swipe waits 3000 ms before running
 * ConstractReloadRunnable, and a failed reply only stops the refresh spinner.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ContactsNew;
import com.soldenia.specialist.domain.GroupNew;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity2;
import com.soldenia.specialist.ui.view.adapter.ContactsExpandableAdapter;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录
 */

public class ConstractActivity extends BaseNetWorkActivity2 implements
        SwipeRefreshLayout.OnRefreshListener {

    private ExpandableListView expandableList;
    private RelativeLayout noDataView;
    private List<GroupNew> groups;
    private Map<String, String> groupMap;
    private List<Map<String, ContactsNew>> childList;
    private Map<String, ContactsNew> childMap;
    /**
     * groupMaps and childMaps are rebuilt on each reply and stay index-aligned: entry i of each
     * describes group i.
     */
    List<Map<String, String>> groupMaps;
    List<List<Map<String, ContactsNew>>> childMaps;
    private TextView manageButton;
    ContactsExpandableAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局参数
        setContentView(R.layout.activity_constract2);
        // 标题栏
        initTitleBarWithAction(getString(R.string.txl), null);
        expandableList = (ExpandableListView) findViewById(R.id.expandableListView);
        noDataView = (RelativeLayout) findViewById(R.id.nodata);
        // 标题栏右侧按钮
        manageButton = (TextView) findViewById(R.id.bar_right_btn2);
        manageButton.setText(getResources().getString(R.string.fzgl));
        manageButton.setVisibility(View.VISIBLE);
        manageButton.setOnClickListener(new OpenGroupManagerClickListener(this));

        adapter = new ContactsExpandableAdapter(this, this);
        expandableList.setAdapter(adapter);
        // 滑动监听
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        // Four progress colors cycle while the refresh spinner runs.
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new SwipeTriggerAdjuster(this));
    }

    @Override
    public void onRefresh() {
        // The reload is delayed by 3000 milliseconds on a Handler bound to the calling thread.
        new Handler().postDelayed(new ConstractReloadRunnable(this), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the list each time the page comes back into view,
        // including after any launched activity returns.
        this.loadContacts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 处理异步任务返回结果
     *
     * @param res
     */
    @Override
    protected final void handleResult(AsyncTaskMessage res) {

        switch (res.requestCode) {
            case 1:
                // All three lists are recreated before success is checked, so even a failed reply
                // discards the previously built group data held in these fields.
                groups = new ArrayList<GroupNew>();
                groupMaps = new ArrayList<Map<String, String>>();
                childMaps = new ArrayList<List<Map<String, ContactsNew>>>();

                if (res.what == 1) {
                    groups.addAll(JsonUtils.parseList(res.result, "Items",
                            GroupNew.class));
                    AppLog2.log("temp", res.result);
                    if (groups.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        // 添加组名
                        for (int i = 0; i < groups.size(); i++) {
                            groupMap = new HashMap<String, String>();

                            GroupNew gn = groups.get(i);
                            groupMap.put("group", gn.getGroupName());
                            groupMaps.add(groupMap);

                            // 添加子组
                            if (groups.get(i).getContacts().size() > 0) {
                                childList = new ArrayList<Map<String, ContactsNew>>();

                                for (int j = 0; j < groups.get(i).getContacts()
                                        .size(); j++) {
                                    childMap = new HashMap<String, ContactsNew>();

                                    ContactsNew cn = groups.get(i).getContacts()
                                            .get(j);
                                    childMap.put("child", cn);
                                    childList.add(childMap);
                                }
                                childMaps.add(childList);
                            } else {
                                childList = new ArrayList<Map<String, ContactsNew>>();
                                childMaps.add(childList);
                            }
                        }

                    } else {
                        // With zero groups the no-data view is shown, yet the refresh runnable
                        // below is still posted with the empty lists.
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    handler.post(new ConstractRefreshRunnable(this));
                } else {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * 加载通讯联系人
     */
    final void loadContacts() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("Header", MainActivity.headerJson);
            // Request code 1 is sent with an empty progress message and a body carrying only the
            // shared header; an exception while building it is printed and no request is sent.
            startRequest(1, "", "https://service.example/AppApi2/api/Group/GetGroupContacts",
                    jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
