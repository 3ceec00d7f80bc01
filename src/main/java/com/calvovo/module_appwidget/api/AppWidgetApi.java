package com.calvovo.module_appwidget.api;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.module_appwidget.bean.AppwidgetEverythingBean;
import com.calvovo.module_appwidget.bean.AppwidgetScheduleDayBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The backend endpoints of the home-screen widgets and the today notification: their lists, their
 * themes, and marking their items done.
 */
public interface AppWidgetApi {

    /**
     * The items of each day from startDate to endDate (yyyyMMdd); also theDay, dataVersion,
     * isFilterFinished, hasSubTask, sortType, location, fillInEveryDay.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/appwidget/v1/dayList")
    NetObservable<BaseResult<AppwidgetScheduleDayBean>> getScheduleDayList(@Body RequestBody requestBody);

    /**
     * The items of the days of a month view (startDate to endDate), with its festivals and rest
     * days.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/appwidget/v1/monthList")
    NetObservable<BaseResult<AppwidgetScheduleDayBean>> getScheduleMothList(@Body RequestBody requestBody);

    /**
     * The list of one bookmark (all, a class, a folder …) of the everything widget.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/appwidget/v1/everythingList")
    NetObservable<BaseResult<AppwidgetEverythingBean>> getEverythingList(@Body RequestBody requestBody);

    /**
     * The open items by quadrant (importance) for the quadrant widget.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/importance/viewload")
    NetObservable<BaseResult<AppwidgetEverythingBean>> importantViewload(@Body RequestBody requestBody);

    /**
     * A user setting by customType: {customType, customValue}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/user/custom/get/")
    NetObservable<BaseResult<Map<String, String>>> loadCustomGet(@Body RequestBody requestBody);

    /**
     * Saves a widget's theme as the user setting {customType, customValue}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/user/custom/update/")
    NetObservable<BaseResult<Map<String, String>>> updateAppwidgetTheme(@Body RequestBody requestBody);

    /**
     * Undoes a schedule (todoId, todoTime) or marks a subtask (todoTaskId) with finishState.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/checkin")
    NetObservable<BaseResult> checkin(@Body RequestBody requestBody);

    /**
     * Marks a schedule or repeat occurrence (todoId, todoTime) done.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/allCheckin")
    NetObservable<BaseResult> allCheckin(@Body RequestBody requestBody);

    /**
     * Undoes a repeat occurrence (todoId, todoTime).
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/repeat/uncheck")
    NetObservable<BaseResult> repeatuncheck(@Body RequestBody requestBody);

    /**
     * Marks a checklist (checklistId) done.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/checklist/allCheckin")
    NetObservable<BaseResult> todoCheckAll(@Body RequestBody requestBody);

    /**
     * Undoes a checklist (checklistId) or marks one of its subtasks (checklistTaskId) with
     * finishState.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/plan/checklist/checkin")
    NetObservable<BaseResult> todounckeck(@Body RequestBody requestBody);

    /**
     * Checks a habit in or out for a day: {day, finishState, habitId}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/future/record/habit/v1/addNormalAndGoalFinish")
    NetObservable<BaseResult<FinishRemarkBean>> addFinishHabit(@Body RequestBody requestBody);

    /**
     * The same for a habit item of the today widget.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/future/record/habit/v1/addNormalAndGoalFinish")
    NetObservable<BaseResult> submitHabit(@Body RequestBody requestBody);

    /**
     * Marks a birthday done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/birthday/finish")
    NetObservable<BaseResult> submitBirthdayFinish(@Body RequestBody requestBody);

    /**
     * Marks a festival done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/festival/finish")
    NetObservable<BaseResult> submitFestivalFinish(@Body RequestBody requestBody);

    /**
     * Marks an anniversary done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/anniversary/finish")
    NetObservable<BaseResult> submitAnniversaryFinish(@Body RequestBody requestBody);

    /**
     * Marks a count-down day done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/countdown/finish")
    NetObservable<BaseResult> submitCountdownFinish(@Body RequestBody requestBody);

    /**
     * Marks the wake-up time done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/wakeup/finish")
    NetObservable<BaseResult> submitWakeupFinish(@Body RequestBody requestBody);

    /**
     * Marks the bed time done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/sleep/finish")
    NetObservable<BaseResult> submitSleepFinish(@Body RequestBody requestBody);

    /**
     * Marks a credit card bill done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/creditcard/finish")
    NetObservable<BaseResult> submitBankCardFinish(@Body RequestBody requestBody);

    /**
     * Marks a loan payment done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/loan/finish")
    NetObservable<BaseResult> submitLoanFinish(@Body RequestBody requestBody);

    /**
     * Marks the day's bookkeeping done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/bill/finish")
    NetObservable<BaseResult> submitBillFinish(@Body RequestBody requestBody);

    /**
     * Marks the period record done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/aunt/finish")
    NetObservable<BaseResult> submitAuntFinish(@Body RequestBody requestBody);

    /**
     * Marks a course done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/course/finish")
    NetObservable<BaseResult> submitCourse(@Body RequestBody requestBody);

    /**
     * Marks the day's reading done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/book/finish")
    NetObservable<BaseResult> submitBookFinish(@Body RequestBody requestBody);

    /**
     * Marks a medicine dose (todoTime) done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/medicine/finish")
    NetObservable<BaseResult> submitTakeMedicineFinish(@Body RequestBody requestBody);

    /**
     * Marks a work shift done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/work/finish")
    NetObservable<BaseResult> workFinish(@Body RequestBody requestBody);

    /**
     * Marks the day's run done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/run/finish")
    NetObservable<BaseResult> submitRunFinish(@Body RequestBody requestBody);

    /**
     * Marks the day's diary done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/diary/finish")
    NetObservable<BaseResult> submitDiaryFinish(@Body RequestBody requestBody);

    /**
     * Marks the day's outfit done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/dress/finish")
    NetObservable<BaseResult> submitDressFinish(@Body RequestBody requestBody);

    /**
     * Marks a health (work and rest) item done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/health/finish")
    NetObservable<BaseResult> submitHealthFinish(@Body RequestBody requestBody);

    /**
     * Marks the day's news done or not for its day: {finishDay|finishDate, finishState, id?}.
     */
    @Headers({"content-type:application/json;charset=UTF-8"})
    @POST("/base/news/finish")
    NetObservable<BaseResult> submitDayNewsFinish(@Body RequestBody requestBody);
}
