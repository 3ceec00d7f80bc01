/*
 * Holds the current-period and previous-period amounts for one statistics item as private doubles
 * with getters and setters. Both read 0.0 until they are set.
 */
package com.calvovo.module_accounting.model;

import java.io.Serializable;

/**
 *currentMoney (number, optional): 当前的记账项目统计 ,
   lastMoney (number, optional): 上一期间的记账项目统计
 */
public class BillStatisticsDiffBean implements Serializable {

    private double currentMoney;

    private double lastMoney;

    public double getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(double currentMoney) {
        this.currentMoney = currentMoney;
    }

    public double getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(double lastMoney) {
        this.lastMoney = lastMoney;
    }
}
