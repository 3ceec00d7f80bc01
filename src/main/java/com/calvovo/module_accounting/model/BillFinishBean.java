/*
 * Finish-state record for one day. It refers to a configuration by bookkeepingConfigId and to a
 * user by userId. The fields are private with plain getters and setters, and toString lists all
 * five.
 */
package com.calvovo.module_accounting.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class BillFinishBean implements NotProGuard {
    /**
     * The config id is a string, while this record's own id and userId are longs.
     */
    private String bookkeepingConfigId;
    private String finishDay;
    /**
     * Until set, finishState is false and the long id and userId are 0.
     */
    private boolean finishState;
    private long id;
    private long userId;

    public String getBookkeepingConfigId() {
        return bookkeepingConfigId;
    }

    public void setBookkeepingConfigId(String bookkeepingConfigId) {
        this.bookkeepingConfigId = bookkeepingConfigId;
    }

    public String getFinishDay() {
        return finishDay;
    }

    public void setFinishDay(String finishDay) {
        this.finishDay = finishDay;
    }

    public boolean isFinishState() {
        return finishState;
    }

    public void setFinishState(boolean finishState) {
        this.finishState = finishState;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BillFinishBean{" +
                "bookkeepingConfigId='" + bookkeepingConfigId + '\'' +
                ", finishDay='" + finishDay + '\'' +
                ", finishState=" + finishState +
                ", id=" + id +
                ", userId=" + userId +
                '}';
    }
}
