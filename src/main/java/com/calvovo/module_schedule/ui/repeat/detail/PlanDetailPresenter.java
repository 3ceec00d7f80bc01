/*
 * Drives the detail screen of a repeating schedule: it queries the native schedule layer for a
 * month of occurrences and for completion counts, checks or resets a single occurrence, saves a
 * day's note, and posts a repeat change to a local HTTP service. Each result is reported to the
 * view. The asynchronous callbacks check mView for null first, so results that arrive after the
 * view is detached are dropped. The static and public helpers reshape the returned list:
 * getDayMapPlanData groups occurrences by day, and the other helpers derive from that map the
 * calendar markers, the days with notes, one day's list and whether the note input is shown.
 */
package com.calvovo.module_schedule.ui.repeat.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.ProgressCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.manager.LanguagesManager;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.PlanDetailCalenderView;
import com.calvovo.module_schedule.widght.PlanFrequenAddNoticeDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.model.PlanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PlanDetailPresenter extends BasePresenter<PlanDetailContact.IPlanDetailView>
        implements PlanDetailContact.IPlanDetailPresenter {

    /**
     * Key in the result of setUpCalenderSignData for a two-element list: index 0 counts finished
     * days and index 1 counts unfinished days. The list is empty when there is no data.
     */
    public static final String SIGN_MAP = "sign_list";
    /**
     * Key in the result of setUpCalenderSignData for a map from day key to the PlanBean that marks
     * that day in the calendar.
     */
    public static final String CALENDER_MAP = "calender_map";

    public PlanDetailPresenter(PlanDetailContact.IPlanDetailView view) {
        super(view);
    }


    @Override
    public void searchPlanDataList(long todoId, DateTime date) {
        //开始时间
        DateTime startDate = date.withDayOfMonth(1).withTimeAtStartOfDay();
        //结束时间
        DateTime endDate = startDate.plusMonths(1).plusMillis(-1);
        // Both bounds are converted by DateUtils into the long form that the native query takes.
        long temp_startTime = DateUtils.transformDate2YYYYMMddHHmm(startDate);
        long temp_endTime = DateUtils.transformDate2YYYYMMddHHmm(endDate);
        try {
            ScheduleHelperUtils.queryRepeatDetail(temp_startTime, temp_endTime, todoId, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> scheduleList) {
                    if (mView != null) {
                        mView.searchPlanDataListSuccess(scheduleList);
                    }

                }

                @Override
                public void onFail(String error) {
                    if (mView != null) {
                        mView
                                .searchPlanDataListSuccess(new ArrayList<ScheduleEntity>());
                    }
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    /**
     * 按时间区间搜索计划的进度
     *
     * @param start
     * @param end
     * @param todoId
     */
    @Override
    public void searchPlanProgressList(DateTime start, DateTime end, final long todoId) {

        // Asks for the total and finished occurrence counts between start and end. The loading
        // indicator is hidden on either outcome, and a failure also shows the native error text,
        // converted by LanguagesManager, as a toast.
        mView.showLoading();
        long temp_startTime = DateUtils.transformDate2YYYYMMddHHmm(start);
        long temp_endTime = DateUtils.transformDate2YYYYMMddHHmm(end);
        try {
            ScheduleHelperUtils.queryRepeatProgress(temp_startTime, temp_endTime, todoId, new ProgressCallBack() {
                @Override
                public void onSuccess(int total, int finished) {
                    if (mView != null) {
                        mView.hideLoading();
                        mView.searchPlanAllDataProgressSuccess(total, finished);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    // The toast is shown even when the view has already been detached.
                    ToastUtils.showCenter(LanguagesManager.transformStringFromNative(error));
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    /**
     * 签到，再次签到，以及重置
     *
     * @param context
     * @param entity
     */
    @Override
    public void loadPlanSign(final Context context, final ScheduleEntity entity, List<ScheduleEntity> checkList) {
        // An occurrence that is already finished (1) or failed (2) is reset through its own
        // operate object, which requires entity to be a DateScheduleEntity. Any other state is
        // signed through ScheduleUtils, which also receives checkList. A reset always reports flag
        // 1 to the view, while signing passes on whatever flag ScheduleUtils gives.
        if (entity.getFinishstate() == 1 || entity.getFinishstate() == 2) {
            if (mView != null) {
                mView.showLoading();
            }
            ((DateScheduleEntity) entity).getOperate().unCheckSchedule(false, new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity entity) {
                    PushNoticeUtils.finishPlayMusic(context);
                    if (mView != null) {
                        mView.hideLoading();
                        mView.loadPlanSignSuccess(1, entity);
                    }
                }

                @Override
                public void onFail(String error) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    // These two error codes lead to the dialog about completed tasks instead of
                    // the generic failure toast.
                    if ("5002010".equals(error) || "5001005".equals(error)) {
                        showCanNotCancelCheckDialog(context);
                    } else {
                        // Any other failure shows only a generic toast; the error text itself is
                        // not displayed.
                        ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                    }


                }
            });
        } else {
            ScheduleUtils.signScheduleForRepeate(context, entity, new CheckScheduleImpl() {
                @Override
                public void refresh(int flg, ScheduleEntity entity) {
                    if (mView != null) {
                        mView.loadPlanSignSuccess(flg, entity);
                    }
                }
            }, checkList);
        }

    }

    /**
     * Shows the dialog only while the user preference allows it. The left button stores false in
     * that preference, so later calls return at once; the right button only closes the dialog.
     */
    private static void showCanNotCancelCheckDialog(Context mContext) {
        boolean isCanShow = UserInfoPref.getInstance().getCanNotCancelCheck();
        if (!isCanShow) {
            return;
        }
        PlanFrequenAddNoticeDialog addNoticeDialog = new PlanFrequenAddNoticeDialog(mContext);
        addNoticeDialog.show();
        addNoticeDialog.setImageRecouse(R.drawable.popups_img_qxywc);
        addNoticeDialog.setUpLeftialogText(TimeStrUtils.getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore));
        addNoticeDialog.setUpLeftDialogVisible(View.GONE);
        addNoticeDialog.setUpNoticeTitle(mContext.getString(R.string.android_cancelCompletedTasks));
        addNoticeDialog.setUpNoticeDetail(
                mContext.getString(R.string.android_notCancelCompletedTasks));
        addNoticeDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNoticeDialog != null) {
                    addNoticeDialog.dismiss();
                }
                UserInfoPref.getInstance().putCanNotCancelCheck(false);

            }
        });
        addNoticeDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNoticeDialog != null) {
                    addNoticeDialog.dismiss();
                }
            }
        });
    }

    /**
     * 加日记
     *
     * @param todoId
     * @param todoTime
     * @param createTime
     * @param impression
     */
    @Override
    public void loadAddImpression(long todoId, long todoTime, long createTime, String impression, final boolean finishSign) {
        try {
            // On failure a toast is shown, and the view never receives loadAddImpressionSuccess.
            ScheduleHelperUtils.updateImpression(todoId, todoTime, createTime, impression, "", new CommonCallBack() {
                @Override
                public void onSuccess() {
                    if (mView != null) {
                        mView.loadAddImpressionSuccess(finishSign);
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastUtils.show(TimeStrUtils.getString(R.string.android_operationFailed));
                }
            });
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAddUserConfig(String todosubtype, String maxTimes) {
        Map<String, String> map = new HashMap<>();
        map.put("type", todosubtype);
        map.put("config", maxTimes);
    }


    @Override
    public void loadRepeatAttach(Context context, String intervalType, String duration, String todoId, String todoTime) {
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("intervalType", intervalType);
        map.put("duration", duration);
        map.put("todoId", todoId);
        map.put("todoTime", todoTime);
        // The service is the HTTP server on the loopback address, with its port read from
        // CXXOperateHelper on each call, so a new Retrofit instance is built every time.
        ScheduleAPIService.API service = HttpUtils.createRetrofit(
                context,
                "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(),
                ScheduleAPIService.API.class);
        service.repeatAttach(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable error) {
                if (mView != null) {
                    mView.hideLoading();
                }
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.loadRepeatAttachSuccess(baseResult);
                }
            }
        });
    }

    public void setEmptyNoAddText(Context context, TextView tvAdd) {
        tvAdd.setText(R.string.android_matter_noRepeat);
    }


    /**
     * flg is a View visibility constant applied to both the pager and its indicator, so the two
     * always show and hide together.
     */
    public void setviewPagerWidghtVisiblity(ViewPager viewPage, FlowIndicator flowIndicator, int flg) {
        viewPage.setVisibility(flg);
        flowIndicator.setVisibility(flg);
    }

    /**
     * 设置弹出框右侧结束时间选择器
     *
     * @return
     */
    public String setUpEndTimeString(PlanDetailCalenderView calenderView, DateTime dateTime, String currentTime) {
        // Returns the text for the end picker. With no calendar end date it is dateTime's own
        // date. Otherwise currentTime is kept when dateTime plus one month is after the end date;
        // if not, the last day of dateTime's month is returned. For example, with the end date
        // three months after dateTime, the result is the last day of dateTime's month, written as
        // year/month/day.
        DateTime startTime = calenderView.getStartDateTime();
        DateTime endTime = calenderView.getEndDateTime();
        if (endTime != null) {
            //当前起始时间是结束时间的前一个月
            if (dateTime.plusMonths(1).isAfter(endTime.getMillis())) {
                return currentTime;
            } else {
                //开始时间
                DateTime startDate = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
                //结束时间
                DateTime endDate = startDate.plusMonths(1).plusMillis(-1);
                return endDate.getYear() + "/"
                        + DateUtils.getZeroInt(endDate.getMonthOfYear())
                        + "/"
                        + DateUtils.getZeroInt(endDate.getDayOfMonth());

            }
        } else {
            return dateTime.getYear() + "/"
                    + DateUtils.getZeroInt(dateTime.getMonthOfYear())
                    + "/"
                    + DateUtils.getZeroInt(dateTime.getDayOfMonth());
        }

    }

    /**
     * 设置弹出框左侧开始时间选择器
     *
     * @return
     */
    public String setUpStartTimeString(PlanDetailCalenderView calenderView, DateTime dateTime, String endTime) {
        // Returns the text for the start picker. With no calendar start date it is January 1 of
        // dateTime's year. When dateTime minus one month is before the start date, the passed
        // endTime string is returned as is; otherwise the result is day 01 of dateTime's month.
        // For example, a dateTime two months after the start gives that month's day 01.
        DateTime startTime = calenderView.getStartDateTime();
        DateTime currentEndTime = calenderView.getEndDateTime();
        if (startTime != null) {
            //当前时间的前一个月早于开始时间
            if (dateTime.plusMonths(-1).isBefore(startTime.getMillis())) {
                return endTime;
            } else {

                return dateTime.getYear() + "/"
                        + DateUtils.parseDayStr(dateTime.getMonthOfYear())
                        + "/01";
            }
        } else {
            return dateTime.getYear() + "/01/01";
        }

    }

    /**
     * 获取对应的日任务map数据
     *
     * @param resultlist
     * @return
     */
    public static LinkedHashMap<String, List<ScheduleEntity>> getDayMapPlanData(ArrayList<ScheduleEntity> resultlist) {
        LinkedHashMap<String, List<ScheduleEntity>> mapPlanList = new LinkedHashMap<>();
        for (ScheduleEntity scheduleEntity : resultlist) {
            //转换并格式化date
            String key = com.calvovo.lib_qccommon.utils.DateUtils.formatDate(
                    com.calvovo.lib_qccommon.utils.DateUtils.paresDate("" + scheduleEntity.getTodotime(), "yyyyMMddHHmmss"));
            // Equal keys, such as two occurrences on one day at different hours, share one list.
            if (mapPlanList.containsKey(key)) {
                List<ScheduleEntity> value = mapPlanList.get(key);
                value.add(scheduleEntity);
            } else {
                List<ScheduleEntity> value = new ArrayList<>();
                value.add(scheduleEntity);
                mapPlanList.put(key, value);
            }
        }


        return mapPlanList;
    }

    /**
     * 按天分离日记
     *
     * @return
     */
    public List<DateScheduleEntity> getImpressionList(LinkedHashMap<String, List<ScheduleEntity>> allDayMapPlanProgressList) {

        // Builds the list of days that have a note. Only the first occurrence of each day is
        // checked, and it must be a DateScheduleEntity; the day counts when that occurrence has
        // either note text or note images.
        List<DateScheduleEntity> impressionList = new ArrayList<>();

        String key = "";
        if (allDayMapPlanProgressList != null && allDayMapPlanProgressList.keySet()
                .size() > 0) {
            List<String> keysList = new ArrayList<>(allDayMapPlanProgressList.keySet());
            for (int i = 0; i < keysList.size(); i++) {
                key = keysList.get(i);
                List<ScheduleEntity> entityList = allDayMapPlanProgressList.get(key);
                if (entityList.size() > 0) {
                    DateScheduleEntity entity = (DateScheduleEntity) entityList.get(0);
                    if (!TextUtils.isEmpty(entity.getImpression())) {
                        impressionList.add(entity);
                    } else if (!TextUtils.isEmpty(entity.getImpressionImages())) {
                        impressionList.add(entity);
                    }
                }
            }
        }

        if (impressionList.size() > 0) {
            Collections.sort(impressionList, new Comparator<DateScheduleEntity>() {
                @Override
                public int compare(DateScheduleEntity o1, DateScheduleEntity o2) {
                    if (o1.getTodotime() > o2.getTodotime()) {
                        return -1;
                    } else if (o1.getTodotime() < o2.getTodotime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        return impressionList;
    }

    //设置日历中的完成日
    public static Map<String, Object> setUpCalenderSignData(Map<String, List<ScheduleEntity>> allTimeMapPlanProgressList) {
        // Null or empty input still returns both keys, holding an empty count list and an empty
        // marker map, so both keys are present on every path.
        Map<String, Object> maps = new HashMap<>();
        if (allTimeMapPlanProgressList == null || allTimeMapPlanProgressList.keySet()
                .size() == 0) {
            maps.put(SIGN_MAP, new ArrayList<>());
            maps.put(CALENDER_MAP, new HashMap<String, PlanBean>());
            return maps;
        }
        Map<String, PlanBean> planBeanMaps = new HashMap<>();

        int finishCount = 0;
        int unFinishCount = 0;
        for (String key : allTimeMapPlanProgressList.keySet()) {

            PlanBean planBean = new PlanBean();
            int finishSub = 0;
            int unFinishSub = 0;
            List<ScheduleEntity> dayList = allTimeMapPlanProgressList.get(key);
            // A day starts as status 2 and switches to 1 as soon as any occurrence has a state
            // other than 2, so it stays 2 only when every occurrence failed. For example, states 1
            // and 2 give status 1, check size 1 and uncheck size 1.
            planBean.setStatus(2);
            for (ScheduleEntity entity : dayList) {
                if (entity.getFinishstate() == 1) {//完成
                    finishSub += 1;
                } else {
                    unFinishSub += 1;//未完成
                }

                if (entity.getFinishstate() != 2) {// 有任何一个不是失败说明这天的状态就为进行或者成功
                    planBean.setStatus(1);
                }

            }
            planBean.setUnCheckSize(unFinishSub);
            if (dayList != null && dayList.size() > 0) {
                // The marker takes the time of the day's first occurrence.
                planBean.setTime(dayList.get(0).getTodotime());
            }
            planBean.setCheckSize(finishSub);
            // A day counts as finished only when none of its occurrences is unfinished. Failed
            // occurrences count as unfinished, so a day with states 2 and 2 adds one to the
            // unfinished days.
            if (unFinishSub > 0) {
                unFinishCount += 1;
            } else {
                finishCount += 1;
            }
            planBeanMaps.put(key, planBean);
        }
        List<Integer> countInfor = new ArrayList<>();
        countInfor.add(finishCount);
        countInfor.add(unFinishCount);
        maps.put(SIGN_MAP, countInfor);
        maps.put(CALENDER_MAP, planBeanMaps);
        return maps;
    }

    /**
     * 获取当天任务计划的列表
     *
     * @param currentDate
     * @param allDayMapPlanProgressList
     * @return
     */
    public static List<ScheduleEntity> getThatDayPlanListData(DateTime currentDate, LinkedHashMap<String, List<ScheduleEntity>> allDayMapPlanProgressList) {
        // Returns the occurrences for currentDate's day, or null when the map is empty or lacks
        // that day. The key is the date written as yyyy-MM-dd, and the returned list is the same
        // object stored in the map.
        if (allDayMapPlanProgressList == null || allDayMapPlanProgressList.keySet()
                .size() == 0) {
            return null;
        }
        String key = currentDate.toString("yyyy-MM-dd");
        if (allDayMapPlanProgressList.containsKey(key)) {
            return allDayMapPlanProgressList.get(key);
        } else {
            return null;
        }
    }

    /**
     * 设置当前日的任务计划
     */
    public void setCurrentDayPlanList(List<ScheduleEntity> resultList, PlanDetailListAdapter adapter, DateTime currentDate, TextView tvAdd, MyLeftTextView tvWaring, View divider, Context context) {
        // A non-null resultList must hold at least one item, because the subtype of its first item
        // decides the divider and warning: hidden for "ad" items, shown otherwise. The items are
        // copied into a new list for the adapter. A null list empties the adapter, shows both
        // views and sets the empty text on tvAdd.
        if (resultList != null) {
            List<MultiItemEntity> doData = new ArrayList<>();
            doData.addAll(resultList);
            adapter.setNewData(doData);
            if ("ad".equals(resultList.get(0).getTodosubtype())) {
                divider.setVisibility(View.GONE);
                tvWaring.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                tvWaring.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setNewData(new ArrayList<MultiItemEntity>());
            divider.setVisibility(View.VISIBLE);
            tvWaring.setVisibility(View.VISIBLE);
            setEmptyNoAddText(context, tvAdd);
        }
    }

    /**
     * 判断日期是否为今天或今天之后
     */
    public boolean ifCurrentDateTimeInEndTimeAndtoday(DateTime currentDateTime) {
        // Compares whole days only, so any time today returns true, as does any later day, and any
        // earlier day returns false.
        if (currentDateTime.withTimeAtStartOfDay()
                .isAfter(DateTime.now()
                        .withTimeAtStartOfDay())
                || currentDateTime.withTimeAtStartOfDay()
                .isEqual(DateTime.now()
                        .withTimeAtStartOfDay())) {
            return true;
        } else
            return false;
    }

    /**
     * 设置当日点击后的日记
     */
    public void setRemarkEditTextvisibility(List<ScheduleEntity> dayPlanList, NestedScrollView nestedScrollView, boolean isEndTimeDateBeforeNowDate, LinearLayout mLleWriteInput) {
        // Shows the note input only when no occurrence of the day is still in state 0 and the
        // day's first occurrence, which must be a DateScheduleEntity, has no note text. An empty
        // or null list hides the input. Note images are not checked here.
        if (dayPlanList == null || dayPlanList.size() == 0) {
            mLleWriteInput.setVisibility(View.GONE);
            return;
        }

        boolean isAllNotCanFinish = true;//false进行中的不能填写日记

        for (ScheduleEntity entity : dayPlanList) {
            if (entity.getFinishstate() == 0) {
                isAllNotCanFinish = false;
                break;
            }
        }

        DateScheduleEntity dateEntity = (DateScheduleEntity) dayPlanList.get(0);
        if (isAllNotCanFinish && TextUtils.isEmpty(dateEntity.getImpression())) {//可以写日记的流程
            mLleWriteInput.setVisibility(View.VISIBLE);
        } else {//可以添加过任务 会关闭日记
            mLleWriteInput.setVisibility(View.GONE);
        }

    }

}
