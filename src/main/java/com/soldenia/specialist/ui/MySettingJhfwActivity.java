/*
 * Lets the signed-in specialist edit the add-number service: an on/off switch, a fee, a head
 * count, and, on a calendar, one consult slot (上午, 下午 or 晚上) per day with a work location. The
 * incoming MySetting from the intent is copied into the working appointmentList and uploadData,
 * and a serialized deep copy is kept in savedSetting. Day and slot presses update slotByDate and
 * appointmentList. Save validates the fields and posts uploadData as the JSON Body with the shared
 * Header under request code 1, while request code 6 fetches the specialist detail for a default
 * location; handleResult routes both replies. Back, from the title bar or the key, compares the
 * switch, fee and count with the values captured in onCreate and asks before leaving unsaved
 * changes.
 */
package com.soldenia.specialist.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.Appointments;
import com.soldenia.specialist.domain.Appointmentss;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.domain.MySetting;
import com.soldenia.specialist.domain.MySettingJhfwUpload;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity2;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.DialogUtils2;
import com.soldenia.specialist.utils.MoneyFormat;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySettingJhfwActivity extends BaseNetWorkActivity2 implements
        View.OnClickListener {
    public static final String TAG = MySettingJhfwActivity.class
            .getSimpleName();
    JHCalendar calendarView;
    LinearLayout popupLayout;
    TextView yuanText;
    private LinearLayout morningLayout, afternoonLayout, eveningLayout;
    private EditText locationEdit;
    /**
     * Profile id of the current user, used as the specialist id for appointment entries created in
     * addOrUpdateAppointment.
     */
    private int doctorId;
    private ScrollView scrollView;
    private GestureDetector gestureDetector;
    private Date currentDate;
    /**
     * Body of the save request; its open flag, amount, count and appointment list are all
     * overwritten in submitAddNumSettings before sending.
     */
    private MySettingJhfwUpload uploadData = new MySettingJhfwUpload();
    EditText amountEdit, countEdit; // 加号金额 加号人数
    private CheckBox addNumCheckBox; // 加号开关
    /**
     * Read from the intent extra "i1"; onCreate dereferences it before any null check, so the
     * activity must be started with this extra.
     */
    private MySetting originalSetting;
    /**
     * Independent copy of originalSetting; its open flag, not the checkbox, decides which branch
     * submitSettings and onSaveClicked take and which success toast is shown. It stays null if the
     * serialization copy throws.
     */
    MySetting savedSetting;
    private TextView saveButton; // 保存按钮
    private TextView morningText, afternoonText, eveningText; // 上午下午晚上 显示文字
    private LinearLayout amountLayout, countLayout;
    private Drawable checkedDrawable;
    TextView prevMonthText,// 显示上月
            monthTitleText, // 显示本月 文字
            nextMonthText; // 显示下月
    /**
     * After onCreate this points one month past the current date, because it is advanced to label
     * the next month.
     */
    Calendar calendar;
    /**
     * Working list of per-day entries that is uploaded; seeded from originalSetting and then
     * edited in place by addOrUpdateAppointment.
     */
    List<Appointments> appointmentList = new ArrayList<Appointments>();
    /**
     * dateFormat ("yyyy-MM-dd") produces the keys of slotByDate and the strings matched against
     * selectedDate, so both sides must use this same pattern.
     */
    SimpleDateFormat monthTitleFormat = new SimpleDateFormat("yyyy年MM月"),
            monthFormat = new SimpleDateFormat("MM月"),
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Maps a "yyyy-MM-dd" day to the single slot label shown for it; one day holds at most one
     * label, so picking a new slot replaces the old one.
     */
    Map<String, String> slotByDate = new HashMap<String, String>();
    /**
     * Day in "yyyy-MM-dd" form that the slot buttons act on; while it is null,
     * addOrUpdateAppointment does nothing.
     */
    String selectedDate = null;
    /**
     * Set true by each slot press; submitSettings blocks the save with a dialog while it is false.
     */
    Boolean slotSelected = true;
    Boolean editable = true;
    private GrzlSpecialistDetail specialistDetail = new GrzlSpecialistDetail();
    /**
     * Set true in onBackClicked when the switch, fee or count differs from the snapshot below.
     */
    Boolean changed = false;// 加号服务是否修改标识
    /**
     * Set after a successful save reply, so the back path can leave without asking.
     */
    private Boolean saved = false;// 加号服务是否已保存标识

    /**
     * Snapshot of the starting switch, count and fee; -1 only until onCreate fills them from
     * originalSetting.
     */
    private int originalOpenAddNum = -1;// 加号初始状态
    private int originalAddNumCount = -1;// 加号人数初始状态
    private double originalAddNumAmount = -1;// 加号费用初始状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_my_jhfw);
        doctorId = CurrentUserCache.getCurrentUser().getProfile()
                .getId();
        initTitleBar(getString(R.string.jhfw));
        saveButton = (TextView) findViewById(R.id.bar_right_btn2);
        saveButton.setText(getResources().getString(R.string.save));
        saveButton.setVisibility(View.VISIBLE);
        yuanText = (TextView) findViewById(R.id.mjh_tv_yuan);
        View backView = findViewById(R.id.image_back);
        if (null != backView) {
            backView.setOnClickListener(this);
        }
        scrollView = (ScrollView) findViewById(R.id.amj_ll_cengone);
        // setCompoundDrawables draws a drawable using its bounds, so the bounds are set once here
        // to its intrinsic minimum size before any slot label uses it.
        checkedDrawable = getResources().getDrawable(R.drawable.duihaowenzhen);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(),
                checkedDrawable.getMinimumHeight());
        originalSetting = (MySetting) getIntent().getSerializableExtra("i1");
        // copy the original time slots into the upload list
        for (Appointmentss jdt : originalSetting.getAppointments()) {
            // Each incoming entry is rebuilt as an Appointments object with the same date, three
            // slot flags and location, so the upload list can be edited without touching
            // originalSetting.
            Appointments at = new Appointments(jdt.getSpecialistId(),
                    jdt.getAppointDate(), jdt.getCanMorning(),
                    jdt.getCanAfternoon(), jdt.getCanEvening(), jdt.getWorkLocation());
            appointmentList.add(at);
        }
        // 上传的对象
        uploadData.setAddNumAmount(originalSetting.getAddNumAmount()); // 初始化
        uploadData.setAddNumCount(originalSetting.getAddNumCount());
        uploadData.setOpenAddNum(originalSetting.getOpenAddNum());
        uploadData.setAppointments(appointmentList);
        // 存储原始数据的对象 初始化（深拷贝）
        try {
            // Writing the object to a byte stream and reading it back gives savedSetting its own
            // object graph, so later changes to it do not show in originalSetting; this needs
            // MySetting and everything it holds to be Serializable.
            MySetting sourceData = originalSetting;
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(sourceData);
            ByteArrayInputStream bi = new ByteArrayInputStream(
                    bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);
            savedSetting = (MySetting) oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != originalSetting) {
            AppLog2.log(TAG, originalSetting.toString());
        }
        if (null != savedSetting) {
            AppLog2.log(TAG, savedSetting.toString());
        }
        // 加号开关 初始化
        addNumCheckBox = (CheckBox) findViewById(R.id.setting_jhfw_ck);
        // Any nonzero open value counts as on; only 0 leaves the switch unchecked.
        if (originalSetting.getOpenAddNum() == 0) { // 加号服务初始化
            addNumCheckBox.setChecked(false);
        } else {
            addNumCheckBox.setChecked(true);
        }
        // These three values are the baseline onBackClicked compares against to decide whether to
        // ask about unsaved changes.
        originalOpenAddNum = originalSetting.getOpenAddNum();
        originalAddNumCount = originalSetting.getAddNumCount();
        originalAddNumAmount = originalSetting.getAddNumAmount();
        amountLayout = (LinearLayout) findViewById(R.id.ll_amj_jhje);
        countLayout = (LinearLayout) findViewById(R.id.ll_amj_jhrs);
        amountEdit = (EditText) findViewById(R.id.tv_jhfw_jine);
        amountEdit.setText(MoneyFormat.formatForEdit(originalSetting.getAddNumAmount()));
        // Places the cursor after the prefilled text; the same is done for the count field below.
        amountEdit.setSelection(amountEdit.getText().length());
        countEdit = (EditText) findViewById(R.id.tv_jhfw_rens);
        countEdit.setText(String.valueOf(originalSetting.getAddNumCount()));
        countEdit.setSelection(countEdit.getText().length());
        prevMonthText = (TextView) findViewById(R.id.jhfw_calendar_left);
        monthTitleText = (TextView) findViewById(R.id.jhfw_calendar_center);
        nextMonthText = (TextView) findViewById(R.id.jhfw_calendar_right);
        // The title shows the current month, then the calendar is moved forward one month to label
        // the next-month link; the previous-month link starts hidden because the view opens on the
        // current month.
        calendar = Calendar.getInstance();
        monthTitleText.setText(monthTitleFormat.format(calendar.getTime()));
        calendar.add(Calendar.MONTH, 1);
        nextMonthText.setText(monthFormat.format(calendar.getTime()));
        prevMonthText.setVisibility(View.GONE);
        calendarView = (JHCalendar) findViewById(R.id.amj_calendar);
        calendarView.attachActivity(this);
        popupLayout = (LinearLayout) findViewById(R.id.ll_popup);
        morningText = (TextView) findViewById(R.id.amj_shangwu_tv);
        afternoonText = (TextView) findViewById(R.id.amj_xiawu_tv);
        eveningText = (TextView) findViewById(R.id.amj_wanshang_tv);
        morningLayout = (LinearLayout) findViewById(R.id.amj_llshangwu);
        afternoonLayout = (LinearLayout) findViewById(R.id.amj_llxiawu);
        eveningLayout = (LinearLayout) findViewById(R.id.amj_llwanshang);
        locationEdit = (EditText) findViewById(R.id.amj_didian_et);

        // The location field is prefilled from the first incoming entry only, when that entry has
        // a non-empty location.
        String currentLoc = null;
        if (originalSetting != null) {
            List<Appointmentss> apps = originalSetting.getAppointments();
            if (apps != null && apps.size() > 0) {
                currentLoc = apps.get(0).getWorkLocation();
                if (currentLoc != null && currentLoc.length() > 0) {
                    locationEdit.setText(currentLoc);
                }
            }
        }
        // With no location from the entries, the specialist detail is requested; its reply
        // (request code 6) fills the field in handleResult.
        if (locationEdit.getText() == null || locationEdit.getText().length() <= 0) {
            locationEdit.setText("");
            try {
                JsonObject jsonObject = new JsonObject();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("Id", CurrentUserCache.getCurrentUser()
                        .getProfile().getId());
                jsonObject.add("Body", jsonObject2);
                jsonObject.add("Header", MainActivity.headerJson);
                startRequest(6,
                        "", "https://service.example/AppApi2/api/Specialist/GetSpecialistDetail",
                        jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        morningLayout.setOnClickListener(this);
        afternoonLayout.setOnClickListener(this);
        eveningLayout.setOnClickListener(this);

        // 设置加号服务开/关
        addNumCheckBox.setOnCheckedChangeListener(new OpenAddNumCheckListener(this));
        saveButton.setOnClickListener(this);
        prevMonthText.setOnClickListener(new PrevMonthClickListener(this));
        nextMonthText.setOnClickListener(new NextMonthClickListener(this));
        locationEdit.setOnFocusChangeListener(new LocationFocusListener(this));
        amountLayout.setOnClickListener(new ClearDecimalClickListener(this));
        countLayout.setOnClickListener(new ShowInputClickListener(this));
        amountEdit.setOnClickListener(new ClearDecimalClickListener(this));
        amountEdit.setOnTouchListener(new AmountTouchListener(this));
        amountEdit.setOnFocusChangeListener(new JhfwFocusListener(this));
        amountEdit.addTextChangedListener(new DecimalTextWatcher(this));
        // initCalendar uses calendarView, popupLayout and originalSetting, so it must run after
        // the views above are found.
        initCalendar();
        // Fields start editable only when the switch is on.
        setEditable(addNumCheckBox.isChecked());
        gestureDetector = new GestureDetector(this, new JhfwGestureListener(this));

        // 如果当前日期为本月最后一天，那么设置下月为默认显示月。
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.DAY_OF_MONTH, cal2.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
            nextMonthText.performClick();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the gesture detector before normal dispatch, so gestures are seen
        // even when a child view consumes the event.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 发出网络请求保存加号费设置
     *
     * @param eventType 0 关闭加号服务，1 开启加号服务
     */
    final void submitAddNumSettings(int eventType) {
        // Sends the save request under code 1, so the reply arrives in handleResult case 1. An
        // eventType other than 0 or 1 leaves the placeholder element as the Body, and any
        // exception is printed with no request sent.
        try {
            JsonObject jsonObject = new JsonObject();
            JsonElement jsonElement = new SettingJsonElement(this);
            if (eventType == 0) {
                // With the switch off, the amount and count sent are the original ones (a 0 is
                // swapped for the original below), so the stored fee is kept.
                Double addNumAmount = 0.0d;
                uploadData.setOpenAddNum(0);
                Gson gson = new Gson();
                gson.toJsonTree(uploadData);
                if (amountEdit.getText() == null
                        || amountEdit.getText().length() == 0) {
                    addNumAmount = originalSetting.getAddNumAmount();
                }
                int addNumCount = 0;
                if (countEdit.getText() == null
                        || countEdit.getText().length() == 0) {
                    addNumCount = originalSetting.getAddNumCount();
                }
                // add原来应诊的时间段
                if (slotByDate.size() == 0) {
                    for (Appointmentss jdt : originalSetting.getAppointments()) {
                        Appointments at = new Appointments(jdt.getSpecialistId(), jdt.getAppointDate(),
                                jdt.getCanMorning(), jdt.getCanAfternoon(), jdt.getCanEvening(), jdt.getWorkLocation());
                        appointmentList.add(at);
                    }
                }
                if (addNumCount == 0) {
                    addNumCount = originalSetting.getAddNumCount();
                }
                if (addNumAmount == 0) {
                    addNumAmount = originalSetting.getAddNumAmount();
                }
                uploadData.setOpenAddNum(0);
                uploadData.setAddNumAmount(addNumAmount);
                uploadData.setAddNumCount(addNumCount);
                uploadData.setAppointments(appointmentList);
                jsonElement = new Gson().toJsonTree(uploadData);
            } else if (eventType == 1) {
                // With the switch on, both fields are sent exactly as typed; submitSettings has
                // already checked that they are not empty and that the count is not 0.
                int addNumCount = Integer.parseInt(countEdit.getText().toString());
                Double addNumAmount = Double.parseDouble(amountEdit.getText()
                        .toString());
                uploadData.setOpenAddNum(1);
                uploadData.setAddNumAmount(addNumAmount);
                uploadData.setAddNumCount(addNumCount);
                uploadData.setAppointments(appointmentList);
                jsonElement = new Gson().toJsonTree(uploadData);
            }
            jsonObject.add("Body", jsonElement);
            jsonObject.add("Header", MainActivity.headerJson);
            startRequest(1,
                    getString(R.string.progress_loading), "https://service.example/AppApi2/api/Specialist/SetDoctorAddNumSettings",
                    jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected final void handleResult(AsyncTaskMessage msg) {
        // Replies are told apart by request code, and only a reply with what == 1 is acted on.
        switch (msg.requestCode) {
            case 6:
                if (msg.what == 1) {
                    // The parsed detail also serves as the location fallback in
                    // addOrUpdateAppointment.
                    specialistDetail = JsonUtils.parseObject(msg.result, null, GrzlSpecialistDetail.class);
                    locationEdit.setText(specialistDetail.getWorkLocation());
                }
                break;
            case 1:
                if (msg.what == 1) {
                    // The success toast is chosen from savedSetting's open flag at the time the
                    // reply arrives.
                    if (savedSetting.getOpenAddNum() == 0) {
                        ToastUtils.show(getResources().getString(R.string.jh_szcg2));
                    } else if (savedSetting.getOpenAddNum() == 1) {
                        ToastUtils.show(getResources().getString(R.string.jh_szcg1));
                    }
                    saved = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // Marks today as selected, hides the slot popup, and builds the calendar marks and slot
        // labels from the incoming entries.
        currentDate = new Date();  // 默认选中当天
        calendarView.setSelectedDate(currentDate);
        popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in_1));
        popupLayout.setVisibility(View.GONE);
        List<String> calendarTimelist = new ArrayList<String>();
        AppLog2.log(TAG, "calendarTimelist.size():" + originalSetting.getAppointments().size());
        for (int i = 0; i < originalSetting.getAppointments().size(); i++) {
            Appointmentss jdt = originalSetting.getAppointments().get(i);
            // Entry dates are stored in seconds, so they are multiplied by 1000 for Date;
            // addOrUpdateAppointment divides by 1000 to go back.
            Date d = new Date(jdt.getAppointDate() * 1000L);  // 秒转成毫秒
            calendarTimelist.add(dateFormat.format(d));
            AppLog2.log(TAG, "ft.format(d):" + dateFormat.format(d));
            AppLog2.log(TAG, "jdt:" + jdt.toString());
            // Only the first flagged slot is labelled, in the order morning, afternoon, evening;
            // an entry with morning and evening both 1 shows "上午". An entry with no flag gets a
            // calendar mark but no slot label.
            if (jdt.getCanMorning() == 1)
                slotByDate.put(dateFormat.format(d), "上午");
            else if (jdt.getCanAfternoon() == 1) {
                slotByDate.put(dateFormat.format(d), "下午");
            } else if (jdt.getCanEvening() == 1) {
                slotByDate.put(dateFormat.format(d), "晚上");
            }
        }
        // The calendar receives the same slotByDate instance, so later edits to the map appear
        // after calendarView.refresh().
        calendarView.setSlotMap(slotByDate);
        calendarView.setSelectionLocked(false);
        calendarView.setMarkedDates(calendarTimelist);
        calendarView.setMarksVisible(true);
        calendarView.setOnTouchListener(new ParentDisallowTouchListener(this));
        calendarView.setOnDaySelectListener(new DaySelectListener(this));
    }


    /**
     * 提交设置，调用接口
     */
    final void submitSettings() {
        // Writing (0,0,0) only updates the selected day's location, or appends an entry with no
        // slots if that day has none. The switch-off path then submits without any field checks.
        addOrUpdateAppointment(0, 0, 0); // 新增 修改workLocation
        if (savedSetting.getOpenAddNum() == 0) {
            submitAddNumSettings(0);
        } else {
            if (amountEdit.getText() == null || amountEdit.getText().length() == 0) {
                ToastUtils.show(getString(R.string.tips1));
                return;
            }
            if (countEdit.getText() == null || countEdit.getText().length() == 0) {
                ToastUtils.show(getString(R.string.tips2));
                return;
            }
            // The checks run in order: fee, count, calendar selection, at least one mapped slot,
            // nonzero count, then a day left without a slot. The first failure shows its message
            // and stops the save.
            if (calendarView.getSelectedDates() == null || calendarView.getSelectedDates().size() == 0) {
                ToastUtils.show(getString(R.string.tips3));
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            } else if (slotByDate.size() == 0) {
                ToastUtils.show(getString(R.string.tips4));
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            } else {
                int addNumCount = Integer.parseInt(countEdit.getText().toString());
                Double addNumAmount = Double.valueOf(Double.parseDouble(amountEdit.getText().toString()));
                if (addNumCount == 0) {
                    ToastUtils.show("加号人数不能为0");
                    return;
                }
                // A selected day without a slot stops the save and opens a dialog whose listener
                // handles the choice to continue.
                if (!slotSelected) {
                    ToastUtils.show("请在下方选择时间段！");
                    DialogUtils2.showTelDialogNoCancel(this,
                            "日期：" + selectedDate + "未设置出诊时间。继续提交将忽略该日期。",
                            new ConfirmDialogListener(this)
                    );
                    return;
                }
                submitAddNumSettings(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three slot buttons act alike: they mark only the pressed label, store that slot for
        // selectedDate in slotByDate, redraw the calendar, and write flags with only that slot set
        // to 1 into appointmentList.
        switch (v.getId()) {
            case R.id.bar_right_btn2: {   // 点击保存
                onSaveClicked();
            }
            break;
            case R.id.amj_llshangwu:  // 上午
                clearSlotDrawables();
                morningText.setCompoundDrawables(checkedDrawable, null, null, null);
                if (slotByDate.get(selectedDate) != null) {
                    slotByDate.remove(selectedDate);
                }
                slotByDate.put(selectedDate, "上午");
                calendarView.refresh();
                slotSelected = true;
                addOrUpdateAppointment(1, 0, 0);
                break;
            case R.id.amj_llxiawu:  // 下午
                clearSlotDrawables();
                afternoonText.setCompoundDrawables(checkedDrawable, null, null, null);
                if (slotByDate.get(selectedDate) != null) {
                    slotByDate.remove(selectedDate);
                }
                slotByDate.put(selectedDate, "下午");
                calendarView.refresh();
                slotSelected = true;
                addOrUpdateAppointment(0, 1, 0);
                break;
            case R.id.amj_llwanshang:   // 晚上
                clearSlotDrawables();
                eveningText.setCompoundDrawables(checkedDrawable, null, null, null);
                if (slotByDate.get(selectedDate) != null) {
                    slotByDate.remove(selectedDate);
                }
                slotByDate.put(selectedDate, "晚上");
                calendarView.refresh();
                slotSelected = true;
                addOrUpdateAppointment(0, 0, 1);
                break;
            case R.id.image_back:   // 点击返回按钮
                onBackClicked();
                break;
            default:
                break;
        }
    }

    /**
     * 新增或者更改对象方法
     */
    final void addOrUpdateAppointment(int canMorning, int canAfternoon, int canEvening) {
        // Finds the appointmentList entry whose formatted date matches selectedDate and updates
        // it; when none matches, it appends a new entry for doctorId.
        if (!slotSelected || selectedDate == null) {
            return;
        }
        AppLog2.log(TAG, "增加或者更改对象方法进入");
        // The location field wins when it has text. Otherwise the location from specialistDetail
        // is used and also written back into the field.
        String lastLocation = "";
        if (locationEdit.getText() != null && locationEdit.getText().toString() != null && locationEdit.getText().toString().length() > 0) {
            lastLocation = locationEdit.getText().toString().trim();
        }
        if (lastLocation == null || lastLocation.trim().length() <= 0) {
            lastLocation = specialistDetail.getWorkLocation();
            locationEdit.setText(specialistDetail.getWorkLocation());
        }
        for (int i = 0; i < appointmentList.size(); i++) {
            Appointments at = appointmentList.get(i);
            Date d = new Date(at.getAppointDate() * 1000L);  // 秒转成毫秒
            String dtf = dateFormat.format(d);
            if (selectedDate.endsWith(dtf)) {
                // Equal flags, as in the (0,0,0) call from submitSettings, mean "location only";
                // the slot buttons pass one 1 and two 0s, for example (0,1,0), which replaces all
                // three flags.
                if (canMorning == canAfternoon && canAfternoon == canEvening) { // 三者相同时只更新地点
                    appointmentList.get(i).setWorkLocation(lastLocation);
                } else {
                    appointmentList.get(i).setCanMorning(canMorning);
                    appointmentList.get(i).setCanAfternoon(canAfternoon);
                    appointmentList.get(i).setCanEvening(canEvening);
                    appointmentList.get(i).setWorkLocation(lastLocation);
                }
                AppLog2.log(TAG, "更改对象方法执行完毕");
                return;
            }
        }
        // When parsing fails, the entry falls back to the current time.
        Date selDate = new Date();
        try {
            selDate = dateFormat.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds are divided by 1000 to match the seconds used by existing entries.
        Appointments at = new Appointments(doctorId, (selDate.getTime() / 1000),
                canMorning, canAfternoon, canEvening, lastLocation);
        appointmentList.add(at);
        AppLog2.log(TAG, "增加对象方法执行完毕");
    }

    /**
     * 清除时间段的选中标记
     */
    final void clearSlotDrawables() {
        // Removes the check mark from all three slot labels, so a slot handler can then mark just
        // one.
        morningText.setCompoundDrawables(null, null, null, null);
        afternoonText.setCompoundDrawables(null, null, null, null);
        eveningText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 设置全部控件可编辑/只读
     *
     * @param editable
     */
    final void setEditable(Boolean editable) {
        // Switches focus and click handling of the fee, count, month links, slot controls and
        // location field together, and records the state in the editable field.
        amountEdit.setFocusable(editable);
        amountEdit.setFocusableInTouchMode(editable);
        countEdit.setFocusable(editable);
        countEdit.setFocusableInTouchMode(editable);
        prevMonthText.setFocusable(editable);
        monthTitleText.setFocusable(editable);
        nextMonthText.setFocusable(editable);
        morningText.setFocusable(editable);
        afternoonText.setFocusable(editable);
        eveningText.setFocusable(editable);
        locationEdit.setFocusable(editable);
        locationEdit.setFocusableInTouchMode(editable);
        amountLayout.setFocusable(editable);
        countLayout.setFocusable(editable);
        amountLayout.setClickable(editable);
        countLayout.setClickable(editable);
        morningLayout.setClickable(editable);
        afternoonLayout.setClickable(editable);
        eveningLayout.setClickable(editable);
        amountEdit.setClickable(editable);
        countEdit.setClickable(editable);
        prevMonthText.setClickable(editable);
        monthTitleText.setClickable(editable);
        nextMonthText.setClickable(editable);
        morningText.setClickable(editable);
        afternoonText.setClickable(editable);
        eveningText.setClickable(editable);
        locationEdit.setClickable(editable);
        this.editable = editable;
    }

    /**
     * 点击保存按钮
     */
    final void onSaveClicked() {
        // A blank fee or a lone "." is rejected before parsing, since "." alone would make
        // parseDouble throw.
        if (StringUtils.isBlank(amountEdit.getText().toString().trim()) || ".".equals(amountEdit.getText().toString().trim())) {  // 加号费为空
            ToastUtils.show(R.string.jebnwk);
        } else {
            double amount = Double.parseDouble(amountEdit.getText().toString().trim());
            // The fee must lie in 0..10000, so 10000 passes and 10000.5 is rejected.
            if (amount < 0 || amount > 10000) {
                ToastUtils.show(R.string.jiahaojefw);
                return;
            } else if (Double.valueOf(amountEdit.getText().toString().trim()) == 0 && savedSetting.getOpenAddNum() == 1) {
                DialogUtils2.showConfirmDialog(context,
                        getResources().getString(R.string.sy_jhmz),
                        getResources().getString(R.string.ts),
                        new ConfirmCancelDialogListener(this)
                );
            } else {
                submitSettings();
            }
        }
    }


    /**
     * 点击返回按钮
     */
    private void onBackClicked() {
        // Blank fee or count fields block leaving with a message; otherwise the current values are
        // compared with the onCreate snapshot.
        if (StringUtils.isBlank(amountEdit.getText().toString().trim()) || ".".equals(amountEdit.getText().toString().trim())) {  // 加号费为空
            ToastUtils.show(R.string.jebnwk);
        } else if (StringUtils.isBlank(countEdit.getText().toString().trim())) {  // 加号人数为空
            ToastUtils.show(R.string.tips2);
        } else {
            int addNumCount = Integer.parseInt(countEdit.getText().toString());
            Double addNumAmount = Double.valueOf(Double.parseDouble(amountEdit.getText().toString()));
            // The checkbox gives the current switch as 1 or 0, in the same form as
            // originalOpenAddNum.
            int yuanshi = addNumCheckBox.isChecked() ? 1 : 0;// 当前加号开关状态
            if (yuanshi != originalOpenAddNum) {
                changed = true;
            }
            // The boxed amount is unboxed and compared by value, so a field showing "12.0" against
            // an original of 12 counts as unchanged.
            if (addNumAmount != originalAddNumAmount) {
                changed = true;
            }
            if (addNumCount != originalAddNumCount) {
                changed = true;
            }
            // After a successful save the screen always closes; otherwise a change found now or in
            // an earlier back press opens the save-or-discard dialog.
            if (saved) {
                onBackPressed();
            } else {
                if (changed) {// 提示是否保存、放弃
                    DialogUtils2.showCustomDialog(this, getString(R.string.ts),
                            getString(R.string.tips_modify_save), getString(R.string.shi),
                            getString(R.string.fou), new MenuChoiceListener(this));
                } else {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * 隐藏输入法
     */
    final void hideInput() {
        // Hides the soft keyboard only when some view has focus, since the window token is taken
        // from that view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the previous-month link found in onCreate; getNextMonthText below does the same for
     * the next-month link.
     */
    public final TextView getPrevMonthText() {
        return prevMonthText;
    }


    public final TextView getNextMonthText() {
        return nextMonthText;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same checks as the title-bar back button; only other keys are
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClicked();
            // Returning true consumes the key, so the screen closes only through onBackPressed in
            // onBackClicked.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
