/*
 * Runs a two-tab screen: a consultation list filled from a local DAO cache and a network call, and
 * a service list whose endpoint is picked by currentMode through a drop-down of type buttons.
 * Every request goes through startRequest with a request code, and handleResult switches on that
 * code: 1 reloads all consultations, 2 appends consultations, 3 loads the current type, 4 appends
 * a service page, and 5 refreshes the service list silently. tabMode and currentMode are shared
 * state that onResume, onClick and the helper listener classes read to decide what to reload. A
 * pending-open flag on GlobalApplication makes onResume switch to the service tab and choose a
 * type, and the case 3 result then opens the target item.
 */
package com.soldenia.specialist.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.ConsultationDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.GroupCon;
import com.soldenia.specialist.domain.JiahaoFuwu;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity2;
import com.soldenia.specialist.ui.view.adapter.ConsultationAdapter2;
import com.soldenia.specialist.ui.view.adapter.GroupConAdapter;
import com.soldenia.specialist.ui.view.adapter.JiahaoFuwuAdapter;
import com.soldenia.specialist.utils.AppSettings;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the refresh listener for both swipe containers and the click listener for both tabs
 * and both empty views; helper listener classes get this instance and call its package-private
 * static methods.
 */
public class CenterActivity2 extends BaseNetWorkActivity2 implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private LinearLayout tabConsult;
    private LinearLayout tabPlan;
    private TextView tabConsultText;
    private ArrayList<ConsultationNew> cachedConsultations;
    private LinearLayout contentPanel1;
    ListView listView1;
    ConsultationAdapter2 consultAdapter;
    private View consultIndicator;
    JiahaoFuwuAdapter serviceAdapter;
    private RelativeLayout emptyView1;
    private RelativeLayout emptyView2;
    int page;
    private int defaultPage = 1;
    RelativeLayout footer1;
    TextView tabPlanText;
    private LinearLayout contentPanel2;
    SwipeRefreshLayout swipeRefresh1;
    LinearLayout typeMenu;
    /**
     * Time in milliseconds of the last back press that only showed the toast; onBackPressed
     * compares the next press against it.
     */
    long lastBackTime;
    /**
     * Set to true only through setLoaded.
     */
    boolean loaded = false;
    ListView listView2;
    private View planIndicator;
    /**
     * Reset to 1 by serviceRequest whenever page 1 of the service list is requested.
     */
    int groupPage;

    /**
     * 0 while the consultation tab is selected and 1 for the service tab; onResume uses it to
     * choose which list to reload.
     */
    int tabMode = 0;
    boolean serviceAtListEnd = false;
    /**
     * Stays null until the first onResume or a request code 1 result; when it is null or empty,
     * clicking the consultation tab shows the empty view instead of the list.
     */
    ArrayList<ConsultationNew> consultations;
    Drawable arrowUp;
    Drawable arrowDown;
    private List<JiahaoFuwu> serviceItems;
    private int status;
    SwipeRefreshLayout swipeRefresh2;
    RelativeLayout footer2;
    boolean consultAtListEnd = false;
    /**
     * Labels of the drop-down buttons; each button's id and tag equal its index here, 0 to 2.
     */
    String[] typeNames = new String[] { "加号面诊", "电话问诊", "急诊电话" };
    /**
     * Set when a service page returns fewer than 10 items, the page size serviceRequest asks for;
     * cleared again by serviceRequest for page 1.
     */
    boolean noMoreData = false;
    /**
     * -1 means no service type is chosen, and then no branch in loadCurrentMode, loadServiceList
     * or loadServicePage matches, so no request is sent. Values 2 to 6 select the endpoint; 5 uses
     * GroupCon items and groupAdapter, and the others use JiahaoFuwu items and serviceAdapter.
     */
    int currentMode = -1;
    private List<GroupCon> groupItems = new ArrayList<GroupCon>();
    private GroupConAdapter groupAdapter;

    /**
     * Static so that helper classes holding only the activity can set the flag.
     */
    static void setLoaded(CenterActivity2 activity) {
        activity.loaded = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center);

        // 标题栏
        String title = getString(R.string.wzzx);
        initTitleBar(title);

        findViewById(R.id.image_back).setVisibility(View.GONE);

        tabConsult = (LinearLayout) findViewById(R.id.ll_wzfw1);
        tabPlan = (LinearLayout) findViewById(R.id.ll_jhfw1);

        tabConsultText = (TextView) findViewById(R.id.tv_wzfw1);
        tabPlanText = (TextView) findViewById(R.id.tv_jhfw1);

        consultIndicator = findViewById(R.id.view_wzfw1);
        planIndicator = findViewById(R.id.view_jhfw1);

        contentPanel1 = (LinearLayout) findViewById(R.id.ll_footer_ceng1);
        contentPanel2 = (LinearLayout) findViewById(R.id.ll_footer_ceng2);

        swipeRefresh1 = (SwipeRefreshLayout) findViewById(R.id.swipe_container1);
        swipeRefresh2 = (SwipeRefreshLayout) findViewById(R.id.swipe_container2);

        listView1 = (ListView) findViewById(R.id.hide_list1);
        listView2 = (ListView) findViewById(R.id.hide_list2);

        emptyView1 = (RelativeLayout) findViewById(R.id.nodata1);
        emptyView2 = (RelativeLayout) findViewById(R.id.nodata2);

        // 默认显示
        resetTabs();
        tabConsultText
                .setTextColor(getResources().getColor(R.color.qingse));
        consultIndicator.setVisibility(View.VISIBLE);
        contentPanel1.setVisibility(View.VISIBLE);
        contentPanel2.setVisibility(View.GONE);

        // 初始化消息列表
        footer1 = (RelativeLayout) View.inflate(context,
                R.layout.pull_down_foot, null);
        // The footer is added before setAdapter because older ListView versions accept footers
        // only before an adapter is set.
        listView1.addFooterView(footer1);
        page = 1;

        consultAdapter = new ConsultationAdapter2(this);
        listView1.setAdapter(consultAdapter);

        // 初始化服务列表
        footer2 = (RelativeLayout) View.inflate(context,
                R.layout.pull_down_foot, null);
        listView2.addFooterView(footer2);
        groupPage = 1;

        serviceAdapter = new JiahaoFuwuAdapter(this);
        listView2.setAdapter(serviceAdapter);
        // Not attached here; case 3 with currentMode 5 puts it on listView2 in place of
        // serviceAdapter, and case 3 for the other types puts serviceAdapter back.
        groupAdapter = new GroupConAdapter(this);

        // 初始化图标
        arrowUp = getResources().getDrawable(R.drawable.fwzxxiatouen);
        arrowDown = getResources().getDrawable(R.drawable.fwzxxiatou);
        // setCompoundDrawables draws with the bounds as given, so both arrows need bounds before
        // they are swapped onto the service tab label.
        arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(),
                arrowUp.getMinimumHeight());
        arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(),
                arrowDown.getMinimumHeight());

        // 初始化下拉菜单
        typeMenu = (LinearLayout) findViewById(R.id.ac_shouyetanchu_ll);
        typeMenu.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = null;// 定义按钮显示的格式
        Button[] typeButtons = new Button[typeNames.length];// 动态产生选项按钮
        for (int i = 0; i < typeNames.length; i++) {
            typeButtons[i] = new Button(this);
            // Each button's id is its index, 0 to 2, the same value as the tag set below.
            typeButtons[i].setId(i);
            typeButtons[i].setText(typeNames[i]);
            typeButtons[i].setTextSize(13);
            typeButtons[i].setTextColor(getResources().getColor(
                    R.color.black));
            typeButtons[i].setBackgroundColor(getResources().getColor(
                    R.color.gray6));
            typeButtons[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a 1 pixel gap above each button in the vertical menu.
            params.topMargin = 1;
            typeMenu.addView(typeButtons[i], params);
        }
        for (int j = 0; j <= typeButtons.length - 1; j++) {
            // The tag is the index into typeNames that the click listener receives with the
            // button.
            typeButtons[j].setTag(j);// 设置按钮Tag标签
            typeButtons[j].setOnClickListener(new FilterTagClickListener(this));// 给每个按钮添加监听事件
        }
        typeMenu.setVisibility(View.GONE);

        // 事件处理
        tabConsult.setOnClickListener(this);
        tabPlan.setOnClickListener(this);
        emptyView1.setOnClickListener(this);
        emptyView2.setOnClickListener(this);
        footer1.setOnClickListener(new LoadMoreClickListener2(this));
        listView1.setOnScrollListener(new ListScrollListener(this));
        listView1.setOnItemClickListener(new ConsultationItemClickListener2(
                this));
        footer2.setOnClickListener(new NextPageClickListener2(this));
        listView2.setOnScrollListener(new CenterScrollListener(this));
        typeMenu.setOnTouchListener(new ConsumeTouchListener(this));

        // 下拉刷新
        swipeRefresh1 = (SwipeRefreshLayout) this
                .findViewById(R.id.swipe_container1);
        swipeRefresh1.setOnRefreshListener(this);
        swipeRefresh1.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh1.getViewTreeObserver().addOnGlobalLayoutListener(
                new SwipeDistanceLayoutListener(this));

        swipeRefresh2 = (SwipeRefreshLayout) this
                .findViewById(R.id.swipe_container2);
        swipeRefresh2.setOnRefreshListener(this);
        swipeRefresh2.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh2.getViewTreeObserver().addOnGlobalLayoutListener(
                new CenterActivitySwipeDistanceListener(this));
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from both tabs and both empty views by view id.
        switch (v.getId()) {
        // 空界面点击
        case R.id.nodata1:
            // Requests every consultation (PickAllData 1, Page 1, Size 9999) with a loading
            // message, under request code 1, so the result replaces the whole list.
            try {
                JsonObject orginalData = new JsonObject();

                JsonObject body = new JsonObject();
                body.addProperty("PickAllData", 1);
                body.addProperty("Page", 1);
                body.addProperty("Size", 9999);
                body.addProperty("Mode", 0);

                orginalData.add("Body", body);
                orginalData.add("Header", MainActivity.headerJson);

                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/Consultation/GetConsultationList";

                startRequest(1, head, action,
                        orginalData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;
        // 空界面点击
        case R.id.nodata2:
            // Reloads the chosen service type with a loading message; while currentMode is -1 this
            // sends nothing.
            loadCurrentMode();

            break;
        // 会诊服务
        case R.id.ll_wzfw1:
            // Going back to the consultation tab also resets the service tab: its label returns to
            // the default text, currentMode returns to -1 and the service list is emptied, so the
            // type has to be chosen again later.
            resetTabs();
            tabConsultText.setTextColor(getResources().getColor(
                    R.color.qingse));
            consultIndicator.setVisibility(View.VISIBLE);
            // The list panel is shown only when consultations already holds items; otherwise the
            // empty view invites a reload.
            if (consultations == null || consultations.size() <= 0) {
                showEmptyConsultPanel();
            } else {
                showConsultPanel();
            }
            tabMode = 0;
            tabPlanText.setText(getResources().getString(R.string.fwlx));
            currentMode = -1;
            serviceItems = new ArrayList<JiahaoFuwu>();
            serviceItems.clear();
            if (serviceAdapter != null) {
                serviceAdapter.setFuwuList(serviceItems);
                serviceAdapter.notifyDataSetChanged();
            }

            // Closes an open type menu and turns the arrow back down.
            if (typeMenu.getVisibility() == View.VISIBLE) {
                typeMenu.setVisibility(View.GONE);
                tabPlanText.setCompoundDrawables(null, null, arrowDown, null);
            }
            break;
        // 服务类型
        case R.id.ll_jhfw1:
            // Selecting the service tab toggles the type menu. An open menu is closed only once a
            // type (2 to 6) is chosen, so with currentMode -1 it stays open until the user picks
            // one.
            resetTabs();
            tabPlanText.setTextColor(getResources().getColor(R.color.qingse));
            planIndicator.setVisibility(View.VISIBLE);
            contentPanel2.setVisibility(View.VISIBLE);
            contentPanel1.setVisibility(View.GONE);
            tabMode = 1;
            if (typeMenu.getVisibility() == View.VISIBLE) {
                if (currentMode == 2 || currentMode == 4 || currentMode == 3
                        || currentMode == 6 || currentMode == 5) {
                    typeMenu.setVisibility(View.GONE);
                    tabPlanText.setCompoundDrawables(null, null, arrowDown, null);
                }
            } else {
                typeMenu.setVisibility(View.VISIBLE);
                tabPlanText.setCompoundDrawables(null, null, arrowUp, null);
            }
            break;
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // 消息
        if (contentPanel1.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new CenterRefreshTask(this), 3000);
        }

        // 服务
        if (contentPanel2.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new InitialLoadTask(this), 3000);
        }
    }

    @Override
    protected void onResume() {
        // Registers this activity with the application for the time between resume and pause;
        // onPause clears it again.
        super.onResume();

        ((GlobalApplication) getApplication()).setCenterActivity(this);
        ((GlobalApplication) getApplication()).cancelNotification();

        if (tabMode == 0) {
            // On the first resume the adapter gets the DAO's cached consultations so the list is
            // not blank while the request runs.
            if (consultations == null) {
                consultations = ConsultationDao.getInstance().getAll();
                consultAdapter.setConsultations(consultations);
            }
            // 若缓存中没有，则重新请求全部会诊
            if (ConsultationDao.getInstance().getAll().isEmpty()) {
                loadAllConsultations();
            } else {
                loadConsultationPage(1);
            }
        } else if (tabMode == 1) {
            // On the service tab the list is refreshed without a loading message under code 5;
            // with currentMode -1 nothing is sent.
            loadServiceList();
        }

        if (GlobalApplication.pendingOpen) {
            // performClick runs the service-tab branch of onClick, which sets tabMode to 1 and may
            // open the menu; the menu is then forced closed because the type comes from
            // pendingOpenType.
            showEmptyServicePanel();
            tabPlan.performClick();
            typeMenu.setVisibility(View.GONE);
            // Maps pendingOpenType to currentMode one to one; a value outside 2 to 6 leaves
            // currentMode unchanged, and with -1 loadCurrentMode below sends nothing.
            switch (GlobalApplication.pendingOpenType) {
            // 加号面诊
            case 2:
                currentMode = 2;
                tabPlanText.setText(typeNames[0]);
                break;
            // 电话问诊
            case 3:
                currentMode = 3;
                tabPlanText.setText(typeNames[1]);
                break;
            // 急诊电话
            case 4:
                currentMode = 4;
                tabPlanText.setText(typeNames[2]);
                break;
            case 5:
                currentMode = 5;
                tabPlanText.setText(typeNames[2]);
                break;
            // 视频会诊
            case 6:
                currentMode = 6;
                tabPlanText.setText(typeNames[2]);
                break;
            }
            tabPlanText.setCompoundDrawables(null, null, arrowDown, null);
            // Sends request code 3, whose handler opens pendingOpenTarget and clears both pending
            // flags.
            loadCurrentMode();
        }
    }

    // 加载服务列表：第1页按当前类型刷新，其余页加载更多
    static void loadServicePage(CenterActivity2 activity, int page) {
        // Static so that scroll and footer helpers can call it. Page 1 uses code 3, which replaces
        // the list, and any other page uses code 4, which appends; for example, page 3 sends code
        // 4. No loading message is shown.
        try {
            String enterpriseData = serviceRequest(activity, page);
            int requestCode = page == 1 ? 3 : 4;
            if (activity.currentMode == 2) {
                activity.startRequest(requestCode, null,
                        "https://api.example/AppApi2/api/Consultation/GetSpecialistFaceDiagnoseList",
                        enterpriseData);
            } else if (activity.currentMode == 3) {
                activity.startRequest(requestCode, null,
                        "https://api.example/AppApi2/api/Consultation/GetTelInquiryList",
                        enterpriseData);
            } else if (activity.currentMode == 4) {
                activity.startRequest(requestCode, null,
                        "https://api.example/AppApi2/api/Consultation/GetEmergencyList",
                        enterpriseData);
            } else if (activity.currentMode == 6) {
                activity.startRequest(requestCode, null,
                        "https://api.example/AppApi2/api/Consultation/GetVideoList",
                        enterpriseData);
            } else if (activity.currentMode == 5) {
                activity.startRequest(requestCode, null,
                        "https://api.example/AppApi2/api/GroupConsultation/GetList",
                        enterpriseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 服务列表的请求：当前类型的第page页，每页10条；第1页时翻页重新开始
    private static String serviceRequest(CenterActivity2 activity, int page) {
        // Builds the JSON string sent as the request body. Only type 2 adds the current user's
        // profile id. For page 1, groupPage and noMoreData are reset so paging starts over. Page 2
        // of type 3 gives a body of Page 2 and Size 10 plus MainActivity.headerJson as Header.
        JsonObject orginalData = new JsonObject();
        JsonObject body = new JsonObject();
        if (activity.currentMode == 2) {
            body.addProperty("Id", CurrentUserCache.getCurrentUser()
                    .getProfile().getId());
        }
        if (page == 1) {
            activity.groupPage = 1;
            activity.noMoreData = false;
        }
        body.addProperty("Page", page);
        // Size 10 is the page size that handleResult compares against to detect the last page.
        body.addProperty("Size", 10);
        orginalData.add("Body", body);
        orginalData.add("Header", MainActivity.headerJson);
        return orginalData.toString();
    }

    public final void loadCurrentMode() {
        // Always loads page 1 of the current type with a loading message under code 3, so the
        // result replaces the list and may trigger the pending open.
        try {
            String enterpriseData = serviceRequest(this, 1);
            if (currentMode == 2) {
                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/Consultation/GetSpecialistFaceDiagnoseList";
                this.startRequest(3, head, action,
                        enterpriseData);
            } else if (currentMode == 3) {
                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/Consultation/GetTelInquiryList";
                this.startRequest(3, head, action,
                        enterpriseData);
            } else if (currentMode == 4) {
                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/Consultation/GetEmergencyList";
                this.startRequest(3, head, action,
                        enterpriseData);
            } else if (currentMode == 6) {
                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/Consultation/GetVideoList";
                this.startRequest(3, head, action,
                        enterpriseData);
            } else if (currentMode == 5) {
                String head = getString(R.string.progress_loading);
                String action = "https://api.example/AppApi2/api/GroupConsultation/GetList";
                this.startRequest(3, head, action,
                        enterpriseData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshConsultations() {
        if (consultAdapter != null) {
            consultAdapter.getCount();
        }
        // Page 1 goes out under request code 1, so the result replaces the consultation list.
        loadConsultationPage(1);
    }

    public final void loadServiceList() {
        if (serviceAdapter != null) {
            serviceAdapter.getCount();
        }

        // Page 1 of the current type goes out under code 5 without a loading message. Unlike code
        // 3, the code 5 result does not call setAdapter, so it refreshes whichever adapter
        // listView2 already has.
        try {
            String enterpriseData = serviceRequest(this, 1);
            if (currentMode == 2) {
                String head = null;
                String action = "https://api.example/AppApi2/api/Consultation/GetSpecialistFaceDiagnoseList";
                this.startRequest(5, head, action,
                        enterpriseData);
            } else if (currentMode == 3) {
                String head = null;
                String action = "https://api.example/AppApi2/api/Consultation/GetTelInquiryList";
                this.startRequest(5, head, action,
                        enterpriseData);
            } else if (currentMode == 4) {
                String head = null;
                String action = "https://api.example/AppApi2/api/Consultation/GetEmergencyList";
                this.startRequest(5, head, action,
                        enterpriseData);
            } else if (currentMode == 6) {
                String head = null;
                String action = "https://api.example/AppApi2/api/Consultation/GetVideoList";
                this.startRequest(5, head, action,
                        enterpriseData);
            } else if (currentMode == 5) {
                String action = "https://api.example/AppApi2/api/GroupConsultation/GetList";
                this.startRequest(5, null, action, enterpriseData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 消息处理
    @Override
    protected final void handleResult(AsyncTaskMessage msg) {
        // msg.what == 1 is treated as success and any other value as failure; requestCode tells
        // which call the result belongs to.
        switch (msg.requestCode) {
        // 重新加载全部会诊
        case 1:

            // The field is replaced before the success check, so after a failed call it is empty,
            // and the next click on the consultation tab shows the empty view.
            consultations = new ArrayList<ConsultationNew>();
            if (msg.what == 1) {
                consultations.addAll(JsonUtils.parseList(msg.result, "Items",
                        ConsultationNew.class));

                try {
                    // A Status of 0 resets the global unread count and the stored open count to 0.
                    // A parse error is ignored so the list still updates.
                    JSONObject sta = new JSONObject(msg.result);
                    status = sta.getInt("Status");
                    if (status == 0) {
                        GlobalApplication.unreadCount = 0;
                        AppSettings.setOpenCount(context, 0);
                    }
                } catch (JSONException e) {

                }

                // 插入数据库
                if (consultations != null && consultations.size() > 0) {
                    cachedConsultations = ConsultationDao.getInstance()
                            .getAll();

                    for (int i = 0; i < consultations.size(); i++) {
                        ConsultationNew cs = consultations.get(i);
                        int status = cs.getStatus();
                        if (status != 0
                                && status != 2) {
                            // 当前为会诊界面时
                            if (tabMode == 0) {
                                showConsultPanel();
                            }
                        }
                    }
                    ConsultationDao.getInstance().insertAll(consultations);
                }

                // The list is refreshed through the handler after the DAO insert has finished.
                handler.post(new RefreshListTask2(this));

            }
            break;
        // 加载更多会诊
        case 2:
            // Appended items are parsed into their own list and handed to AppendListTask rather
            // than added to consultations here.
            if (msg.what == 1) {
                ArrayList<ConsultationNew> list = new ArrayList<ConsultationNew>();
                list.addAll(JsonUtils.parseList(
                        msg.result, "Items", ConsultationNew.class));

                try {
                    JSONObject sta = new JSONObject(msg.result);
                    status = sta.getInt("Status");
                    if (status == 0) {
                        GlobalApplication.unreadCount = 0;
                        AppSettings.setOpenCount(context, 0);
                    }
                } catch (JSONException e) {

                }

                handler.post(new AppendListTask(this, list));

            } else {
                // 显示加载失败提示
                footer1.setVisibility(android.view.View.VISIBLE);
                footer1.findViewById(R.id.loding).setVisibility(View.GONE);
                footer1.findViewById(R.id.clicktoload).setVisibility(
                        View.VISIBLE);

            }
            // The refresh indicator is stopped on both success and failure.
            swipeRefresh1.setRefreshing(false);
            break;
        // 加载当前类型的服务列表
        case 3:
            if (msg.what == 1) {

                // For type 5 the parsed groups replace groupItems and groupAdapter goes onto
                // listView2. Fewer than 10 items marks the last page and removes the footer: 7
                // items means no more pages, while exactly 10 keeps the footer for page 2.
                if (currentMode == 5) {
                    ArrayList<GroupCon> grouplist = new ArrayList<GroupCon>();
                    grouplist.addAll(JsonUtils.parseList(msg.result, "Items",
                            GroupCon.class));

                    groupItems = new ArrayList<GroupCon>();
                    groupItems.clear();

                    groupItems = grouplist;

                    if (groupItems != null && groupItems.size() > 0) {
                        showServicePanel();
                        groupAdapter.setGroupCons(groupItems);
                        groupAdapter.notifyDataSetChanged();
                        listView2.setAdapter(groupAdapter);
                        if (grouplist.size() < 10) {
                            noMoreData = true;
                            hideServiceFooter();
                        }
                    } else {
                        showEmptyServicePanel();
                    }

                } else {

                    // For the other types serviceAdapter is set back on listView2, because a
                    // previous type 5 load may have replaced it.
                    serviceItems = new ArrayList<JiahaoFuwu>();
                    serviceItems.addAll(JsonUtils.parseList(msg.result, "Items",
                            JiahaoFuwu.class));
                    if (serviceItems != null && serviceItems.size() > 0) {
                        serviceAdapter.setFuwuList(serviceItems);
                        listView2.setAdapter(serviceAdapter);
                        serviceAdapter.notifyDataSetChanged();
                        showServicePanel();

                        if (serviceItems.size() < 10) {
                            noMoreData = true;
                            hideServiceFooter();
                        }
                    } else {
                        showEmptyServicePanel();
                    }
                }
                // Once the list has loaded, the detail for pendingOpenTarget is opened through the
                // adapter that matches the type, but only if the list is not empty. The flags are
                // cleared either way, so a pending open is tried once.
                if (GlobalApplication.pendingOpen) {
                        if (currentMode != 5) {
                            if (serviceAdapter != null && serviceItems != null
                                    && serviceItems.size() > 0)
                                serviceAdapter.openDetail(currentMode,
                                        GlobalApplication.pendingOpenTarget);
                        } else if (currentMode == 5) {
                            if (groupAdapter != null && groupItems != null
                                    && groupItems.size() > 0)
                                groupAdapter.openDetail(currentMode,
                                        GlobalApplication.pendingOpenTarget);
                        }
                        GlobalApplication.pendingOpen = false;
                        GlobalApplication.pendingOpenType = -1;
                }
            } else {
                // A failed load empties the service list, shows the empty view and a toast.
                serviceItems = new ArrayList<JiahaoFuwu>();
                serviceItems.clear();
                serviceAdapter.setFuwuList(serviceItems);
                serviceAdapter.notifyDataSetChanged();
                showEmptyServicePanel();
                ToastUtils.show(getResources().getString(R.string.zwsj));

            }
            swipeRefresh2.setRefreshing(false);
            break;
        // 加载更多其他
        case 4:
            // Type 5 pages are added to groupItems and then groupAdapter is notified. Other types
            // are passed to serviceAdapter.addFuwuList. In both cases a short page (under 10) ends
            // paging.
            if (msg.what == 1 && currentMode == 5) {
                List<GroupCon> groups = JsonUtils.parseList(msg.result,
                        "Items", GroupCon.class);
                groupItems.addAll(groups);
                groupAdapter.notifyDataSetChanged();
                if (groups.size() < 10) {
                    noMoreData = true;
                    hideServiceFooter();
                }
            } else if (msg.what == 1) {
                List<JiahaoFuwu> items = new ArrayList<JiahaoFuwu>();
                items.addAll(JsonUtils.parseList(msg.result,
                        "Items", JiahaoFuwu.class));
                serviceAdapter.addFuwuList(items);
                serviceAdapter.notifyDataSetChanged();
                if (items.size() < 10) {
                    noMoreData = true;
                    hideServiceFooter();
                }
            } else {
                // 显示加载失败提示
                footer2.setVisibility(android.view.View.VISIBLE);
                footer2.findViewById(R.id.loding).setVisibility(View.GONE);
                footer2.findViewById(R.id.clicktoload).setVisibility(
                        View.VISIBLE);
            }
            swipeRefresh2.setRefreshing(false);
            break;
        // 刷新服务列表
        case 5:
            // Same handling as code 3, except that listView2's adapter is left as it is and no
            // pending open is processed.
            if (msg.what == 1) {
                if (currentMode == 5) {
                    ArrayList<GroupCon> grouplist = new ArrayList<GroupCon>();
                    grouplist.addAll(JsonUtils.parseList(msg.result, "Items",
                            GroupCon.class));
                    groupItems = new ArrayList<GroupCon>();
                    groupItems.clear();

                    groupItems = grouplist;

                    if (groupItems != null && groupItems.size() > 0) {
                        showServicePanel();
                        groupAdapter.setGroupCons(groupItems);
                        groupAdapter.notifyDataSetChanged();
                        if (grouplist.size() < 10) {
                            noMoreData = true;
                            hideServiceFooter();
                        }
                    } else {
                        showEmptyServicePanel();
                    }
                } else {
                    serviceItems = new ArrayList<JiahaoFuwu>();
                    serviceItems.addAll(JsonUtils.parseList(msg.result, "Items",
                            JiahaoFuwu.class));
                    if (serviceItems != null && serviceItems.size() > 0) {
                        serviceAdapter.setFuwuList(serviceItems);
                        serviceAdapter.notifyDataSetChanged();
                        showServicePanel();
                        if (serviceItems.size() < 10) {
                            noMoreData = true;
                            hideServiceFooter();
                        }
                    } else {
                        showEmptyServicePanel();
                    }
                }
            } else {
                serviceItems = new ArrayList<JiahaoFuwu>();
                serviceItems.clear();
                serviceAdapter.setFuwuList(serviceItems);
                serviceAdapter.notifyDataSetChanged();
                showEmptyServicePanel();
                ToastUtils.show(getResources().getString(R.string.zwsj));

            }
            swipeRefresh2.setRefreshing(false);
            break;
        default:
            break;
        }
    }

    /**
     * Static bridge so helper classes can reach the private page loader.
     */
    static void requestConsultationPage(CenterActivity2 activity, int page) {
        activity.loadConsultationPage(page);
    }

    // 按页加载会诊
    private void loadConsultationPage(int page) {
        try {
            JsonObject orginalData = new JsonObject();

            JsonObject body = new JsonObject();
            body.addProperty("PickAllData", 0);
            body.addProperty("Page", page);
            body.addProperty("Size", 9999);
            body.addProperty("Mode", 0);

            orginalData.add("Body", body);
            orginalData.add("Header", MainActivity.headerJson);

            if (page == 1) {
                startRequest(1, null,
                        "https://api.example/AppApi2/api/Consultation/GetConsultationList", orginalData.toString());
            } else {
                startRequest(2, null,
                        "https://api.example/AppApi2/api/Consultation/GetConsultationList", orginalData.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        ((GlobalApplication) getApplication()).setCenterActivity(null);
        super.onPause();
    }

    // 加载全部会诊
    final void loadAllConsultations() {
        try {
            JsonObject orginalData = new JsonObject();

            JsonObject body = new JsonObject();
            body.addProperty("PickAllData", 1);
            body.addProperty("Page", 1);
            body.addProperty("Size", 9999);
            body.addProperty("Mode", 0);

            orginalData.add("Body", body);
            orginalData.add("Header", MainActivity.headerJson);

            String action = "https://api.example/AppApi2/api/Consultation/GetConsultationList";
            startRequest(1, null, action,
                    orginalData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unselects both tabs. The caller then highlights one tab and decides which panel becomes
     * visible.
     */
    private void resetTabs() {
        tabConsultText.setTextColor(getResources().getColor(R.color.black));
        tabPlanText.setTextColor(getResources().getColor(R.color.black));
        consultIndicator.setVisibility(View.GONE);
        planIndicator.setVisibility(View.GONE);
        contentPanel1.setVisibility(View.INVISIBLE);
        contentPanel1.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of the four show methods makes one panel visible and hides the other, and inside that
     * panel chooses between the list and the empty view.
     */
    final void showConsultPanel() {
        contentPanel1.setVisibility(View.VISIBLE);
        emptyView1.setVisibility(View.GONE);
        swipeRefresh1.setVisibility(View.VISIBLE);
        contentPanel2.setVisibility(View.GONE);
    }

    final void showEmptyConsultPanel() {
        contentPanel1.setVisibility(View.VISIBLE);
        emptyView1.setVisibility(View.VISIBLE);
        swipeRefresh1.setVisibility(View.GONE);
        contentPanel2.setVisibility(View.GONE);
    }

    private void showServicePanel() {

        contentPanel2.setVisibility(View.VISIBLE);
        emptyView2.setVisibility(View.GONE);
        swipeRefresh2.setVisibility(View.VISIBLE);
        contentPanel1.setVisibility(View.GONE);
    }

    private void showEmptyServicePanel() {
        contentPanel2.setVisibility(View.VISIBLE);
        emptyView2.setVisibility(View.VISIBLE);
        swipeRefresh2.setVisibility(View.GONE);
        contentPanel1.setVisibility(View.GONE);
    }

    /**
     * Removes the footer from the list, not just hiding it, so the list no longer ends with a
     * load-more row.
     */
    static void hideConsultFooter(CenterActivity2 activity) {
        activity.footer1.setVisibility(View.GONE);
        activity.listView1.removeFooterView(activity.footer1);
    }

    /**
     * Shows the footer's loading view and hides its click-to-load view while a next page is
     * requested.
     */
    static void showConsultFooterLoading(CenterActivity2 activity) {
        activity.footer1.setVisibility(View.VISIBLE);
        activity.footer1.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        activity.footer1.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    private void hideServiceFooter() {
        footer2.setVisibility(View.GONE);
        listView2.removeFooterView(footer2);
    }

    /**
     * hideServiceFooter may have removed the footer, and listView2 has no other footer, so a count
     * of 0 means it has to be added back before it can show the loading view.
     */
    static void showServiceFooterLoading(CenterActivity2 activity) {
        if (activity.listView2.getFooterViewsCount() == 0) {
            activity.listView2.addFooterView(activity.footer2);
        }
        activity.footer2.setVisibility(View.VISIBLE);
        activity.footer2.findViewById(R.id.loding).setVisibility(View.VISIBLE);
        activity.footer2.findViewById(R.id.clicktoload).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Outstanding requests are cancelled on every back press, including the first one that
        // only shows the toast.
        cancelRequests();
        long now = System.currentTimeMillis();
        // A second press within 3000 ms exits. Presses at 0 and 2500 ms exit; presses at 0 and
        // 3500 ms show the toast again and restart the timing from the second press.
        if (now - lastBackTime < 3 * 1000) {
            super.onBackPressed();
            handler.post(new CenterActivityExitRunnable(this));
        } else {
            lastBackTime = now;
            ToastUtils.show(getString(R.string.toast_back));
        }
    }

    /**
     * Returns -1 while no service type is chosen and 2 to 6 after one is.
     */
    public final int getCurrentMode() {
        return currentMode;
    }

}
