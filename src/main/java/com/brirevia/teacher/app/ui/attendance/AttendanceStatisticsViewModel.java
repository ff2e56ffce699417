package com.brirevia.teacher.app.ui.attendance;

import android.databinding.ObservableField;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.api.Api;
import com.brirevia.teacher.app.api.DataReduceLiveData;
import com.brirevia.teacher.app.api.Params;
import com.brirevia.teacher.app.base.BaseBean;
import com.brirevia.teacher.app.base.BaseViewModel;
import com.brirevia.teacher.app.bean.AttendanceStatisticsBean;
import com.brirevia.teacher.app.widget.calendarview.utils.CalendarUtil;

import java.util.HashMap;

/**
 * Attendance counts of one class, teacher or student over a period. The period is the one
 * AttendanceStatisticsIntervalActivity returns: ptime "w" week, "m" month, "s" semester, with its
 * section and year; it starts at the last week.
 */
public class AttendanceStatisticsViewModel extends BaseViewModel {

    /**
     * AttendanceStatisticsActivity.TYPE_CLASS, TYPE_TEACHER or TYPE_STUDENT.
     */
    public final ObservableField<Integer> type = new ObservableField<>(AttendanceStatisticsActivity.TYPE_CLASS);
    /**
     * The class id for a class, otherwise the person's number (s_num).
     */
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> ptime = new ObservableField<>("w");
    public final ObservableField<String> section = new ObservableField<>("0");
    public final ObservableField<String> year = new ObservableField<>(String.valueOf(CalendarUtil.getCurrentDate()[0]));

    public final DataReduceLiveData<BaseBean<AttendanceStatisticsBean>> statisticsLiveData = new DataReduceLiveData<>();

    public void getStatistics() {
        boolean byClass = type.get() == AttendanceStatisticsActivity.TYPE_CLASS;
        HashMap<String, String> params = Params.newParams()
                .put("token", AccountHelper.getToken())
                .put("mid", AccountHelper.getUserId())
                .put("type", type.get())
                .put(byClass ? "class_id" : "s_num", id.get())
                .put("ptime", ptime.get())
                .put("section", section.get())
                .put("year", year.get())
                .params();
        Api.getDataService().timeStatistics(params).subscribe(statisticsLiveData);
    }
}
