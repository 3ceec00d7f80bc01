package com.calvovo.ui.itemview.clock;

/** One sleep of a day: start and end as digits yyyyMMddHHmm. */
public class SleepDetail {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
