/*
 * Holds three switches for the chart series, all on by default.
 */
package com.calvovo.module_accounting.model;

public class BillStatisticsCacheBean {
    public boolean incomeSwitch = true;

    public boolean outcomeSwitch = true;

    public boolean surplusSwitch = true;

    /**
     * Returns true when two or more switches are on. With only income on, the count is 1 and the
     * result is false.
     */
    public boolean canCancel() {
        int count = 0;

        if (incomeSwitch) {
            count++;
        }

        if (outcomeSwitch) {
            count++;
        }

        if (surplusSwitch) {
            count++;
        }

        return count > 1;
    }
}
