package com.calvovo.ui.itemview.drinkwater;

import java.util.List;

/** A day of drinking: the day (yyyyMMdd), amount and target (ml) and each drink. */
public class DrinkWaterStatisticsDetailBean {
    public String todoDate;
    public int totalCapacity;
    public int dailyTarget;
    public List<DrinkWaterStatisticsDetails> details;

    /** One drink: its time (HHmmss) and amount (ml). */
    public static class DrinkWaterStatisticsDetails {
        public String time;
        public int capacity;
    }
}
