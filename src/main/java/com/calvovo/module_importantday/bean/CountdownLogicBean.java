/*
 * Holds a current countdown entry and a list of finished entries; only the countdown has a getter
 * and a setter.
 */
package com.calvovo.module_importantday.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class CountdownLogicBean implements NotProGuard {
    private CountdownLogicData countdown;
    private List<CountdownLogicData> finishedList;

    public CountdownLogicData getCountdown() {
        return countdown;
    }

    /**
     * Replaces the stored countdown; passing null clears it.
     */
    public void setCountdown(CountdownLogicData theBestRecent) {
        this.countdown = theBestRecent;
    }
}
