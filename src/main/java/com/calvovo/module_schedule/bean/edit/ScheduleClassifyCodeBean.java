/*
 * Holds one classification choice for schedule editing: its name, numeric code, icon string, type
 * number and a selected flag.
 */
package com.calvovo.module_schedule.bean.edit;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class ScheduleClassifyCodeBean implements NotProGuard {

    private String classifyName;
    private long classfyCode;
    private String classifyIcon;
    /**
     * Shared by two accessor pairs: setmType/getmType and setType/getType read and write this same
     * field, so a value set through either pair is returned by both getters.
     */
    private int mType;

    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean isSelected;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getClassfyCode() {
        return classfyCode;
    }

    public void setClassfyCode(long classfyCode) {
        this.classfyCode = classfyCode;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setType(int type){
        mType = type;
    }

    public int getType(){
        return mType;
    }
}
