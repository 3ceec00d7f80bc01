/*
 * Holds a list of mini-program entries, each with a code, name, logo, status, grade, lock tag,
 * modify time and type, all set and read through getters and setters. getImageRes derives the icon
 * from appCode through a fixed case-sensitive table and falls back to the weather icon. The
 * imageRes field is only written by setImageRes and printed by toString.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

public class LittleProgram implements NotProGuard {

    /**
     * Null until setSapplist is called; the getter returns this same list, not a copy.
     */
    private List<SapplistBean> sapplist;

    public List<SapplistBean> getSapplist() {
        return sapplist;
    }

    public void setSapplist(List<SapplistBean> sapplist) {
        this.sapplist = sapplist;
    }

    public static class SapplistBean implements NotProGuard {
        private String appCode;
        private String appName;
        private String bottomLogo;
        //获取资源里的图片id
        private int imageRes;
        //获取lockTag值
        private boolean lockTag;
        private long modifyTime;
        private int type;


        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getBottomLogo() {
            return bottomLogo;
        }

        public void setBottomLogo(String bottomLogo) {
            this.bottomLogo = bottomLogo;
        }

        /**
         * status and grade are declared among the methods but are ordinary string fields with
         * plain accessors.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        private String grade;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public boolean isLockTag() {
            return lockTag;
        }

        public void setLockTag(boolean lockTag) {
            this.lockTag = lockTag;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Starts from tool_icon_weather and replaces it only when appCode matches a case exactly.
         * For example, "Birthday" gives tool_icon_bir_3d, while "birthday" or an unknown code
         * keeps tool_icon_weather, which differs from the "Weather" case's tool_icon_weather_3d.
         */
        public int getImageRes() {
            int res = R.drawable.tool_icon_weather;
            // A switch on a null String throws NullPointerException, so a null appCode skips the
            // table and returns the default icon.
            if (appCode != null) {
                switch (getAppCode()) {
                    case "Weather":
                        res = R.drawable.tool_icon_weather_3d;
                        break;
                    case "AlarmClock":
                        res = R.drawable.tool_icon_clock_3d;
                        break;
                    case "Birthday":
                        res = R.drawable.tool_icon_bir_3d;
                        break;
                    case "PerpetualCalendar":
                        res = R.drawable.tool_icon_calendar_3d;
                        break;
                    case "Summary":
                        res = R.drawable.tool_icon_summarize;
                        break;
                    case "CreditCard":
                        res = R.drawable.tool_icon_repayment_3d;
                        break;
                    case "FocusLog":
                        res = R.drawable.icon_focus_3d;
                        break;
                    case "Menses":
                        res = R.drawable.tool_icon_slq_3d;
                        break;
                    case "Bookkeeping":
                        res = R.drawable.tool_icon_bookkeeping_3d;
                        break;
                    case "Anniversary":
                        res = R.drawable.tool_icon_jnr_3d;
                        break;
                    case "CountDown":
                        res = R.drawable.tool_icon_reciprocal;
                        break;
                    case "ScheduleRoutine":
                        res = R.drawable.tool_icon_healthy_3d;
                        break;
                    case "Festival":
                        res = R.drawable.tool_icon_festival_3d;
                        break;
                    case "Syllabus":
                        res = R.drawable.tool_icon_class_3d;
                        break;
                    case "Healthy":
                        res = R.drawable.tool_icon_medicine_3d;
                        break;
                    case "Work":
                        res = R.drawable.tool_icon_pbb_3d;
                        break;
                    case "Book":
                        res = R.drawable.tool_icon_read_3d;
                        break;
                    case "Water":
                        res = R.drawable.tool_icon_water_3d;
                        break;
                    case "Lifeday":
                        res = R.drawable.tool_icon_life_3d;
                        break;
                    // Codes missing from the table keep the default assigned at the start.
                    default:
                        break;
                }
            }
            return res;
        }

        /**
         * The labels sappcode and sappname differ from the field names. bottomLogo, status, grade
         * and lockTag are not printed.
         */
        @Override
        public String toString() {
            return "SapplistBean{" +
                    "sappcode='" + appCode + '\'' +
                    ", sappname='" + appName + '\'' +
                    ", modifyTime=" + modifyTime +
                    ", type=" + type +
                    ", imageRes=" + imageRes +
                    '}';
        }
    }

}
