package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * One day of the old month bill list: its date texts, the day's totals (strings) and its bills.
 */
public class BillMonthlyBean implements NotProGuard {
    private String date;
    private String day;
    private String income;
    private String expend;
    private String surplus;
    private List<BillDailyBean> daylist;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }

    public String getSurplus() {
        return surplus;
    }

    public List<BillDailyBean> getDaylist() {
        return daylist;
    }

    /**
     * One bill of the old list. useTime holds epoch milliseconds as text on the way in and the
     * yyyyMMddHHmmss form the server answers with; day, income and expend are copied from the day
     * the bill belongs to.
     */
    public static class BillDailyBean implements NotProGuard {
        private String id;
        private String title;
        private String symbol;
        private String money;
        private String useTime;
        private String day;
        private String income;
        private String expend;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }
    }
}
