/*
 * Maps one focus session to a row of a Room table, one column per field under the field's name.
 * Every private field has a getter and setter pair, which Room uses to read and write the columns,
 * so renaming or retyping a field changes the table schema. localId is the only unique key; the
 * other fields are plain values the class stores without checks.
 */
package com.calvovo.lib_qccommon.model.focus;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * One focus session stored locally (table t_focus, key localId) until it is sent to the server.
 */
@Entity(tableName = "t_focus")
public class FocusData implements NotProGuard {

    /**
     * eventList and sourceData are single text columns; any structure inside them is left to the
     * code that writes and reads them.
     */
    private String eventList;
    private String focusNum;
    private int focusType;
    private long fullTime;
    /**
     * id is an ordinary column, not the key, so several rows may hold the same id, such as the
     * default 0.
     */
    private long id;
    private String linkId;
    private String linkType;
    /**
     * With autoGenerate, Room treats a localId of 0 as unset on insert and lets SQLite assign the
     * next row id; a nonzero localId is written as the key as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long localId;
    private String mode;
    private String musicName;
    /**
     * The long time fields are stored as INTEGER columns with no unit or range check here.
     */
    private long recordTime;
    private String remark;
    private long repeatId;
    private long restTime;
    private String sourceData;
    private long startTime;
    /**
     * status and focusType are plain ints; the class keeps no list of allowed values.
     */
    private int status;
    private String title;
    private long useTime;
    private String userId;
    /**
     * Room stores each boolean as INTEGER 0 or 1; all four default to false on a new object.
     */
    private boolean again;
    private boolean autoRest;
    private boolean pause;
    private boolean strict;

    public String getEventList() {
        return eventList;
    }

    public void setEventList(String eventList) {
        this.eventList = eventList;
    }

    public String getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(String focusNum) {
        this.focusNum = focusNum;
    }

    public int getFocusType() {
        return focusType;
    }

    public void setFocusType(int focusType) {
        this.focusType = focusType;
    }

    public long getFullTime() {
        return fullTime;
    }

    public void setFullTime(long fullTime) {
        this.fullTime = fullTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * Room calls this when loading a row, which is how the generated key reaches the object; an
     * insert does not write the new key back into the object passed in.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(long repeatId) {
        this.repeatId = repeatId;
    }

    public long getRestTime() {
        return restTime;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }

    public boolean isAutoRest() {
        return autoRest;
    }

    public void setAutoRest(boolean autoRest) {
        this.autoRest = autoRest;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean isStrict() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }
}
