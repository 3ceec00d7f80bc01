/*
 * Holds a user's app-lock settings: which lock kinds are on, a minute count (default 3), the
 * chosen gesture pattern, a numeric password, the lock scope and a list of application ids. Fields
 * start with defaults and are changed through plain setters: the token is read from UserInfoPref
 * at construction, the scope is 1, the password kind is 0 and the id list is seeded with one
 * entry. isPrivacySet then reads the scope and the id list to decide whether a given id counts as
 * locked.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.LockPatternView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeCenterBean implements NotProGuard {

    public static final int NO_PASS_TYPE = 1;
    public static final int APP_USE_TYPE = 2;
    public static final int ENTER_APPLICATION_TYPE = 3;
    /**
     * The token is read once, when the bean is built, so a later token change in UserInfoPref is
     * not seen until setToken is called.
     */
    private String token = UserInfoPref.getInstance().getToken();
    private boolean allpassLock;//全局锁
    private boolean gesturePassLock;//手势锁
    private boolean zhiwenLock;//指纹锁
    private int minute = 3;//3分钟

    private List<LockPatternView.Cell> mChosenPattern;//手势图案
    /**
     * Takes one of NO_PASS_TYPE, APP_USE_TYPE or ENTER_APPLICATION_TYPE; isPrivacySet treats any
     * other value the same as APP_USE_TYPE.
     */
    private int passType = 1;//1 无锁, 2锁整个APP,3锁定你得数据
    private List<String> applicationId = new ArrayList<>();

    private Map<String, String> activityMap = new HashMap<>();

    private String numPassString;

    public static final int PASSWORD_NO_TYPE = 0;
    public static final int PASSWORD_GETURE_TYPE = 1;

    public static final int PASSWORD_NUM_TYPE = 2;

    /**
     * Takes one of the PASSWORD_* constants and is independent of passType, which sets the lock
     * scope.
     */
    private int passwordType = PASSWORD_NO_TYPE;//手势密码和全局数字密码

    /**
     * Seeds the list with "36", so under ENTER_APPLICATION_TYPE that id counts as locked until
     * setApplicationId replaces the list.
     */
    public SafeCenterBean() {
        applicationId.add("36");
    }

    public List<String> getApplicationId() {
        return applicationId;
    }

    /**
     * Stores the given list itself. A null list would make isPrivacySet throw NullPointerException
     * when passType is ENTER_APPLICATION_TYPE.
     */
    public void setApplicationId(List<String> applicationId) {
        this.applicationId = applicationId;
    }

    public String getToken() {
        return token;
    }

    public String getNumPassString() {
        return numPassString;
    }

    public void setNumPassString(String numPassString) {
        this.numPassString = numPassString;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, String> getActivityMap() {
        return activityMap;
    }

    public void setActivityMap(Map<String, String> activityMap) {
        this.activityMap = activityMap;
    }

    public boolean isAllpassLock() {
        return allpassLock;
    }

    public void setAllpassLock(boolean allpassLock) {
        this.allpassLock = allpassLock;
    }

    public boolean isGesturePassLock() {
        return gesturePassLock;
    }

    public void setGesturePassLock(boolean gesturePassLock) {
        this.gesturePassLock = gesturePassLock;
    }

    public boolean isZhiwenLock() {
        return zhiwenLock;
    }

    public void setZhiwenLock(boolean zhiwenLock) {
        this.zhiwenLock = zhiwenLock;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public List<LockPatternView.Cell> getmChosenPattern() {
        return mChosenPattern;
    }

    public void setmChosenPattern(List<LockPatternView.Cell> mChosenPattern) {
        this.mChosenPattern = mChosenPattern;
    }

    public int getPassType() {
        return passType;
    }

    public void setPassType(int passType) {
        this.passType = passType;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    /**
     * Prints the token, the lock flags, minute, pattern and passType. It does not print the id
     * list, the activity map, the numeric password or passwordType.
     */
    @Override
    public String toString() {
        return "SafeCenterBean{" +
                "token='" + token + '\'' +
                ", allpassLock=" + allpassLock +
                ", gesturePassLock=" + gesturePassLock +
                ", zhiwenLock=" + zhiwenLock +
                ", minute=" + minute +
                ", mChosenPattern=" + mChosenPattern +
                ", passType=" + passType +
                '}';
    }

    /**
     * Example: passType 1 returns false for any s. passType 3 with the default list returns true
     * for "36" and false for "37". passType 2 returns true for any s.
     */
    public boolean isPrivacySet(String s) {
        if (getPassType() == NO_PASS_TYPE) {
            return false;
        } else if (getPassType() == ENTER_APPLICATION_TYPE) {
            return getApplicationId().contains(s);
        } else {
            return true;
        }
    }
}
