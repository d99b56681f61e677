/*
 * Full-screen popup for editing a list of DateModel entries, each a day in seconds since the epoch
 * with a time slot and a work location. Construction wires the views, turns each entry into a
 * yyyy-MM-dd key, marks those days on the JHCalendar and records each day's slot label in
 * timeSlots. Tapping a slot row updates timeSlots, refreshes the calendar and calls
 * updateDateTime, which edits the entry for selectedDate or appends a new one; focus changes on
 * the location field call it as well. The entries live in the caller's own list, which
 * BackClickListener hands back to the activity.
 */
package com.soldenia.specialist.ui.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.DateModel;
import com.soldenia.specialist.ui.JHCalendar;
import com.soldenia.specialist.ui.JhTimeUpdateActivity;
import com.soldenia.specialist.ui.view.fab.FloatButton;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyTimePopupWindow extends PopupWindow implements View.OnClickListener {

    static final String TAG = ModifyTimePopupWindow.class.getSimpleName().toString();
    JhTimeUpdateActivity activity;
    TextView afternoonText;
    JHCalendar calendar;
    Calendar currentCalendar;
    TextView currentMonthView;
    TextView eveningText;
    LinearLayout popupLayout;
    TextView morningText;
    TextView nextMonthView;
    TextView prevMonthView;
    private Button finishButton;
    private LinearLayout afternoonLayout;
    private Drawable checkDrawable;
    private View contentView;
    private EditText locationEdit;
    private LinearLayout morningLayout;
    private LinearLayout eveningLayout;
    private ScrollView scrollView;
    private GestureDetector gestureDetector;
    private TextView titleView;
    /**
     * Expected in yyyy-MM-dd form: updateDateTime parses it with dateFormat and matches entries
     * against it by suffix, and timeSlots is keyed by it.
     */
    String selectedDate = null;
    /**
     * This initial list is replaced by the constructor's argument.
     */
    List<DateModel> dates = new ArrayList();
    SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Maps a yyyy-MM-dd day to the label string for its slot.
     */
    Map<String, String> timeSlots = new HashMap();
    /**
     * Starts true and is set true again on every slot tap; updateDateTime does nothing while it is
     * false.
     */
    Boolean isEditing = true;
    private String location = "";
    private String extraOne = "";
    private String extraTwo = "";
    private LayoutInflater inflater;

    /**
     * dates and location must be assigned before initViews, which reads both. The list is kept by
     * reference, so every edit made here changes the caller's list.
     */
    public ModifyTimePopupWindow(JhTimeUpdateActivity activity, List<DateModel> dateModelLists, String location) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.contentView = this.inflater.inflate(R.layout.activity_xgsj_dialog, null);
        this.dates = dateModelLists;
        this.location = location;
        initViews();
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.bottomDialog);
        setBackgroundDrawable(new ColorDrawable(-1342177280));
        this.gestureDetector = new GestureDetector(this.activity, new DateGestureListener(this));
        Calendar today = Calendar.getInstance();
        Calendar lastDay = Calendar.getInstance();
        // lastDay becomes the last day of the current month.
        lastDay.set(Calendar.DATE, lastDay.getActualMaximum(Calendar.DATE));
        // Comparing only the day of the month is enough because both calendars are in the current
        // month. On the month's last day, for example the 30th of a 30-day month, the next-month
        // label is clicked programmatically, which runs the listener initViews attached to it.
        if (today.get(Calendar.DATE) == lastDay.get(Calendar.DATE)) {
            this.nextMonthView.performClick();
        }
    }

    private void initViews() {
        View backButton = this.contentView.findViewById(R.id.image_back);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        TextView titleView = (TextView) this.contentView.findViewById(R.id.bar_title);
        if (titleView != null) {
            titleView.setText(this.activity.getResources().getString(R.string.xgsj));
        }

        FloatButton floatButton = (FloatButton) this.contentView.findViewById(R.id.bar_right_btn);
        if (floatButton != null) {
            floatButton.setVisibility(View.GONE);
        }
        this.scrollView = (ScrollView) this.contentView.findViewById(R.id.ll_cengone);
        this.prevMonthView = (TextView) this.contentView.findViewById(R.id.axd_calendar_left);
        this.currentMonthView = (TextView) this.contentView.findViewById(R.id.axd_calendar_center);
        this.nextMonthView = (TextView) this.contentView.findViewById(R.id.axd_calendar_right);
        this.currentCalendar = Calendar.getInstance();
        this.currentMonthView.setText(this.yearMonthFormat.format(this.currentCalendar.getTime()));
        // currentCalendar is left one month ahead of today so the right label names next month.
        this.currentCalendar.add(Calendar.MONTH, 1);
        this.nextMonthView.setText(this.monthFormat.format(this.currentCalendar.getTime()));
        this.prevMonthView.setVisibility(View.GONE);
        this.calendar = (JHCalendar) this.contentView.findViewById(R.id.popupwindow_calendar);
        this.calendar.setSelectionEnabled(Boolean.valueOf(true));
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv);
        this.popupLayout = (LinearLayout) this.contentView.findViewById(R.id.ll_popup);
        this.morningLayout = (LinearLayout) this.contentView.findViewById(R.id.llshangwu);
        this.afternoonLayout = (LinearLayout) this.contentView.findViewById(R.id.llxiawu);
        this.eveningLayout = (LinearLayout) this.contentView.findViewById(R.id.llwanshang);
        this.morningText = (TextView) this.contentView.findViewById(R.id.iv_shangwu);
        this.afternoonText = (TextView) this.contentView.findViewById(R.id.iv_xiawu);
        this.eveningText = (TextView) this.contentView.findViewById(R.id.iv_wanshang);
        this.locationEdit = (EditText) this.contentView.findViewById(R.id.amj_didian_et);
        // location can be null because the constructor overwrote the "" default with its argument;
        // in that case the field keeps its layout text.
        if (this.location != null) {
            this.locationEdit.setText(this.location);
        }
        this.locationEdit.setOnFocusChangeListener(new DateLocationFocusListener(this));
        this.morningLayout.setOnClickListener(this);
        this.afternoonLayout.setOnClickListener(this);
        this.eveningLayout.setOnClickListener(this);
        update();
        List<String> timeList = new ArrayList();
        // Each entry's date is in seconds and is multiplied by 1000 for Date. Its yyyy-MM-dd text
        // is both a marked date and the timeSlots key. Two entries on the same day put that day
        // into timeList twice, and the later entry's label replaces the earlier one in timeSlots.
        // A slot matching none of the three constants marks the day but gives it no label.
        for (int k = 0; k < this.dates.size(); k++) {
            DateModel d = this.dates.get(k);
            Date date = new Date(d.getDate().longValue() * 1000);
            timeList.add(this.dateFormat.format(date));
            AppLog2.log(TAG, "ft.format(d):" + this.dateFormat.format(date));
            AppLog2.log(TAG, "jdt:" + d.toString());
            if (d.getTime() == DateModel.MORNING) {
                this.timeSlots.put(this.dateFormat.format(date), "上午");
            } else if (d.getTime() == DateModel.AFTERNOON) {
                this.timeSlots.put(this.dateFormat.format(date), "下午");
            } else if (d.getTime() == DateModel.EVENING) {
                this.timeSlots.put(this.dateFormat.format(date), "晚上");
            }
        }
        // This is the same map object that onClick later edits before calling calendar.refresh.
        this.calendar.setTimeSlots(this.timeSlots);
        this.calendar.setReadOnly(Boolean.valueOf(false));
        this.calendar.setMarkedDates(timeList);
        this.calendar.setOnDateClickListener(new CalendarDateClickListener(this));
        this.finishButton = (Button) this.contentView.findViewById(R.id.btn_finish);
        this.finishButton.setOnClickListener(new FinishClickListener(this));
        this.prevMonthView.setOnClickListener(new PrevMonthClickListener(this));
        this.nextMonthView.setOnClickListener(new NextMonthClickListener(this));
    }

    /**
     * Applies a slot choice to the day in selectedDate. Each flag is 1 for the chosen slot and 0
     * otherwise, and nothing happens unless editing is on and a date is selected. The first entry
     * whose yyyy-MM-dd text is a suffix of selectedDate is edited in place and the method returns;
     * if no entry matches, selectedDate is parsed and a new entry is appended.
     */
    final void updateDateTime(int morning, int afternoon, int evening) {
        if ((this.isEditing) && (this.selectedDate != null)) {
            AppLog2.log(TAG, "增加或者更改对象方法进入");
            String workLocation = "";
            // A missing or empty location is stored as an empty string; any other text is trimmed.
            if ((this.locationEdit.getText() != null) && (this.locationEdit.getText().toString() != null) && (this.locationEdit.getText().toString().length() > 0)) {
                workLocation = this.locationEdit.getText().toString().trim();
            }
            int j = 0;
            while (j < this.dates.size()) {
                DateModel model = this.dates.get(j);
                Date day = new Date(model.getDate() * 1000L);
                String dayText = this.dateFormat.format(day);
                if (this.selectedDate.endsWith(dayText)) {
                    // When all flags are equal, as in the (0, 0, 0) call, the existing slot is
                    // kept and only the location changes. With (0, 1, 0), morning differs from
                    // afternoon, the morning test fails and the afternoon test sets AFTERNOON.
                    if ((morning != afternoon) || (afternoon != evening)) {
                        if (morning == 1) {
                            model.setTime(DateModel.MORNING);
                        } else if (afternoon == 1) {
                            model.setTime(DateModel.AFTERNOON);
                        } else if (evening == 1) {
                            model.setTime(DateModel.EVENING);
                        }
                    }
                    model.setWorkLocation(workLocation);
                    AppLog2.log(TAG, "更改对象方法执行完毕");
                    return;
                }
                j++;
            }
            // Reached only when no entry matches; slot stays 0 unless one of the flags is 1.
            int slot = 0;
            Date date = new Date();
            try {
                date = this.dateFormat.parse(this.selectedDate);
                if (morning == 1) {
                    slot = DateModel.MORNING;
                } else if (afternoon == 1) {
                    slot = DateModel.AFTERNOON;
                } else if (evening == 1) {
                    slot = DateModel.EVENING;
                }
                // getTime is in milliseconds, so it is divided by 1000 to match the seconds the
                // entries hold. The parsed day is midnight in the default time zone.
                DateModel dateModel = new DateModel(Long.valueOf(date.getTime() / 1000L), slot, workLocation);
                this.dates.add(dateModel);
                AppLog2.log(TAG, "增加对象方法执行完毕");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Shows a toast and returns false when no date has been chosen yet.
    final boolean hasDates() {
        // A null list is treated the same as an empty one.
        if (this.dates != null && this.dates.size() > 0) {
            return true;
        }
        ToastUtils.show(this.activity.getResources().getString(R.string.qxzrq));
        return false;
    }

    /**
     * Every slot row follows the same steps. resetTimeOptions runs first because it loads
     * checkDrawable, which the next setCompoundDrawables call uses. The tapped label then gets the
     * check, the day's label in timeSlots is replaced and the calendar is refreshed. Finally
     * updateDateTime saves the choice with the matching one-hot flags.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.llshangwu:
                resetTimeOptions();
                morningText.setCompoundDrawables(this.checkDrawable, null, null, null);
                // HashMap accepts a null key, so with no date selected the label is stored under
                // null and updateDateTime returns without touching dates.
                if (this.timeSlots.get(this.selectedDate) != null) {
                    this.timeSlots.remove(this.selectedDate);
                }
                this.timeSlots.put(this.selectedDate, "上午");
                this.calendar.refresh();
                this.isEditing = true;
                updateDateTime(1, 0, 0);
                break;
            case R.id.llxiawu:
                resetTimeOptions();
                this.afternoonText.setCompoundDrawables(this.checkDrawable, null, null, null);
                if (this.timeSlots.get(this.selectedDate) != null) {
                    this.timeSlots.remove(this.selectedDate);
                }
                this.timeSlots.put(this.selectedDate, "下午");
                this.calendar.refresh();
                this.isEditing = true;
                updateDateTime(0, 1, 0);
                break;
                case R.id.llwanshang:
                    resetTimeOptions();
                    this.eveningText.setCompoundDrawables(this.checkDrawable, null, null, null);
                    if (this.timeSlots.get(this.selectedDate) != null) {
                        this.timeSlots.remove(this.selectedDate);
                    }
                    this.timeSlots.put(this.selectedDate, "晚上");
                    this.calendar.refresh();
                    this.isEditing = true;
                    updateDateTime(0, 0, 1);
        }
    }

    /**
     * Returns all three slot rows to unmarked, empty and clickable, and reloads the check
     * drawable. setBounds is required because setCompoundDrawables draws a drawable at its current
     * bounds, and without bounds the icon would have zero size.
     */
    private void resetTimeOptions() {
        this.checkDrawable = this.activity.getResources().getDrawable(R.drawable.duihaowenzhen);
        this.checkDrawable.setBounds(0, 0, this.checkDrawable.getMinimumWidth(), this.checkDrawable.getMinimumHeight());
        this.morningText.setCompoundDrawables(null, null, null, null);
        this.afternoonText.setCompoundDrawables(null, null, null, null);
        this.eveningText.setCompoundDrawables(null, null, null, null);
        this.morningText.setText("");
        this.afternoonText.setText("");
        this.eveningText.setText("");
        this.morningLayout.setClickable(true);
        this.afternoonLayout.setClickable(true);
        this.eveningLayout.setClickable(true);
    }

    /**
     * Removes only the check icons; unlike resetTimeOptions, it keeps the label texts and the
     * clickable state and loads no drawable.
     */
    final void clearTimeMarks() {
        this.morningText.setCompoundDrawables(null, null, null, null);
        this.afternoonText.setCompoundDrawables(null, null, null, null);
        this.eveningText.setCompoundDrawables(null, null, null, null);
    }

    public final TextView getPrevMonthView() {
        return this.prevMonthView;
    }

    public final TextView getNextMonthView() {
        return nextMonthView;
    }

    /**
     * Touch events have to be passed to this detector's onTouchEvent before any fling can reach
     * the calendar.
     */
    public final GestureDetector getGestureDetector() {
        return gestureDetector;
    }
}
