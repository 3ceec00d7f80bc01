package com.calvovo.module_month.bean;

import com.calvovo.lib_qccommon.model.mestruation.MensesDay;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.module_month.widget.AddItemCallBack;
import com.necer.ncalendar.model.Lunar;
import com.necer.ncalendar.model.festival.BirthdayBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;

import java.util.List;

import org.joda.time.DateTime;

public class MonthlyBaseHolderBean {

    /**
     * Every field is public and mutable, so callers read and change them directly, and nothing
     * here checks any of them for null.
     */
    public int position;
    public DateTime solar;
    public Lunar lunar;
    public RestdayBean restday;
    public HolidayBean holiday;
    public BirthdayBean birthday;
    public MensesDay mensesDay;
    public List<ScheduleModel> scheduleModels;//当天待办数据
    public MonthlyBean.TodoBean bean;
    public AddItemCallBack callBack;


    public MonthlyBaseHolderBean(int position, DateTime solar, Lunar lunar,
                                 RestdayBean restday, HolidayBean holiday, BirthdayBean birthday,MensesDay mensesDay, List<ScheduleModel> scheduleModels, MonthlyBean.TodoBean bean, AddItemCallBack callBack) {
        this.position = position;
        this.solar = solar;
        this.lunar = lunar;
        this.restday = restday;
        this.holiday = holiday;
        this.birthday = birthday;
        this.mensesDay = mensesDay;
        this.scheduleModels = scheduleModels;
        this.bean = bean;this.callBack=callBack;
    }

    /**
     * Leaves every reference null and position 0, so callers must fill in the fields before use.
     */
    public MonthlyBaseHolderBean() {

    }

}
