/*
 * Groups two booleans and a Dailysoup object into one configuration value. All three are plain
 * fields with accessors and no logic.
 */
package com.calvovo.module_schedule.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.Dailysoup;

public class HomeFinishConfig implements NotProGuard {
    private boolean isevaluate;//是否积极性高
    private boolean everyDayMottoPopup;//是否有金句
    /**
     * Null until set. Nothing here ties it to everyDayMottoPopup, so that flag can be true while
     * this is still null.
     */
    private Dailysoup templateEverydayOne;//金句内容

    public Dailysoup getTemplateEverydayOne() {
        return templateEverydayOne;
    }

    public void setTemplateEverydayOne(Dailysoup templateEverydayOne) {
        this.templateEverydayOne = templateEverydayOne;
    }

    public boolean isEveryDayMottoPopup() {
        return everyDayMottoPopup;
    }

    public void setEveryDayMottoPopup(boolean everyDayMottoPopup) {
        this.everyDayMottoPopup = everyDayMottoPopup;
    }

    /**
     * The accessor names keep the field's spelling, which gives isIsevaluate and setIsevaluate.
     */
    public boolean isIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(boolean isevaluate) {
        this.isevaluate = isevaluate;
    }
}
