/*
 * Describes one day's habit state: whether all habits are finished, whether the data is example
 * data, and the habits grouped by the period in which they were finished. Each
 * FinishPeriodListBean pairs one period label with its habit list.
 */
package com.calvovo.module_habit.bean;

import com.calvovo.lib_qccommon.model.habit.HabitBean;

import java.util.List;

public class HabitDayBean {


    private boolean allHabitFinish;
    private boolean exampleData;
    private List<FinishPeriodListBean> finishPeriodList;


    public boolean isAllHabitFinish() {
        return allHabitFinish;
    }

    public void setAllHabitFinish(boolean allHabitFinish) {
        this.allHabitFinish = allHabitFinish;
    }

    public boolean isExampleData() {
        return exampleData;
    }

    public void setExampleData(boolean exampleData) {
        this.exampleData = exampleData;
    }

    public List<FinishPeriodListBean> getFinishPeriodList() {
        return finishPeriodList;
    }

    public void setFinishPeriodList(List<FinishPeriodListBean> finishPeriodList) {
        this.finishPeriodList = finishPeriodList;
    }



    /**
     * Groups habits under one finishPeriod string; the period stays text, so any ordering or
     * parsing of it is up to the caller.
     */
    public static class FinishPeriodListBean {

        private String finishPeriod;
        private List<HabitBean> habitList;

        public String getFinishPeriod() {
            return finishPeriod;
        }

        public void setFinishPeriod(String finishPeriod) {
            this.finishPeriod = finishPeriod;
        }

        public List<HabitBean> getHabitList() {
            return habitList;
        }

        public void setHabitList(List<HabitBean> habitList) {
            this.habitList = habitList;
        }


    }

}
