/*
 * Handles taps on calendar days while the screen is editable. A tap on a day from a neighbouring
 * month turns the calendar page. Otherwise it either removes a day's existing mark and its
 * appointment, or selects the day and opens the time-slot popup.
 */
package com.soldenia.specialist.ui;

import android.view.View;

import com.soldenia.specialist.domain.Appointments;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.ToastUtils;

import java.util.Date;

/**
 * 日期选择监听器
 */
final class DaySelectListener implements JHCalendar.OnDaySelectedListener {
	final MySettingJhfwActivity activity;

	DaySelectListener(MySettingJhfwActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDaySelected(String day) {
		// A locked screen ignores taps, so nothing is marked changed.
		if (activity.editable) {
			activity.changed = true;
			activity.hideInput();
			activity.clearSlotDrawables();
			// 区分日期是上个月而产生的错误
			int date = Integer.parseInt(day.substring(
					day.indexOf("-") + 1,
					day.lastIndexOf("-")));

			// The difference is −11 across the year wrap: with the calendar on month 1 and a day
			// in month 12, 1 − 12 = −11, so the calendar pages back.
			if (activity.calendarView.getMonth() - date == 1
					|| activity.calendarView.getMonth() - date == -11) {
				activity.calendarView.previousMonth();
			} else if (date - activity.calendarView.getMonth() == 1
					|| date - activity.calendarView.getMonth() == -11) {
				activity.calendarView.nextMonth();
			} else {
				// 判断选中的加号是否合法
				if (activity.slotSelected != true) {
					// Shows a toast. slotSelected is cleared at the end of this method, so every
					// later tap here gets the toast until it is set true again.
					ToastUtils.show("\u8bf7\u5728\u4e0b\u65b9\u9009\u62e9\u65f6\u95f4\u6bb5\uff01");
				} else
				{
					// 点击的日历是否出现了"加号"图标，如果出现了
					if ( activity . calendarView . getMarkedDays () . get ( day ) != null )
					{

						// The mark and its slot entry are both dropped, keeping the two maps in
						// step.
						activity . calendarView . getMarkedDays () . remove ( day );
						activity.slotByDate.remove(day);
						// 移除这条删掉的记录
						for ( int i = 0 ; i < activity.appointmentList.size () ; i++ )
						{
							Appointments appointment = activity.appointmentList.get (i);
							// 时间戳转时间
							Date date1 = new Date (
									appointment.getAppointDate () * 1000L );
							// 判断选中的是否和链表中的数据是同一天
							if ( day .endsWith ( activity.dateFormat .format ( date1 )))
							{
								// 是则移除
								activity.appointmentList.remove (i);
								AppLog2.log(MySettingJhfwActivity.TAG, "\u79fb\u9664\u5bf9\u8c61\u65b9\u6cd5\u6267\u884c\u5b8c\u6bd5");
								// The break removes only the first appointment on that day and
								// stops before the removal shifts later indexes.
								break;
							}
						}

						activity.calendarView .refresh ();
						activity.popupLayout .setVisibility ( View. GONE );
						activity.selectedDate = null;
						activity.slotSelected = true;
						return;
					}
					else
					{
						activity.selectedDate = day;
						// 设置为选中的小View
						activity.calendarView . selectDay ( day ) ;
						activity.popupLayout .setVisibility ( View.VISIBLE );
						activity.slotSelected = false;
					}
				}
			}
		}
	}

}
