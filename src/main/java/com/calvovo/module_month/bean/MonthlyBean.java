package com.calvovo.module_month.bean;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.mestruation.MensesDay;
import com.necer.ncalendar.model.festival.BirthdayBean;
import com.necer.ncalendar.model.festival.HolidayBean;
import com.necer.ncalendar.model.festival.RestdayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthlyBean implements NotProGuard {

    /**
     * Each list and its map are set separately; nothing here keeps restdaylist and restdayMap, or
     * any other pair, in step.
     */
    private List<RestdayBean> restdaylist;
    private List<HolidayBean> holidaylist;
    private List<com.necer.ncalendar.model.festival.BirthdayBean> birthlist;

    private List<TodoBean> todolist;

    private HashMap<String, RestdayBean> restdayMap;// "2018-01-29":{第一个假期的假期说明}
    private HashMap<String, HolidayBean> holidayMap;// "2018-01-29":{某个节日的说明},
    private HashMap<String, com.necer.ncalendar.model.festival.BirthdayBean> birthdayMap;// "2018-01-29":{某个生日的说明},

    /**
     * Only this map starts out empty; every other collection is null until its setter runs, so
     * readers must check them for null.
     */
    private Map<String,List<ScheduleEntity>> weeksTodoMap=new HashMap<>();

    private HashMap<String, TodoBean> todoMap;// "2018-01-29":{待办的数据},

    private HashMap<String, MensesDay> mensesDayMap;

    public List<RestdayBean> getRestdaylist() {
        return restdaylist;
    }

    public void setRestdaylist(List<RestdayBean> restdaylist) {
        this.restdaylist = restdaylist;
    }

    public List<HolidayBean> getHolidaylist() {
        return holidaylist;
    }

    public void setHolidaylist(List<HolidayBean> holidaylist) {
        this.holidaylist = holidaylist;
    }

    public List<com.necer.ncalendar.model.festival.BirthdayBean> getBirthlist() {
        return birthlist;
    }

    public void setBirthlist(List<com.necer.ncalendar.model.festival.BirthdayBean> birthlist) {
        this.birthlist = birthlist;
    }

    public List<TodoBean> getTodolist() {
        return todolist;
    }

    public void setTodolist(List<TodoBean> todolist) {
        this.todolist = todolist;
    }

    public HashMap<String, RestdayBean> getRestdayMap() {
        return restdayMap;
    }

    public void setRestdayMap(HashMap<String, RestdayBean> restdayMap) {
        this.restdayMap = restdayMap;
    }

    public HashMap<String, HolidayBean> getHolidayMap() {
        return holidayMap;
    }

    public void setHolidayMap(HashMap<String, HolidayBean> holidayMap) {
        this.holidayMap = holidayMap;
    }

    public HashMap<String, com.necer.ncalendar.model.festival.BirthdayBean> getBirthdayMap() {
        return birthdayMap;
    }

    public void setBirthdayMap(HashMap<String, com.necer.ncalendar.model.festival.BirthdayBean> birthdayMap) {
        this.birthdayMap = birthdayMap;
    }

    public HashMap<String, TodoBean> getTodoMap() {
        return todoMap;
    }

    public void setTodoMap(HashMap<String, TodoBean> todoMap) {
        this.todoMap = todoMap;
    }

    public HashMap<String, MensesDay> getMensesDayMap() {
        return mensesDayMap;
    }

    public void setMensesDayMap(HashMap<String, MensesDay> mensesDayMap) {
        this.mensesDayMap = mensesDayMap;
    }

    /**
     * Returns the live map, so any change a caller makes also shows up in this bean.
     */
    public Map<String, List<ScheduleEntity>> getWeeksTodoMap() {
        return weeksTodoMap;
    }

    public void setWeeksTodoMap(Map<String, List<ScheduleEntity>> weeksTodoMap) {
        this.weeksTodoMap = weeksTodoMap;
    }

    /**
     * Includes every field except weeksTodoMap; for a full month it formats each list and map in
     * full.
     */
    @Override
    public String toString() {


        return "MonthlyBean{" +
                "restdaylist=" + restdaylist +
                ", holidaylist=" + holidaylist +
                ", birthlist=" + birthlist +
                ", todolist=" + todolist +
                ", restdayMap=" + restdayMap +
                ", holidayMap=" + holidayMap +
                ", birthdayMap=" + birthdayMap +
                ", todoMap=" + todoMap +
                ", mensesDayMap=" + mensesDayMap +
                '}';
    }


    public static class TodoBean implements NotProGuard{
        private String day;

        private String animateKey ;
        private List<ScheduleEntity> todo;

        /**
         * animateKey stays null when this constructor is used.
         */
        public TodoBean(String day, List<ScheduleEntity> todo) {
            this.day = day;
            this.todo = todo;
        }

        public TodoBean() {
        }

        public String getAnimateKey() {
            return animateKey;
        }

        public void setAnimateKey(String animateKey) {
            this.animateKey = animateKey;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<ScheduleEntity> getTodo() {
            return todo;
        }

        public void setTodo(List<ScheduleEntity> todo) {
            this.todo = todo;
        }
    }
}
