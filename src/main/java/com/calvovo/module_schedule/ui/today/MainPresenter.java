/*
 * Serves the today screen: it queries schedules through ScheduleHelperUtils for one day or one
 * Monday-to-Sunday week, filters or groups the results, and hands them to the IMainView that
 * BasePresenter holds as mView. The three query callbacks check mView for null and report a
 * failure as a success carrying an empty list or null, so the view has one path for both. The
 * three schedule deletions show loading first and, on success, all end in deleteRepeatAllSuccess.
 * The classify list is cached in UserInfoPref and announced on EventBus, and two helpers pick
 * where a ScheduleModel row goes in a list.
 */
package com.calvovo.module_schedule.ui.today;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.OperateJsonCallBackFailToast;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.UserImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class MainPresenter extends BasePresenter<MainContract.IMainView> implements MainContract.IMainPresenter {

    public MainPresenter(MainContract.IMainView mView) {
        super(mView);
    }

    @Override
    public void loadTodayData(final DateTime dateTime, final ScheduleEntity addSchedule) {

        // The window covers the whole day, from midnight to 23:59:59.000; both ends become long
        // values through DateUtils before the query.
        DateTime todayStartTime = dateTime.withTimeAtStartOfDay();
        DateTime todayEndTime = dateTime.withTime(23, 59, 59, 0);
        long startTime = DateUtils.transformDate2YYYYMMddHHmm(todayStartTime);
        long endTime = DateUtils.transformDate2YYYYMMddHHmm(todayEndTime);
        LogUtils.d(startTime + "," + endTime);
        // The query runs with view type 1 and answers asynchronously, so the view is updated from
        // the callback below, not when this method returns.
        ScheduleHelperUtils.queryScheduleWithViewTypeForStartDate(startTime, endTime, 1, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> results) {
                ArrayList<ScheduleEntity> cardAppletEntities = new ArrayList<>();
                // Finished items (finishstate 1) are dropped unless the user preference to show
                // them in the day view is on; other finish states always pass this check.
                boolean showCompleteInDayView = UserInfoPref.getInstance().getShowCompleteInDayView();
                for (ScheduleEntity scheduleEntity : results) {
                    boolean complete = scheduleEntity.getFinishstate() == 1;
                    if (!showCompleteInDayView && complete) {
                        continue;
                    }
                    // Special type "13" entries are cast to AppletEntity cards: a card is kept
                    // when its countdown time, parsed as yyyyMMddHHmmss, falls on the same
                    // calendar day as dateTime, and on any other day only when isDisplay() returns
                    // 1.
                    if (scheduleEntity.getSpecialtype().equals("13")) {
                        AppletEntity appletEntity = (AppletEntity) scheduleEntity;
                        Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate("" + (appletEntity.getCountDownTime()), "yyyyMMddHHmmss");
                        DateTime dateTimeCard = new DateTime(date);
                        dateTimeCard = dateTimeCard.withTimeAtStartOfDay();
                        if (dateTime.getYear() == dateTimeCard.getYear()
                                && dateTime.getMonthOfYear() == dateTimeCard.getMonthOfYear() &&
                                dateTime.getDayOfMonth() == dateTimeCard.getDayOfMonth()) {
                            cardAppletEntities.add(appletEntity);
                        } else {
                            if (appletEntity.isDisplay() == 1) {
                                cardAppletEntities.add(appletEntity);
                            }
                        }
                    } else {
                        // Every other type that passes the finish check is kept unchanged.
                        cardAppletEntities.add(scheduleEntity);
                    }
                }
                if (mView != null) {
                    // The addSchedule filter runs after the card rules, so an entry sharing its
                    // fromId is removed even if it was kept above.
                    List<ScheduleEntity> scheduleEntities = filterAddScheduleOut(cardAppletEntities, addSchedule);
                    mView.loadTodayDataSuccess(scheduleEntities);
                }

            }

            @Override
            public void onFail(String errorcode) {
                if (mView != null) {
                    // A failed query is shown as an empty day rather than as an error.
                    mView.loadTodayDataSuccess(new ArrayList<ScheduleEntity>());
                }
            }
        });
    }


    @Override
    public void deleteRepeatAll(final String relationId) {
        if (mView != null) {
            mView.showLoading();
        }
        // relationId must parse as a decimal long; otherwise Long.parseLong throws
        // NumberFormatException after the loading indicator is already shown.
        ScheduleHelperUtils.deleteAllSchedule(Long.parseLong(relationId), new OperateJsonCallBackFailToast() {
            @Override
            public void onSuccess(String value) {
                mView.hideLoading();
                if (mView != null) {
                    mView.deleteRepeatAllSuccess(relationId);
                }
            }


            @Override
            public void onFail(String errorcode) {
                mView.hideLoading();
                // After hiding the loading indicator, the rest of the failure handling is left to
                // OperateJsonCallBackFailToast.
                super.onFail(errorcode);
            }
        });

    }


    /**
     * Deletes only the given schedule instances; relationId is not sent with them and is only
     * echoed to deleteRepeatAllSuccess, so the view handles this like a full delete.
     */
    @Override
    public void deleteRepeatOneday(final String relationId, List<ScheduleEntity> schedules) {
        mView.showLoading();
        ScheduleHelperUtils.deleteSchedules(schedules, new OperateJsonCallBackFailToast() {
            @Override
            public void onSuccess(String value) {
                mView.hideLoading();
                if (mView != null) {
                    mView.deleteRepeatAllSuccess(relationId);
                }
            }

            @Override
            public void onFail(String errorcode) {
                mView.hideLoading();
                super.onFail(errorcode);
            }
        });
    }

    /**
     * Deletes through the entity's own operate object and reports the entity's fromId, again
     * through deleteRepeatAllSuccess.
     */
    @Override
    public void deleteCommonTodo(final ScheduleEntity scheduleEntity) {
        mView.showLoading();
        scheduleEntity.getOperate().deleteSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity value) {
                mView.hideLoading();
                if (mView != null) {
                    mView.deleteRepeatAllSuccess(scheduleEntity.getFromId());
                }
            }

            @Override
            public void onFail(String errorcode) {
                mView.hideLoading();
                super.onFail(errorcode);
            }
        });
    }


    @Override
    public void loadHomeWeekTodoList(DateTime dateTime) {
        // Steps back to Monday: Joda's getDayOfWeek is 1 for Monday up to 7 for Sunday, so a
        // Wednesday (3) goes back 2 days to Monday 00:00.
        DateTime startTodoTime = dateTime.withTimeAtStartOfDay().plusDays(-(dateTime.getDayOfWeek() - 1));
        // Seven days on, minus one millisecond, ends the window at Sunday 23:59:59.999.
        DateTime endTodoTime = startTodoTime.plusDays(7).plusMillis(-1);
        ScheduleHelperUtils.queryScheduleForStartDate(DateUtils.transformDate2YYYYMMddHHmm(startTodoTime),
                DateUtils.transformDate2YYYYMMddHHmm(endTodoTime), new QueryScheduleCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ScheduleEntity> results) {
                        if (mView != null) {
                            if (mView != null) {
                                // Results are grouped by yyyy-MM-dd day key; an empty result gives
                                // null, not an empty map.
                                mView.loadHomeWeekTodoListSuccess(MainPresenter.generateTodoToMap(results));
                            }
                        }
                    }

                    @Override
                    public void onFail(String errorcode) {
                        if (mView != null) {
                            // On failure the week view receives the same result as an empty week.
                            mView.loadHomeWeekTodoListSuccess(MainPresenter.generateTodoToMap(new ArrayList<ScheduleEntity>()));
                        }
                    }
                });

    }

    /**
     * 加载我的分类列表
     */
    @Override
    public void loadMyClassifyList(final Context context) {
        // The classify API is resolved by ARouter path and cast, so the route must yield a
        // UserImpl.ClassifyApi or the cast throws.
        UserImpl.ClassifyApi apiImpl = (UserImpl.ClassifyApi) ARouter.getInstance().build("/schedule/classfiy").navigation();
        apiImpl.loadMyClassifyList(context).
                subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> baseResult) {
                        if (baseResult != null) {
                            ClassifyList classifyList = baseResult.getData();
                            // Only a response with non-null data and list changes state: the list
                            // is saved as JSON in UserInfoPref, checked by
                            // ScheduleUtilsNew.checkTodoClassifyId, and only then is the event
                            // posted, so listeners find the new data already stored.
                            if (classifyList != null && classifyList.getList() != null) {
                                UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance()
                                        .getGson().toJson(classifyList.getList()));
                                ScheduleUtilsNew.checkTodoClassifyId(classifyList.getList());
                                EventBus.getDefault().post("EVENT_KEY_LOAD_CLASSICFY");
                            }
                        }
                    }

                    // Errors are ignored: the stored list stays as it was and no event is posted.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                });
    }

    //回到今天按钮是否显示
    public void isBackToTodayButtonOnsHOW(DateTime dateTime) {
        // Both branches post the same HOME_BACK_TO_TODAY_SHOW action; its HAS_SHOW_BACK_TO_TODAY
        // flag is true only when dateTime is not today.
        if (!Utils.isToday(dateTime.withTimeAtStartOfDay())) {
            EventActionBean event = new EventActionBean("HOME_BACK_TO_TODAY_SHOW");
            event.setAction_data("HAS_SHOW_BACK_TO_TODAY", true);
            EventBus.getDefault().post(event);
        } else {
            EventActionBean event = new EventActionBean("HOME_BACK_TO_TODAY_SHOW");
            event.setAction_data("HAS_SHOW_BACK_TO_TODAY", false);
            EventBus.getDefault().post(event);
        }
    }

    //计算当前月份和日期
    public void caculateDayAndMonth(CommonHeader mCommonHeader, DateTime dateTime) {
        // Delegates entirely to CommonHeader.setDateTime with the constant 112; nothing is
        // computed here.
        mCommonHeader.setDateTime(112, dateTime);

    }

    public String getMonthOfYear(DateTime dateTime) {
        int month = dateTime.getMonthOfYear();

        // Months 1 to 12 index TimeStrUtils.months at month - 1, so March (3) reads months[2],
        // followed by the localized month suffix string.
        return TimeStrUtils.months[month - 1] + TimeStrUtils.getString(R.string.editRepetition_personalized_month);


    }

    /**
     * 去除新增事项的数据
     *
     * @param schedules
     * @return
     */
    private List<ScheduleEntity> filterAddScheduleOut(ArrayList<ScheduleEntity> schedules, ScheduleEntity addSchedule) {
        // Null or empty input gives a new empty list; a null addSchedule returns the input list
        // itself, not a copy; otherwise a new list omits each entry whose fromId equals
        // addSchedule's, so three entries with one match give two.
        if ((schedules == null) || schedules.size() == 0) {
            return new ArrayList<>();
        } else if (addSchedule == null) {
            return schedules;
        } else {
            List<ScheduleEntity> scheduleEntities = new ArrayList<>();
            for (ScheduleEntity scheduleEntity : schedules) {
                if (!scheduleEntity.getFromId().equals(addSchedule.getFromId())) {
                    scheduleEntities.add(scheduleEntity);
                }
            }
            return scheduleEntities;
        }
    }

    public static Map<String, List<ScheduleEntity>> generateTodoToMap(List<ScheduleEntity> scheduleEntities) {
        Map<String, List<ScheduleEntity>> result = null;
        if ((scheduleEntities == null) || (scheduleEntities.size() == 0)) {
            result = null;
        } else {
            result = new HashMap<>();
            for (ScheduleEntity scheduleEntity : scheduleEntities) {
                Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate("" + scheduleEntity.getTodotime(), "yyyyMMddHHmmss");
                String key = DateUtils.format(date, "yyyy-MM-dd");
                if (result.containsKey(key)) {
                    result.get(key).add(scheduleEntity);
                } else {
                    List<ScheduleEntity> tempList = new ArrayList<>();
                    tempList.add(scheduleEntity);
                    result.put(key, tempList);
                }
            }
        }
        return result;
    }

    @Override
    public void loadMyLittleProgram(Context context) {

    }

    @Override
    public void loadModifyLittleProgramTime(Context context, String time) {

    }

    /**
     * 返回当前数据插入待办的位置
     *
     * @param datas
     * @return
     */
    public int getCurrentInsertIntoPosition(List<ScheduleModel> datas, ScheduleEntity scheduleEntity) {
        int typeFlagPosition = -1;
        for (int i = 0; i < datas.size(); i++) {
            ScheduleModel model = datas.get(i);
            // Only the first finished row is remembered, as the fallback position.
            if (typeFlagPosition == -1 && model.getDefaultEntity() != null && model.getDefaultEntity().getFinishstate() == 1) {
                typeFlagPosition = i;
            }
            if ("ad".equals(scheduleEntity.getTodosubtype())) {
                return 0;
            }
            if (model.getDefaultEntity() != null && model.getDefaultEntity().getFinishstate() == 0) {
                // Ad rows are passed over without being compared by time.
                if ("ad".equals(model.getDefaultEntity().getTodosubtype())) {
                } else if (model.getDefaultEntity().getTodotime() >= scheduleEntity.getTodotime()) {
                    return i;
                }
            }

        }

        return typeFlagPosition != -1 ? typeFlagPosition : datas.size();
    }

    public int getCurrentDeleteInsertIntoPosition(List<ScheduleModel> datas, ScheduleModel scheduleModel) {
        // scheduleModel's default entity must be non-null, since it is read on every iteration
        // that is not skipped; rows with itemType 4 are skipped, and rows with the same fromId
        // never match, so the entity's own row is ignored.
        ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
        int typeFlagPosition = -1;
        for (int i = 0; i < datas.size(); i++) {
            ScheduleModel model = datas.get(i);
            if (model.itemType == 4) {
                continue;
            }
            ScheduleEntity chosedEntity = model.getDefaultEntity();
            // The fallback is the first row that is finished (1) or is the entity's own unfinished
            // row.
            if (typeFlagPosition == -1 && (model.getDefaultEntity() != null && (model.getDefaultEntity().getFinishstate() == 1 || (
                    chosedEntity.getFromId().equals(scheduleEntity.getFromId()) && model.getDefaultEntity().getFinishstate() == 0)))) {
                typeFlagPosition = i;
            }
            if (scheduleEntity.getFinishstate() == 1) {
                if (chosedEntity == null || chosedEntity.getFinishstate() != 1 || chosedEntity.getFromId().equals(scheduleEntity.getFromId())) {
                    continue;
                }
                if ("ad".equals(chosedEntity.getTodosubtype()) && "ad".equals(scheduleEntity.getTodosubtype())) {
                    if (chosedEntity.getCreatetime() <= scheduleEntity.getCreatetime()) {
                        return i - 1;
                    }
                } else if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    return i - 1;
                } else if (!"ad".equals(chosedEntity.getTodosubtype()) && chosedEntity.getTodotime() >= scheduleEntity.getTodotime()) {
                    return i - 1;
                }
            } else {
                // Any other finish state is compared only with other unfinished (0) rows, under
                // the same three rules, and returns i.
                if (chosedEntity == null || chosedEntity.getFinishstate() != 0 || chosedEntity.getFromId().equals(scheduleEntity.getFromId())) {
                    continue;
                }

                if ("ad".equals(chosedEntity.getTodosubtype()) && "ad".equals(scheduleEntity.getTodosubtype())) {
                    if (chosedEntity.getCreatetime() <= scheduleEntity.getCreatetime()) {
                        return i;
                    }
                } else if ("ad".equals(scheduleEntity.getTodosubtype())) {
                    return i;
                } else if (!"ad".equals(chosedEntity.getTodosubtype()) && chosedEntity.getTodotime() >= scheduleEntity.getTodotime()) {
                    // On a time match with a row whose allCount is above 1, a nonzero signCount
                    // returns i - 1 instead; signCount 0, or allCount of 1 or less, returns i.
                    if (model.getAllCount() > 1) {
                        if (model.getSignCount() == 0) {
                            return i;
                        } else {
                            return i - 1;
                        }
                    }
                    return i;
                }
            }

        }
        // With no match, an unfinished entity takes the fallback row; otherwise the last index is
        // returned, or 0 for an empty list, so three rows with no match and a finished entity give
        // 2.
        if (typeFlagPosition != -1 && (scheduleModel.getDefaultEntity().getFinishstate() == 0)) {
            return typeFlagPosition;
        }
        return datas.size() - 1 >= 0 ? datas.size() - 1 : 0;
    }

    @Override
    public void deleteTodayHealthy(Context context) {
        // Sends a JSON body with todayViewSwitch set to false through a Retrofit service built for
        // this call; loading is hidden in both outcomes before the view hears the result.
        mView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("todayViewSwitch", false);
        ScheduleAPIService.API apiService = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        apiService.changeTodayHealthySwitch(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        mView.hideLoading();
                        mView.changeTodayHealthySwitchFail();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        mView.hideLoading();
                        // A delivered response counts as success only when it is non-null and
                        // isSuccessful(); otherwise it reaches the same fail callback as a network
                        // error.
                        if (baseResult != null && baseResult.isSuccessful()) {
                            mView.changeTodayHealthySwitchSuccess();
                        } else {
                            mView.changeTodayHealthySwitchFail();
                        }
                    }
                });
    }

    @Override
    public void loadTodayHealthyEntity() {
        ScheduleHelperUtils.queryHealthToday(new OperateCallBack() {
            @Override
            public void onSuccess(ScheduleEntity scheduleEntity) {
                if (mView != null) {
                    mView.loadTodayHealthyEntitySuccess(scheduleEntity);
                }
            }

            @Override
            public void onFail(String errorcode) {
                if (mView != null) {
                    // A failed query reaches the view as a null entity, so
                    // loadTodayHealthyEntitySuccess must handle null.
                    mView.loadTodayHealthyEntitySuccess(null);
                }
            }
        });
    }

    @Override
    public void getMensesConfg() {
    }

    public void scrollToPosition(LinearLayoutManager manager, int position) {
    }

}
