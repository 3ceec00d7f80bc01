/*
 * Holds the combined result of the global search call, with one field per kind of hit. Memos come
 * as a MemoListRes page, and applets, important days, bills, goals, habits, books, courses, loans
 * and diaries each come as a list. It is a plain getter and setter bean with no logic. No field is
 * initialised, so every field is null until it is set, and callers must check before use.
 */
package com.calvovo.module_memo.bean;

import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.DiaryBean;
import com.calvovo.lib_qccommon.model.HomeTargetBean;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.RepaymentAllDetailData;
import com.calvovo.lib_qccommon.model.SearchBeanWarpper;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.module_main.bean.CourseBean;

import java.util.List;

public class MemoAppBean {
    /**
     * Memo hits come as a MemoListRes, the same type getMemoPage returns, rather than as a plain
     * list like every other field here.
     */
    private MemoListRes summaryInfo;
    private List<MyApplicationItemBean> appletInfo;
    private List<ImportantDayBean> importantDays;
    private List<BillMonthBean> billInfo;
    private List<HomeTargetBean> goalInfo;
    private List<HabitBean> habitInfo;
    /**
     * Book and loan entries use types nested inside other result classes rather than top-level
     * beans, so their imports follow those outer classes.
     */
    private List<SearchBeanWarpper.SearchBookItemBean> bookInfo;
    private List<CourseBean> courseInfo;
    private List<RepaymentAllDetailData.RepaymentAllDetail> loanInfo;
    private List<DiaryBean> diaryInfo;

    /**
     * Each getter returns the stored list itself, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public List<HomeTargetBean> getGoalInfo() {
        return goalInfo;
    }

    public void setGoalInfo(List<HomeTargetBean> goalInfo) {
        this.goalInfo = goalInfo;
    }

    public List<HabitBean> getHabitInfo() {
        return habitInfo;
    }

    public void setHabitInfo(List<HabitBean> habitInfo) {
        this.habitInfo = habitInfo;
    }

    public List<ImportantDayBean> getImportantDays() {
        return importantDays;
    }

    public void setImportantDays(List<ImportantDayBean> importantDays) {
        this.importantDays = importantDays;
    }

    public List<SearchBeanWarpper.SearchBookItemBean> getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(List<SearchBeanWarpper.SearchBookItemBean> bookInfo) {
        this.bookInfo = bookInfo;
    }

    public List<CourseBean> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<CourseBean> courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<RepaymentAllDetailData.RepaymentAllDetail> getLoanInfo() {
        return loanInfo;
    }

    public void setLoanInfo(List<RepaymentAllDetailData.RepaymentAllDetail> loanInfo) {
        this.loanInfo = loanInfo;
    }

    public List<DiaryBean> getDiaryInfo() {
        return diaryInfo;
    }

    public void setDiaryInfo(List<DiaryBean> diaryInfo) {
        this.diaryInfo = diaryInfo;
    }

    public MemoListRes getSummaryInfo() {
        return summaryInfo;
    }

    public void setSummaryInfo(MemoListRes summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    public List<MyApplicationItemBean> getAppletInfo() {
        return appletInfo;
    }

    public void setAppletInfo(List<MyApplicationItemBean> appletInfo) {
        this.appletInfo = appletInfo;
    }

    public List<BillMonthBean> getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(List<BillMonthBean> billInfo) {
        this.billInfo = billInfo;
    }

    /**
     * Only summaryInfo and appletInfo appear in the text. The other eight lists are left out, so a
     * logged MemoAppBean shows nothing of goals, habits, diaries and the rest.
     */
    @Override
    public String toString() {
        return "MemoAppBean{" +
                "summaryInfo=" + summaryInfo +
                ", appletInfo=" + appletInfo +
                '}';
    }
}
