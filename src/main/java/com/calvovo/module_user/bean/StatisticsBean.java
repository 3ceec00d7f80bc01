package com.calvovo.module_user.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A month of the statistics page: sleep (alarm clock applet), water, bills and focus. A part is
 * null when the user has no such applet or no data for it.
 */
public class StatisticsBean implements Serializable, NotProGuard {

    private SleepStatisticsBean sleepStatistics;
    private WaterStatisticsBean waterStatistics;
    private BillStatisticsBean billStatistics;
    private FocusStatisticsBean focusStatistics;

    public SleepStatisticsBean getSleepStatistics() {
        return sleepStatistics;
    }

    public WaterStatisticsBean getWaterStatistics() {
        return waterStatistics;
    }

    public BillStatisticsBean getBillStatistics() {
        return billStatistics;
    }

    public FocusStatisticsBean getFocusStatistics() {
        return focusStatistics;
    }

    /**
     * Sleep per day: minutes slept ("dayUseTime"), the day (yyyyMMdd) and an evaluation ("1" too
     * little, "2" good, "3" too much); the month's average in hours.
     */
    public static class SleepStatisticsBean implements Serializable, NotProGuard {
        private String avgUseHourTime;
        private List<DayListBean> dayList;

        public String getAvgUseHourTime() {
            return avgUseHourTime;
        }

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public static class DayListBean implements Serializable, NotProGuard {
            private String day;
            private String dayUseTime;
            private String sleepingEvaluate;

            public String getDay() {
                return day;
            }

            public String getDayUseTime() {
                return dayUseTime;
            }

            public String getSleepingEvaluate() {
                return sleepingEvaluate;
            }
        }
    }

    /**
     * Water per day: the day (yyyyMMdd), what was drunk and the day's target, in ml.
     */
    public static class WaterStatisticsBean implements Serializable, NotProGuard {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable, NotProGuard {
            private String todoDate;
            private int totalCapacity;
            private int dailyTarget;

            public String getTodoDate() {
                return todoDate;
            }

            public int getTotalCapacity() {
                return totalCapacity;
            }

            public int getDailyTarget() {
                return dailyTarget;
            }
        }
    }

    /**
     * Expenses and income by category: each slice's share (0..1, as text), name and colour.
     */
    public static class BillStatisticsBean implements Serializable, NotProGuard {
        private ExpendRankBean expendRank;
        private IncomeRankBean incomeRank;

        public ExpendRankBean getExpendRank() {
            return expendRank;
        }

        public IncomeRankBean getIncomeRank() {
            return incomeRank;
        }

        public static class ExpendRankBean implements Serializable, NotProGuard {
            private List<ExpendChartListBean> expendChartList;

            public List<ExpendChartListBean> getExpendChartList() {
                return expendChartList;
            }

            public static class ExpendChartListBean implements Serializable, NotProGuard {
                private String piePercentage;
                private String pieName;
                private String pieColor;

                public String getPiePercentage() {
                    return piePercentage;
                }

                public String getPieName() {
                    return pieName;
                }

                public String getPieColor() {
                    return pieColor;
                }
            }
        }

        public static class IncomeRankBean implements Serializable, NotProGuard {
            private List<IncomeChartListBean> incomeChartList;

            public List<IncomeChartListBean> getIncomeChartList() {
                return incomeChartList;
            }

            /**
             * The same slice as an expense one.
             */
            public static class IncomeChartListBean extends ExpendRankBean.ExpendChartListBean {
            }
        }
    }

    /**
     * Focus minutes per day (yyyyMMdd), the month's total and the daily average, in minutes.
     */
    public static class FocusStatisticsBean implements Serializable, NotProGuard {
        private long totalUseTime;
        private long averageUseTime;
        private List<DayUseTimeListBean> dayUseTimeList;

        public long getTotalUseTime() {
            return totalUseTime;
        }

        public long getAverageUseTime() {
            return averageUseTime;
        }

        public List<DayUseTimeListBean> getDayUseTimeList() {
            return dayUseTimeList;
        }

        public static class DayUseTimeListBean implements Serializable, NotProGuard {
            private String day;
            private float dayUseTime;

            public String getDay() {
                return day;
            }

            public float getDayUseTime() {
                return dayUseTime;
            }
        }
    }
}
