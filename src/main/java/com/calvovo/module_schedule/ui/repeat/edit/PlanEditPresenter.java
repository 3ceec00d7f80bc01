/*
 * Drives the repeat-rule editor: it turns what the user picked in the frequency, week and month
 * lists into RepeatEntity repeat units, decides whether the edited rule differs from the stored
 * one, and fills the labels and rows that describe start and end days and repeat times. Deleting,
 * saving and fetching classify lists run asynchronously and report back through the
 * PlanEditContract view, with loading shown before each call and hidden in its callbacks. Times of
 * day travel as HHmm integers, durations as seconds and month picks as day*10000+HHmm keys, and
 * several helpers both build and read these forms. The adapter helpers read and rewrite the
 * adapters' own data lists, so units they return are the same objects those lists show.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.OperateJsonCallBackFailToast;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.RelationResult;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanWeekShowBean;
import com.calvovo.module_schedule.bean.RepeatData;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.RepeatStrUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * mView, held by BasePresenter, is checked for null before every use, including inside callbacks
 * that arrive after the request, so the view may be absent by then without a crash here.
 */
public class PlanEditPresenter extends BasePresenter<PlanEditContract.IPlanEditView> implements PlanEditContract.IPlanEditPresenter {

    private CommonDialog commonDialog;

    public PlanEditPresenter(PlanEditContract.IPlanEditView view) {
        super(view);
    }

    @Override
    public void deletePlan(long todoid) {
        // Loading is shown before the request and both callbacks hide it; any new callback path
        // has to hide it too or the indicator stays up.
        if (mView != null) {
            mView.showLoading();
        }
        // The whole rule is removed by id through ScheduleHelperUtils.deleteAllSchedule; every
        // per-type delete method further down routes to this one call.
        ScheduleHelperUtils.deleteAllSchedule(todoid, new OperateJsonCallBackFailToast() {

            @Override
            public void onSuccess(String extra) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.deletePlanSuccess();
                }
            }

            @Override
            public void onFail(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                }
                // After hiding loading, the base callback's own onFail still runs with the
                // message, so its failure handling is kept rather than replaced.
                super.onFail(msg);
            }
        });

    }

    @Override
    public void loadMyClassifyList(Context context) {
        if (mView != null) {
            mView.showLoading();
        }

        // A Retrofit service is created from the given context on each call, and the request body
        // is the JSON form of the two version parameters put into the map below.
        ScheduleAPIService.API scheduleAPI = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        Map<String, Object> params = new HashMap<>();
        params.put("classifyVersion", "4");
        params.put("matterClassifyVersion", "4");

        scheduleAPI.classifyList(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
            @Override
            public void onNext(BaseResult<ClassifyList> classifyListBaseResult) {
                if (mView != null) {
                    mView.hideLoading();
                }
                // A response that arrives but reports failure only shows its message; the view
                // hears back only on success, so callers get no callback for a refused request.
                if (classifyListBaseResult.isSuccessful()) {
                    if (mView != null) {
                        mView.loadMyClassifyListSuccess(classifyListBaseResult);
                    }
                } else {
                    ToastUtils.showCenter(classifyListBaseResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (mView != null) {
                    mView.hideLoading();
                }
                // Transport or parsing errors arrive here as a ResponeThrowable; loading is hidden
                // and its message shown, and the view is not told.
                ToastUtils.showCenter(responeThrowable.getMessage());
            }
        });

    }

    @Override
    public void editPlan(RepeatEntity planEditBean) {

        if (mView != null) {
            mView.showLoading();
        }

        // The entity saves itself through editRepeat; on success the view gets back the same
        // planEditBean that was edited, not the ScheduleEntity handed to onSuccess.
        planEditBean.editRepeat(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity unit) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.editPlanSuccess(planEditBean);

                }
            }

            @Override
            public void onFail(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                }
                super.onFail(msg);
            }
        });
    }

    @Override
    public void buildeditPlanData(DateTime dateTime, List<RepeatEntity.RepeatUnit> monthBlocks, RepeatEntity planBasicData, String mRepeatType, PlanEditFrequencyAdapter planEditFrequencyAdapter, PlanEditWeekAdapter planEditWeekAdapter, List<Integer> customSelectblockSeconds, RepeatEntity.RepeatUnit frequencyModifyEntity, String name) {
        if (mView != null) {
            mView.showLoading();
        }

        // The rule is built on BaseApplication.io() and delivered on the Android main thread, so
        // buildeditPlanDataSuccess and anything it does to widgets run on the main thread.
        Observable.create(new Observable.OnSubscribe<RepeatEntity>() {
            @Override
            public void call(Subscriber<? super RepeatEntity> subscriber) {
                // planBasicData is filled in place and returned, so the view receives the very
                // object it passed in, now carrying the chosen repeat type, rebuilt units and the
                // short title.
                RepeatEntity repeatEntity = getPlanEditFrequencyData(dateTime, monthBlocks, planBasicData, mRepeatType, planEditFrequencyAdapter, planEditWeekAdapter, customSelectblockSeconds, frequencyModifyEntity);
                repeatEntity.setShorttitle(name);
                subscriber.onNext(repeatEntity);
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RepeatEntity>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(RepeatEntity repeatEntity) {
                        // Loading is not hidden on this path; hiding it is left to the view's
                        // success handler.
                        if (mView != null) {
                            mView.buildeditPlanDataSuccess(repeatEntity);
                        }
                    }
                });


    }

    /**
     * Returns true as soon as any edited value differs from srcData: repeat type, start day, end
     * day for rules that are not forever, the forever flag, then the per-type units. Units are
     * matched by value in both directions rather than by position, so an added unit and a removed
     * unit each count as a change, while a duplicate on one side still finds its match and is not
     * counted. Returns false when nothing differs or the type has no case below.
     */
    public boolean judghtmentPlanEditChange(RepeatEntity srcData, DateTime startSelectDateTime, DateTime endSelectTime
            , String mSeclectCode, boolean isForEverchoose, boolean isAddCapacity
            , PlanEditFrequencyAdapter planEditFrequencyAdapter, PlanEditWeekAdapter planEditWeekAdapter
            , List<Integer> customSelectblockSeconds
            , List<RepeatEntity.RepeatUnit> mMonthBlocktimeSelect, RepeatEntity.RepeatUnit frequencyModifyEntity) {
        // The type is checked before any date parsing, so a rule switched to another type reports
        // a change without its dates being read.
        if (!srcData.getRepeatType().equals(mSeclectCode)) {
            return true;
        }

        //开始日期判断
        Date startDate = DateUtils.paresDate(srcData.getStarttime() + "", "yyyyMMddHHmmss");
        // Stored start and end are yyyyMMddHHmmss numbers turned into text and parsed; only their
        // calendar days are compared further down.
        DateTime dataStartDateTime = new DateTime(startDate);
        Date endDate = DateUtils.paresDate(srcData.getEndtime() + "", "yyyyMMddHHmmss");
        DateTime dataEndDateTime = new DateTime(endDate);
        // For a specific-dates rule the effective range is its earliest and latest chosen day, not
        // the stored start and end: the first unit's customs list is sorted ascending in place and
        // its first and last entries are parsed as yyyyMMdd.
        if (srcData != null && "sp".equals(srcData.getRepeatType())) {
            List<RepeatEntity.RepeatUnit> planEditUnits = srcData.getRepeats();
            RepeatEntity.RepeatUnit srcplanEditBean = planEditUnits.get(0);
            List<Integer> customcoint = (ArrayList) srcplanEditBean.getCustoms();
            if (customcoint != null && customcoint.size() > 0) {
                Collections.sort(customcoint, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer integer, Integer t1) {
                        return integer - t1;
                    }
                });
                Integer start = customcoint.get(0);
                Integer endtime = customcoint.get(customcoint.size() - 1);
                Date startwithintdate = DateUtils.paresDate(start + "", "yyyyMMdd");
                Date endwithtedate = DateUtils.paresDate(endtime + "", "yyyyMMdd");
                dataStartDateTime = new DateTime(startwithintdate);
                dataEndDateTime = new DateTime(endwithtedate);
            }
        }

        // Only the day part counts, so a start moved from 09:00 to 18:00 on the same day is not a
        // change.
        if (!(new DateTime(dataStartDateTime)).withTimeAtStartOfDay().equals(startSelectDateTime.withTimeAtStartOfDay())) {
            return true;
        }
        // A forever rule's stored end is not compared at all; turning forever on or off is caught
        // by the flag check that follows.
        if (!srcData.isForever() && !(new DateTime(dataEndDateTime)).withTimeAtStartOfDay().equals(endSelectTime.withTimeAtStartOfDay())) {
            return true;
        }

        if (srcData.isForever() != isForEverchoose) {
            return true;
        }

        if (!srcData.getRepeatType().equals(mSeclectCode)) {
            return true;
        }
        // Reaching the switch means the type is unchanged, so each case compares the stored units
        // with the current selection of that same type.
        switch (mSeclectCode) {
            case "d"://日
                List<RepeatEntity.RepeatUnit> repeatUnitsFromBackGround = srcData.getRepeats();
                List<RepeatEntity.RepeatUnit> nowRepeatUnits = getFrequencyListData(planEditFrequencyAdapter);
                List<RepeatEntity.RepeatUnit> outBackgroundOnece = new ArrayList<>();
                List<RepeatEntity.RepeatUnit> outNowOnece = new ArrayList<>();
                if (repeatUnitsFromBackGround != null && nowRepeatUnits != null) {
                    for (RepeatEntity.RepeatUnit unit1 : repeatUnitsFromBackGround) {
                        boolean isInBackGround = false;
                        for (RepeatEntity.RepeatUnit unit2 : nowRepeatUnits) {
                            if (unit1.getTodotime() == unit2.getTodotime() && unit1.getDuration() == unit2.getDuration()) {
                                isInBackGround = true;
                                break;
                            }
                        }
                        if (!isInBackGround) {
                            outBackgroundOnece.add(unit1);
                        }

                    }

                    // The reverse pass finds units present now but not stored, so additions are
                    // caught as well as removals.
                    for (RepeatEntity.RepeatUnit unit1 : nowRepeatUnits) {
                        boolean isInNow = false;
                        for (RepeatEntity.RepeatUnit unit2 : repeatUnitsFromBackGround) {
                            if (unit1.getTodotime() == unit2.getTodotime() && unit2.getDuration() == unit1.getDuration()) {
                                isInNow = true;
                                break;
                            }
                        }

                        if (!isInNow) {
                            outNowOnece.add(unit1);
                        }
                    }

                    if (outNowOnece.size() > 0) {
                        return true;
                    }

                    if (outBackgroundOnece.size() > 0) {
                        return true;
                    }
                }
                break;
            // Same two-way match as the daily case; the current list comes from
            // getFrequencyListData, which, unlike getRememberListData, adds no default unit when
            // the adapter is empty.
            case "Ebbinghaus"://记忆曲线
                List<RepeatEntity.RepeatUnit> repeatUnitsFromBackGround1 = srcData.getRepeats();
                List<RepeatEntity.RepeatUnit> nowRepeatUnits1 = getFrequencyListData(planEditFrequencyAdapter);
                List<RepeatEntity.RepeatUnit> outBackgroundOnece1 = new ArrayList<>();
                List<RepeatEntity.RepeatUnit> outNowOnece1 = new ArrayList<>();
                if (repeatUnitsFromBackGround1 != null && nowRepeatUnits1 != null) {
                    for (RepeatEntity.RepeatUnit unit1 : repeatUnitsFromBackGround1) {
                        boolean isInBackGround = false;
                        for (RepeatEntity.RepeatUnit unit2 : nowRepeatUnits1) {
                            if (unit1.getTodotime() == unit2.getTodotime() && unit1.getDuration() == unit2.getDuration()) {
                                isInBackGround = true;
                                break;
                            }
                        }
                        if (!isInBackGround) {
                            outBackgroundOnece1.add(unit1);
                        }

                    }

                    for (RepeatEntity.RepeatUnit unit1 : nowRepeatUnits1) {
                        boolean isInNow = false;
                        for (RepeatEntity.RepeatUnit unit2 : repeatUnitsFromBackGround1) {
                            if (unit1.getTodotime() == unit2.getTodotime() && unit2.getDuration() == unit1.getDuration()) {
                                isInNow = true;
                                break;
                            }
                        }

                        if (!isInNow) {
                            outNowOnece1.add(unit1);
                        }
                    }

                    if (outNowOnece1.size() > 0) {
                        return true;
                    }

                    if (outBackgroundOnece1.size() > 0) {
                        return true;
                    }
                }
                break;
            // Weekly units must also have equal weekday lists; List.equals compares by position,
            // so [1, 3] and [3, 1] do not match.
            case "w"://周
                List<RepeatEntity.RepeatUnit> repeatUnitsFromBackGround3 = srcData.getRepeats();
                List<RepeatEntity.RepeatUnit> nowRepeatUnits3 = getWeekFrequencyListData(planEditWeekAdapter);
                List<RepeatEntity.RepeatUnit> outBackgroundOnece3 = new ArrayList<>();
                List<RepeatEntity.RepeatUnit> outNowOnece3 = new ArrayList<>();
                if (repeatUnitsFromBackGround3 != null && nowRepeatUnits3 != null) {
                    for (RepeatEntity.RepeatUnit unit1 : repeatUnitsFromBackGround3) {
                        boolean isInBackGround = false;
                        for (RepeatEntity.RepeatUnit unit2 : nowRepeatUnits3) {
                            if (unit1.getWeekdays().equals(unit2.getWeekdays()) && unit1.getDuration() == unit2.getDuration()
                                    && unit1.getTodotime() == unit2.getTodotime()) {
                                isInBackGround = true;
                                break;
                            }
                        }
                        if (!isInBackGround) {
                            outBackgroundOnece3.add(unit1);
                        }

                    }

                    for (RepeatEntity.RepeatUnit unit1 : nowRepeatUnits3) {
                        boolean isInNow = false;
                        for (RepeatEntity.RepeatUnit unit2 : repeatUnitsFromBackGround3) {
                            if (unit1.getWeekdays().equals(unit2.getWeekdays()) && unit2.getDuration() == unit1.getDuration()
                                    && unit2.getTodotime() == unit1.getTodotime()) {
                                isInNow = true;
                                break;
                            }
                        }

                        if (!isInNow) {
                            outNowOnece3.add(unit1);
                        }
                    }

                    if (outNowOnece3.size() > 0) {
                        return true;
                    }

                    if (outBackgroundOnece3.size() > 0) {
                        return true;
                    }
                }
                break;
            case "m"://月
                // Only the first unit's monthdays maps are compared, key by key in both
                // directions, where each key carries day and time and each value the duration; if
                // either map is null this part reports no change.
                Map<Integer, Integer> backMonthDays = srcData.getRepeats().get(0).getMonthdays();
                Map<Integer, Integer> nowBackMonthDays = mMonthBlocktimeSelect.get(0).getMonthdays();
                if (backMonthDays != null && nowBackMonthDays != null) {
                    Set<Integer> backDaySets = backMonthDays.keySet();
                    Set<Integer> nowDaySets = nowBackMonthDays.keySet();
                    for (Integer backMonthKey : backDaySets) {
                        if (!nowDaySets.contains(backMonthKey)) {
                            return true;
                        }
                        if (!backMonthDays.get(backMonthKey).equals(nowBackMonthDays.get(backMonthKey))) {
                            return true;
                        }
                    }

                    for (Integer nowMonthKey : nowDaySets) {
                        if (!backDaySets.contains(nowMonthKey)) {
                            return true;
                        }
                        if (!backMonthDays.get(nowMonthKey).equals(nowBackMonthDays.get(nowMonthKey))) {
                            return true;
                        }
                    }
                }
                break;
            case "fd":
            case "fw":
            case "fm":
            case "fy"://间隔频率
                // Every stored unit must carry the same intervalValue as the edited
                // frequencyModifyEntity before any unit is compared; one mismatch is a change.
                List<RepeatEntity.RepeatUnit> repeatUnits = srcData.getRepeats();
                for (RepeatEntity.RepeatUnit srcRepeatUnit : repeatUnits) {
                    if (srcRepeatUnit.getIntervalValue() != frequencyModifyEntity.getIntervalValue()) {
                        return true;
                    }
                }
                List<RepeatEntity.RepeatUnit> repeatUnitsFromBackGround4 = srcData.getRepeats();
                List<RepeatEntity.RepeatUnit> nowRepeatUnits4 = getFrequencyListData(planEditFrequencyAdapter);
                List<RepeatEntity.RepeatUnit> outBackgroundOnece4 = new ArrayList<>();
                List<RepeatEntity.RepeatUnit> outNowOnece4 = new ArrayList<>();
                if (repeatUnitsFromBackGround4 != null && nowRepeatUnits4 != null) {
                    for (RepeatEntity.RepeatUnit unit1 : repeatUnitsFromBackGround4) {
                        boolean isInBackGround = false;
                        for (RepeatEntity.RepeatUnit unit2 : nowRepeatUnits4) {
                            if (unit1.getTodotime() == unit2.getTodotime() && unit1.getDuration() == unit2.getDuration()) {

                                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule1 = unit1.getFrequencyRule();
                                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule2 = unit2.getFrequencyRule();
                                // A missing frequency rule on either side counts as a match once
                                // time and duration agree.
                                if (repeatFrequencyRule1 == null || repeatFrequencyRule2 == null) {
                                    isInBackGround = true;
                                    break;
                                }
                                if (repeatFrequencyRule1.getValue().equals(repeatFrequencyRule2.getValue())) {
                                    // For fw only the rule value has to agree; the other interval
                                    // types also need the same rule type.
                                    if ("fw".equals(mSeclectCode) || repeatFrequencyRule1.getType().equals(repeatFrequencyRule2.getType())) {
                                        isInBackGround = true;
                                        break;
                                    }
                                }
                                //只比较第一个时间和时长相同的项
                                break;
                            }
                        }
                        if (!isInBackGround) {
                            outBackgroundOnece4.add(unit1);
                        }

                    }

                    for (RepeatEntity.RepeatUnit unit1 : nowRepeatUnits4) {
                        boolean isInNow = false;
                        for (RepeatEntity.RepeatUnit unit2 : repeatUnitsFromBackGround4) {
                            if (unit2.getTodotime() == unit1.getTodotime() && unit2.getDuration() == unit1.getDuration()) {
                                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule1 = unit1.getFrequencyRule();
                                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule2 = unit2.getFrequencyRule();
                                if (repeatFrequencyRule2 == null || repeatFrequencyRule1 == null) {
                                    isInNow = true;
                                    break;
                                }
                                if (repeatFrequencyRule2.getValue().equals(repeatFrequencyRule1.getValue())) {
                                    if ("fw".equals(mSeclectCode) || repeatFrequencyRule2.getType().equals(repeatFrequencyRule1.getType())) {
                                        isInNow = true;
                                        break;
                                    }
                                }
                                //只比较第一个时间和时长相同的项
                                break;
                            }
                        }

                        if (!isInNow) {
                            outNowOnece4.add(unit1);
                        }
                    }

                    if (outNowOnece4.size() > 0) {
                        return true;
                    }

                    if (outBackgroundOnece4.size() > 0) {
                        return true;
                    }
                }
                break;
            case "sp":
                List<RepeatEntity.RepeatUnit> repeatUnitsFromBackGround2 = srcData.getRepeats();
                List<RepeatEntity.RepeatUnit> nowRepeatUnits2 = getFrequencyListData(planEditFrequencyAdapter);
                List<RepeatEntity.RepeatUnit> outBackgroundOnece2 = new ArrayList<>();
                List<RepeatEntity.RepeatUnit> outNowOnece2 = new ArrayList<>();
                // For specific dates the stored customs of the first unit are checked against
                // customSelectblockSeconds before any per-unit comparison.
                List<Integer> srcCustomSecods = repeatUnitsFromBackGround2.get(0).getCustoms();

                // Both lists null means no dates on either side, and the method returns unchanged
                // at once without comparing units.
                if (srcCustomSecods == null && customSelectblockSeconds == null) {
                    return false;
                }
                if (srcCustomSecods == null && customSelectblockSeconds != null) {
                    if (customSelectblockSeconds.size() > 0) {
                        return true;
                    }
                }
                // List.equals needs the same days in the same order; the stored list was sorted
                // ascending above, so the current list must be ascending to compare equal.
                if (srcCustomSecods != null) {
                    if (!srcCustomSecods.equals(customSelectblockSeconds)) {
                        return true;
                    }
                }

                // For the ad subtype the result is decided here: if ScheduleEntityUtils.getLastDay
                // gives the same value for the stored duration and for the first current unit's
                // duration, the rule counts as unchanged.
                if ("ad".equals(srcData.getTodosubtype()) && nowRepeatUnits2 != null && nowRepeatUnits2.size() > 0) {
                    RepeatEntity.RepeatUnit repeatUnit = nowRepeatUnits2.get(0);
                    if (ScheduleEntityUtils.getLastDay(srcData.getDuration()) == ScheduleEntityUtils.getLastDay(repeatUnit.getDuration())) {
                        return false;
                    }
                }


                if (repeatUnitsFromBackGround2 != null && nowRepeatUnits2 != null) {
                    for (RepeatEntity.RepeatUnit unit1 : repeatUnitsFromBackGround2) {
                        boolean isInBackGround = false;
                        for (RepeatEntity.RepeatUnit unit2 : nowRepeatUnits2) {
                            if (unit1 != null) {

                                if (unit1.getCustoms().equals(unit2.getCustoms()) && unit1.getTodotime() == unit2.getTodotime() && unit1.getDuration() == unit2.getDuration()) {
                                    isInBackGround = true;
                                    break;
                                }
                            }

                        }
                        if (!isInBackGround) {
                            outBackgroundOnece2.add(unit1);
                        }

                    }

                    for (RepeatEntity.RepeatUnit unit1 : nowRepeatUnits2) {
                        boolean isInNow = false;
                        for (RepeatEntity.RepeatUnit unit2 : repeatUnitsFromBackGround2) {
                            if (unit2 != null) {

                                if (unit2.getCustoms().equals(unit1.getCustoms()) && unit2.getTodotime() == unit1.getTodotime() && unit2.getDuration() == unit1.getDuration()) {
                                    isInNow = true;
                                    break;
                                }
                            }
                        }

                        if (!isInNow) {
                            outNowOnece2.add(unit1);
                        }
                    }

                    if (outNowOnece2.size() > 0) {
                        return true;
                    }

                    if (outBackgroundOnece2.size() > 0) {
                        return true;
                    }
                }
                break;

        }

        return false;
    }

    /**
     * Writes start, forever flag, end and repeat type into editBean in place and returns that same
     * object.
     */
    public RepeatEntity getPlanEditData(RepeatEntity editBean, DateTime startSelectDateTime, DateTime endSelectTime, String mSeclectCode, boolean isForEverchoose) {
        DateUtils.paresDate(editBean.getStarttime() + "", "yyyyMMddHHmmss");
        editBean.setStarttime(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(startSelectDateTime));

        editBean.setForever(isForEverchoose);
        if (isForEverchoose) {
            // A forever rule gets a fixed constant end stamp instead of the chosen end day.
            editBean.setEndtime(20991231235959L);
        } else {
            // The end is the chosen day's midnight stamp plus 235959; in the yyyyMMddHHmmss layout
            // the stored end is parsed with elsewhere, a stamp ending in 000000 becomes one ending
            // in 235959, the last second of that day.
            editBean.setEndtime(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(endSelectTime.withTimeAtStartOfDay()) + 235959L);
        }
        editBean.setRepeatType(mSeclectCode);
        return editBean;
    }

    /**
     * Sets the repeat type on editBean and replaces its units with ones built for that type from
     * the adapters, the month selection or the chosen dates; returns editBean itself, and a type
     * with no case keeps its old units.
     */
    public RepeatEntity getPlanEditFrequencyData(DateTime startSelectDateTime, List<RepeatEntity.RepeatUnit> mMonthBlocktimeSelect, RepeatEntity editBean, String mSeclectCode, PlanEditFrequencyAdapter planEditFrequencyAdapter, PlanEditWeekAdapter planEditWeekAdapter, List<Integer> customSelectblockSeconds, RepeatEntity.RepeatUnit frequencyModifyEntity) {
        editBean.setRepeatType(mSeclectCode);
        switch (mSeclectCode) {
            case "d":
                List<RepeatEntity.RepeatUnit> repeatUnits1 = getFrequencyListData(planEditFrequencyAdapter);
                editBean.setRepeats(repeatUnits1);
                break;
            case "Ebbinghaus":
                List<RepeatEntity.RepeatUnit> nowRepeatUnits1 = getRememberListData(editBean, planEditFrequencyAdapter);
                editBean.setRepeats(nowRepeatUnits1);
                break;
            case "w":
                List<RepeatEntity.RepeatUnit> repeatUnits3 = getWeekFrequencyListData(planEditWeekAdapter);
                editBean.setRepeats(repeatUnits3);
                break;
            case "m":
                List<RepeatEntity.RepeatUnit> repeatUnits2 = mMonthBlocktimeSelect;
                editBean.setRepeats(repeatUnits2);
                break;
            case "fd":
            case "fw":
            case "fm":
            case "fy":
                List<RepeatEntity.RepeatUnit> repeatUnits4 = getFrequencyListData(planEditFrequencyAdapter);
                // A yearly rule with type day or no type is pinned to the start date: its type
                // becomes day and its value the start's month and day as MM,dd. Without a start
                // date the rule is left as it is.
                if (frequencyModifyEntity.getFrequencyRule() != null && "fy".equals(mSeclectCode)
                        && ("day".equals(frequencyModifyEntity.getFrequencyRule().getType()) || TextUtils.isEmpty(frequencyModifyEntity.getFrequencyRule().getType()))) {
                    if (startSelectDateTime != null) {
                        frequencyModifyEntity.getFrequencyRule().setType("day");
                        frequencyModifyEntity.getFrequencyRule().setValue(startSelectDateTime.toString("MM,dd"));//每年规则深处处理
                    }
                }

                // Each unit gets the edited interval and the same rule object, so a later change
                // to frequencyModifyEntity's rule shows on all of them.
                for (RepeatEntity.RepeatUnit unit : repeatUnits4) {
                    unit.setIntervalValue(frequencyModifyEntity.getIntervalValue());
                    unit.setFrequencyRule(frequencyModifyEntity.getFrequencyRule());
                }
                editBean.setRepeats(repeatUnits4);
                break;
            case "sp":
                List<RepeatEntity.RepeatUnit> repeatUnits5 = getFrequencyListData(planEditFrequencyAdapter);
                // With no time rows a blank unit is made to carry the dates, so a specific-dates
                // rule always has at least one unit holding its customs; otherwise every unit
                // shares the one customSelectblockSeconds list.
                if (repeatUnits5.size() == 0) {
                    RepeatEntity.RepeatUnit unit1 = new RepeatEntity.RepeatUnit();
                    unit1.setCustoms(customSelectblockSeconds);
                    repeatUnits5.add(unit1);
                } else {
                    for (RepeatEntity.RepeatUnit unit : repeatUnits5) {
                        unit.setCustoms(customSelectblockSeconds);
                    }
                }
                editBean.setRepeats(repeatUnits5);
                break;
        }
        return editBean;
    }

    public List<RepeatEntity.RepeatUnit> getFrequencyListData(PlanEditFrequencyAdapter planEditFrequencyAdapter) {
        List<MultiItemEntity> multiItemEntities = planEditFrequencyAdapter.getData();
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof RepeatEntity.RepeatUnit) {
                    blocks.add((RepeatEntity.RepeatUnit) entity);
                }
            }
        }
        //排序
        Collections.sort(blocks, new Comparator<RepeatEntity.RepeatUnit>() {
            @Override
            public int compare(RepeatEntity.RepeatUnit planEditBean, RepeatEntity.RepeatUnit t1) {
                // Ascending HHmm order, so 930 comes before 1400.
                return (int) (planEditBean.getTodotime() - (t1).getTodotime());
            }
        });
        return blocks;
    }

    /**
     * Same collection and ordering as getFrequencyListData, except that an empty adapter yields
     * one default unit, so an Ebbinghaus rule is never saved with no units.
     */
    public List<RepeatEntity.RepeatUnit> getRememberListData(RepeatEntity editBean, PlanEditFrequencyAdapter planEditFrequencyAdapter) {
        List<MultiItemEntity> multiItemEntities = planEditFrequencyAdapter.getData();
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof RepeatEntity.RepeatUnit) {
                    blocks.add((RepeatEntity.RepeatUnit) entity);
                }
            }

            //排序
            Collections.sort(blocks, new Comparator<RepeatEntity.RepeatUnit>() {
                @Override
                public int compare(RepeatEntity.RepeatUnit planEditBean, RepeatEntity.RepeatUnit t1) {
                    return (int) (planEditBean.getTodotime() - (t1).getTodotime());
                }
            });
        } else {
            RepeatEntity.RepeatUnit initData = new RepeatEntity.RepeatUnit();
            blocks.add(initData);
        }

        return blocks;
    }

    public List<RepeatEntity.RepeatUnit> getWeekFrequencyListData(PlanEditWeekAdapter planEditFrequencyAdapter) {
        List<MultiItemEntity> multiItemEntities = planEditFrequencyAdapter.getData();
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof RepeatEntity.RepeatUnit) {
                    blocks.add((RepeatEntity.RepeatUnit) entity);
                }
            }
        }
        //排序
        Collections.sort(blocks, new Comparator<RepeatEntity.RepeatUnit>() {
            @Override
            public int compare(RepeatEntity.RepeatUnit planEditBean, RepeatEntity.RepeatUnit t1) {
                return (int) (planEditBean.getTodotime() - (t1).getTodotime());
            }
        });
        return blocks;
    }

    /**
     * Shows the add row, because the flag passed on means it is not suppressed.
     */
    public List<MultiItemEntity> getPlanEditFrequencyAdapterSortData(PlanEditFrequencyAdapter
                                                                             planEditFrequencyAdapter) {
        return getPlanEditFrequencyAdapterSortData(planEditFrequencyAdapter, false);
    }

    public List<MultiItemEntity> getPlanEditFrequencyAdapterSortData(PlanEditFrequencyAdapter
                                                                             planEditFrequencyAdapter, boolean isNoShowAdd) {
        List<MultiItemEntity> multiItemEntities = planEditFrequencyAdapter.getData();
        //清楚“+”数据
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof RepeatEntity.RepeatUnit) {
                    blocks.add((RepeatEntity.RepeatUnit) entity);
                }
            }
        }


        //排序
        Collections.sort(blocks, new Comparator<RepeatEntity.RepeatUnit>() {
            @Override
            public int compare(RepeatEntity.RepeatUnit planEditBean, RepeatEntity.RepeatUnit t1) {
                return (int) (planEditBean.getTodotime() - (t1).getTodotime());
            }
        });

        // Clearing and refilling the same list keeps the adapter pointing at its data while
        // changing its contents and order.
        multiItemEntities.clear();
        multiItemEntities.addAll(blocks);
        // The add row appears only while there are fewer than 10 units: 9 units give 10 rows
        // ending in the add row, 10 units give 10 rows and no add row.
        if (multiItemEntities.size() < 10 && !isNoShowAdd) {
            multiItemEntities.add(new BaseAddBean());
        }

        return multiItemEntities;
    }

    public List<MultiItemEntity> getPlanEditFrequencyAdapterSortData(PlanEditWeekAdapter
                                                                             planEditFrequencyAdapter) {
        // The week overload's flag means the opposite of the frequency overload's, so passing true
        // here shows the add row.
        return getPlanEditFrequencyAdapterSortData(planEditFrequencyAdapter, true);
    }

    public List<MultiItemEntity> getPlanEditFrequencyAdapterSortData(PlanEditWeekAdapter planEditFrequencyAdapter, boolean isShowAdd) {
        List<MultiItemEntity> multiItemEntities = planEditFrequencyAdapter.getData();
        //清楚“+”数据
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (multiItemEntities != null && multiItemEntities.size() > 0) {
            for (MultiItemEntity entity : multiItemEntities) {
                if (entity instanceof RepeatEntity.RepeatUnit) {
                    blocks.add((RepeatEntity.RepeatUnit) entity);
                }
            }
        }

        //排序
        Collections.sort(blocks, new Comparator<RepeatEntity.RepeatUnit>() {
            @Override
            public int compare(RepeatEntity.RepeatUnit planEditBean, RepeatEntity.RepeatUnit t1) {
                return (int) (planEditBean.getTodotime() - (t1).getTodotime());
            }
        });

        multiItemEntities.clear();
        multiItemEntities.addAll(blocks);
        if (multiItemEntities.size() < 10 && isShowAdd) {
            multiItemEntities.add(new BaseAddBean());
        }

        return multiItemEntities;
    }

    /**
     * Builds one unit whose monthdays map holds every picked day; empty or null picks, or a null
     * editBean, give an empty list. Picks producing the same key overwrite each other, the later
     * one winning.
     */
    public List<RepeatEntity.RepeatUnit> getMonthDataBlockForCalenderData(ArrayList<DatePickerBean> monthSelectdays, RepeatEntity editBean) {
        List<RepeatEntity.RepeatUnit> blocks = new ArrayList<>();
        if (monthSelectdays != null && monthSelectdays.size() != 0 && editBean != null) {
            RepeatEntity.RepeatUnit block = new RepeatEntity.RepeatUnit();
            Map<Integer, Integer> selectDayMap = new HashMap<>();
            for (DatePickerBean pickerBean : monthSelectdays) {
                if ("ad".equals(editBean.getTodosubtype())) {
                    // An all-day pick keeps only the day: day 15 becomes key 150000, with the
                    // duration cast to int as the value.
                    selectDayMap.put(Integer.parseInt(pickerBean.getDay() + "0000"), (int) pickerBean.getDuration());
                } else {
                    // A timed pick joins day, hour and minute as text; setUpMonthLinearDatas reads
                    // such a key back as key / 10000 for the day and key % 10000 for the HHmm
                    // time.
                    selectDayMap.put(Integer.parseInt(pickerBean.getDay() + DateUtils.getZeroInt(pickerBean.getHour())
                            + DateUtils.getZeroInt(pickerBean.getMinute())), Integer.parseInt("" + pickerBean.getDuration()));
                }
            }
            block.setMonthdays(selectDayMap);
            blocks.add(block);
        }
        return blocks;
    }

    /**
     * Builds one week unit from the picked hour, minute and weekdays; its duration is not set
     * here.
     */
    public static RepeatEntity.RepeatUnit getBlockDataFromSelectBeanndTime(String selectHour, String selectMinute, List<DatePickerBean> weeekSelectblock) {
        RepeatEntity.RepeatUnit block = new RepeatEntity.RepeatUnit();
        // Hour and minute are packed as HHmm: "09" and "30" become 9 * 100 + 30 = 930.
        block.setTodotime(Long.parseLong(parserStringToInt(selectHour) * 100 + parserStringToInt(selectMinute) + ""));
        List<Integer> selectWeeks = new ArrayList<>();
        for (DatePickerBean pickerBean : weeekSelectblock) {
            // Only weekday values 1 to 7 are kept, in the order picked; any other value is
            // dropped.
            switch (pickerBean.getWeekday()) {
                case 1:
                    selectWeeks.add(1);
                    break;
                case 2:
                    selectWeeks.add(2);
                    break;
                case 3:
                    selectWeeks.add(3);
                    break;
                case 4:
                    selectWeeks.add(4);
                    break;
                case 5:
                    selectWeeks.add(5);
                    break;
                case 6:
                    selectWeeks.add(6);
                    break;
                case 7:
                    selectWeeks.add(7);
                    break;

                default:
                    break;
            }
        }
        block.setWeekdays(selectWeeks);

        return block;
    }

    /**
     * Keeps only the repeat units from the adapter items, in their current order, dropping the add
     * row.
     */
    public List<RepeatEntity.RepeatUnit> getBlockTimeBlocksNumber(List<MultiItemEntity> adapterDatas) {
        List<RepeatEntity.RepeatUnit> units = new ArrayList<>();
        for (MultiItemEntity entity : adapterDatas) {
            if (entity instanceof RepeatEntity.RepeatUnit) {
                units.add((RepeatEntity.RepeatUnit) entity);
            }
        }
        return units;
    }

    /**
     * Whether a new time may join the list: it may not overlap (start plus duration) a time that
     * shares one of its weekdays, unless both start together (the caller offers to replace that
     * one). An overlap shows the same-time notice.
     */
    public boolean setUpIosBalckDotVisbility(List<RepeatEntity.RepeatUnit> blocks, RepeatEntity.RepeatUnit unit) {
        // HHmm is turned into seconds after midnight: 930 gives 9 * 3600 + 30 * 60 = 34200, the
        // same unit as the durations it is compared with.
        long start = unit.getTodotime() / 100 * 3600 + unit.getTodotime() % 100 * 60;
        for (RepeatEntity.RepeatUnit block : blocks) {
            boolean sharedDay = CollectionUtils.isEmpty(block.getWeekdays()) || CollectionUtils.isEmpty(unit.getWeekdays())
                    || !Collections.disjoint(block.getWeekdays(), unit.getWeekdays());
            long blockStart = block.getTodotime() / 100 * 3600 + block.getTodotime() % 100 * 60;
            // Example: an existing 900 lasting 3600s covers 32400 to 36000; a new 930 at 34200
            // falls inside, so false. A new 1000 at 36000 only touches the end and is allowed.
            if (sharedDay && blockStart != start && start < blockStart + block.getDuration() && blockStart < start + unit.getDuration()) {
                // setUpPlanHasAlikeTime ignores its context, so passing null here is enough to
                // show the notice.
                setUpPlanHasAlikeTime(null);
                return false;
            }
        }
        return true;
    }

    /** The editor's delete for each repeat type: each takes the whole rule with its records. */
    public void deleteRepeatCustomList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatMonthList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatWeekList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatDayList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatFrequencyDayList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatFrequencyWeekList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatFrequencyMonthList(long repeatId) {
        deletePlan(repeatId);
    }

    public void deleteRepeatFrequencyYearList(long repeatId) {
        deletePlan(repeatId);
    }

    /**
     * Shows the same-time notice as a centred toast; the context argument is not used.
     */
    public void setUpPlanHasAlikeTime(Context context) {
        ToastUtils.showCenter(R.string.android_theSameRemindingTime_1);
    }

    /**
     * Opens a dialog with only the title and one confirm button, the left button and content text
     * hidden; confirm just dismisses it.
     */
    public void setUpPlanEndtimeBeforeStartTimeNotice(Context context) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();

        commonDialog.setTitle(context.getString(R.string.android_endDateGreaterThanStartDate))
                .settvContentVisbility(View.GONE)
                .setLeftVisibility(View.GONE)
                .setRightTitle(TimeStrUtils.getString(R.string.fourQuadrant_newcomerGuide_gotIt)).setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });


    }

    /**
     * Shows a centred toast that the repeat start cannot be changed; unlike the same-time notice
     * it does read its context.
     */
    public void setUpPlanHashStartCanNotMdify(Context context) {
        ToastUtils.showCenter(context.getString(R.string.android_repeatStartTimeCannotModified));
    }

    /**
     * Returns true when the selected range, given as HHmm values, collides with a unit in
     * sourceBlocks. For subtype d a collision is any overlap with a unit's start-to-end span; for
     * any other subtype it is only an equal start. oldBlocks, the unit being edited, is skipped so
     * it cannot collide with itself.
     */
    public boolean justSeletTimeOnBlocksExists(int selectStart, int selectEnd, List<RepeatEntity.RepeatUnit> sourceBlocks, RepeatEntity editBean, RepeatEntity.RepeatUnit oldBlocks) {
        if (editBean != null && "d".equals(editBean.getTodosubtype())) {
            if (sourceBlocks != null && sourceBlocks.size() > 0) {
                for (RepeatEntity.RepeatUnit block : sourceBlocks) {
                    // A unit is skipped when it has the same time and duration as oldBlocks, so
                    // editing a row does not report a clash with its own earlier value.
                    if (oldBlocks != null && (oldBlocks.getTodotime() == block.getTodotime() && oldBlocks.getDuration() == block.getDuration())) {
                        continue;
                    }
                    long frontroom = block.getTodotime();
                    int frontH = (int) (frontroom / 100);
                    int frontM = (int) (frontroom % 100);
                    // Duration seconds are split into hours and leftover minutes: 5400s gives 1
                    // hour and (5400 - 3600) / 60 = 30 minutes.
                    int hour = (int) (block.getDuration() / 3600);
                    int minute = 0;
                    if (hour > 0) {
                        minute = (int) ((block.getDuration() - hour * 3600) / 60);
                    } else {
                        minute = (int) (block.getDuration() / 60);
                    }
                    // The end HHmm is start plus duration with the minutes carried: 930 plus 1h30m
                    // gives endminute 60, carried to endhour 11 and endminute 0, so endVal is
                    // 1100.
                    int endminute = frontM + minute;
                    int endhour = frontH + hour;
                    if (endminute >= 60) {
                        endhour += endminute / 60;
                        endminute = endminute % 60;
                    }
                    int endVal = endhour * 100 + endminute;
                    // Only a selection wholly before the start or wholly after the end is free; a
                    // selection that ends exactly at a unit's start, or starts exactly at its end,
                    // counts as a clash.
                    if ((selectStart < frontroom && selectEnd < frontroom) || (selectStart > endVal && selectEnd > endVal)) {
                        //判断没有交集
                        continue;
                    } else {
                        return true;
                    }

                }
            }
        } else {//全天
            // Without timed spans only an identical start counts as a clash, and the unit whose
            // start equals oldBlocks's is skipped.
            if (sourceBlocks != null && sourceBlocks.size() > 0) {
                for (RepeatEntity.RepeatUnit block : sourceBlocks) {
                    if (oldBlocks != null && oldBlocks.getTodotime() == block.getTodotime()) {
                        continue;
                    }
                    if (selectStart == block.getTodotime()) {
                        return true;
                    }
                }
            }


        }

        return false;
    }

    /**
     * 判断时间的点位只前有无违规
     */
    public static boolean justIfTimeDurationIsfit(String selectHour, String selectMinute, String selectHourEnd, String selectMinuteEnd) {
        int startHour = parserStringToInt(selectHour);
        int startMinute = parserStringToInt(selectMinute);
        int endHour = parserStringToInt(selectHourEnd);
        int endMinute = parserStringToInt(selectMinuteEnd);
        // True only when the end is strictly later: 9:30 to 9:31 passes, while 9:30 to 9:30 or any
        // earlier end fails.
        if (endHour > startHour) {
            return true;
        } else if (endHour == startHour) {
            if (endMinute > startMinute) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Empty or null text gives 0; a two-character value with a leading zero has it removed before
     * parsing, so "09" gives 9. Text that is not a number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int parserStringToInt(String number) {
        int weekDay = 0;
        if (!TextUtils.isEmpty(number)) {
            if (number.startsWith("0") && number.length() == 2) {
                weekDay = Integer.parseInt(number.substring(1));
            } else {
                weekDay = Integer.parseInt(number);
            }
        }

        return weekDay;
    }

    /**
     * Sorts selectedDays in place by string order and turns each dashed day into an integer by
     * removing its dashes, so yyyy-MM-dd text becomes yyyyMMdd. startDate and endDate play no part
     * in the result.
     */
    public static List<Integer> getCustomSelectBlocks(List<String> selectedDays, String startDate, String endDate) {
        List<Integer> customs = new ArrayList<>();
        if (selectedDays != null && selectedDays.size() != 0) {
            Collections.sort(selectedDays, new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);
                }
            });
            for (String day : selectedDays) {
                customs.add(Integer.parseInt(day.replaceAll("-", "")));
            }
        }

        return customs;
    }

    /**
     * The inverse of getCustomSelectBlocks: yyyyMMdd integers back to yyyy-MM-dd text. Null or
     * empty input gives null, not an empty list, and values that do not parse are dropped.
     */
    public ArrayList<String> getCustomSelectedPoints(List<Integer> customs) {
        if (customs != null && customs.size() > 0) {
            ArrayList<String> resultPoints = new ArrayList<>();
            for (Integer day : customs) {
                String dayStr = day + "";
                if (!TextUtils.isEmpty(dayStr)) {
                    Date date = DateUtils.paresDate(dayStr, "yyyyMMdd");
                    if (date != null) {
                        resultPoints.add(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    }
                }
            }
            return resultPoints;
        }
        return null;
    }

    /**
     * Shows the start as yyyy/MM/dd and a relative note beside it: tomorrow, in N days, today or N
     * days ago, all worked out on day boundaries.
     */
    public void setStartTimeText(DateTime startSelectDateTime, TextView planTimeSelectDateTime, TextView planEditSeletStartDateNoticeTime) {
        planTimeSelectDateTime.setText(startSelectDateTime.toString("yyyy/MM/dd"));
        if (startSelectDateTime.withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay())) {
            // The interval is taken as an absolute value, and exactly one day ahead shows the
            // tomorrow text instead of a count.
            int interspaseDay = Math.abs(Utils.getIntervalDay(DateTime.now(), startSelectDateTime));
            if (interspaseDay == 1) {
                planEditSeletStartDateNoticeTime.setText(TimeStrUtils.getString(R.string.matter_tomorrow));
            } else {
                planEditSeletStartDateNoticeTime.setText(TimeStrUtils.getString(R.string.habit_addHabit_inXdays, interspaseDay));
            }
            planEditSeletStartDateNoticeTime.setVisibility(View.VISIBLE);
        } else {
            if (Utils.isToday(startSelectDateTime.withTimeAtStartOfDay())) {
                planEditSeletStartDateNoticeTime.setText(TimeStrUtils.getString(R.string.matter_today));
                planEditSeletStartDateNoticeTime.setVisibility(View.VISIBLE);
            } else {
                if (startSelectDateTime.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())) {
                    // For a past start the interval runs from the start to today, giving the
                    // number of days ago.
                    int subDays = Utils.getIntervalDay(startSelectDateTime.withTimeAtStartOfDay(), DateTime.now().withTimeAtStartOfDay());
                    planEditSeletStartDateNoticeTime.setText(TimeStrUtils.getString(R.string.editRepetition_XDaysAgo, subDays));
                    planEditSeletStartDateNoticeTime.setVisibility(View.VISIBLE);
                } else {
                    planEditSeletStartDateNoticeTime.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * A forever rule shows the long-term text and hides the day count while keeping its space;
     * otherwise the end day is shown and the count recalculated.
     */
    public void setUpEndTimeText(boolean isForEverchoose, DateTime startSelectDateTime, DateTime endSelectTime, TextView planEditSelectDaySelectDateTime, TextView planEditTaskRepetitionTime) {
        if (isForEverchoose) {
            planEditSelectDaySelectDateTime.setText(TimeStrUtils.getString(R.string.repeat_longTerm));
            planEditTaskRepetitionTime.setVisibility(View.INVISIBLE);
        } else {
            planEditSelectDaySelectDateTime.setText(endSelectTime.toString("yyyy/MM/dd"));
            cacaulateStartTimeAndEndTimeDay(startSelectDateTime, endSelectTime, planEditTaskRepetitionTime, isForEverchoose);
        }

    }

    /**
     * Shows how many days the rule spans, counting both ends. Start and end on the same day give
     * an interval of 0, shown as 1; days 6 apart give 7.
     */
    public void cacaulateStartTimeAndEndTimeDay(DateTime startSelectDateTime, DateTime endSelectTime, TextView planEditTaskRepetitionTime, boolean isForEverChoose) {
        if (isForEverChoose) {
            return;
        }
        int interspaseDay = Utils.getIntervalDay(startSelectDateTime.withTimeAtStartOfDay(), endSelectTime.withTimeAtStartOfDay());
        if (interspaseDay >= 0) {
            interspaseDay += 1;
        }
        planEditTaskRepetitionTime.setVisibility(View.VISIBLE);
        if (interspaseDay > 0) {
            planEditTaskRepetitionTime.setText(RepeatStrUtils.getEveryDay(interspaseDay + ""));
            planEditTaskRepetitionTime.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.qc_text_color));
        } else {
            // A non-positive count, such as an end before the start, is shown as the bare number
            // with a day unit in red rather than the every-day text.
            planEditTaskRepetitionTime.setText(interspaseDay + TimeStrUtils.getString(R.string.editRepetition_personalized_day));
            planEditTaskRepetitionTime.setTextColor(BaseApplication.getInstance().getApplicationContext().getResources().getColor(R.color.red_color));
        }
    }

    /**
     * Chooses which of the three list containers is visible for the repeat type: the frequency
     * list for d, Ebbinghaus, the interval types and any unknown code, the week list plus empty
     * tips for w, and the month list for m.
     */
    public void setUpFrequencyWidghtVisibility(String mSeclectCode, LinearLayout planEditFrequencyLayout, LinearLayout repetitionWekkRoot, LinearLayout mMonthListWidght, TextView planEditContentEmptyTips, LinearLayout planEditFrequencyInstall) {
        switch (mSeclectCode) {
            case "d"://每天
                planEditFrequencyLayout.setVisibility(View.VISIBLE);
                repetitionWekkRoot.setVisibility(View.GONE);
                mMonthListWidght.setVisibility(View.GONE);
                planEditContentEmptyTips.setVisibility(View.GONE);
                break;
            case "Ebbinghaus"://记忆曲线
                planEditFrequencyLayout.setVisibility(View.VISIBLE);
                repetitionWekkRoot.setVisibility(View.GONE);
                mMonthListWidght.setVisibility(View.GONE);
                planEditContentEmptyTips.setVisibility(View.GONE);
                break;
            case "w"://周频
                planEditFrequencyLayout.setVisibility(View.GONE);
                repetitionWekkRoot.setVisibility(View.VISIBLE);
                mMonthListWidght.setVisibility(View.GONE);
                planEditContentEmptyTips.setVisibility(View.VISIBLE);
                break;
            case "m"://每月
                planEditFrequencyLayout.setVisibility(View.GONE);
                repetitionWekkRoot.setVisibility(View.GONE);
                mMonthListWidght.setVisibility(View.VISIBLE);
                planEditContentEmptyTips.setVisibility(View.GONE);
                break;
            case "fd":
            case "fw":
            case "fm":
            case "fy":
                planEditFrequencyLayout.setVisibility(View.VISIBLE);
                repetitionWekkRoot.setVisibility(View.GONE);
                mMonthListWidght.setVisibility(View.GONE);
                planEditContentEmptyTips.setVisibility(View.GONE);
                // Only the interval types and unknown codes set the 25dp bottom padding; the other
                // cases leave whatever padding was set before.
                planEditFrequencyLayout.setPadding(0, 0, 0, DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 25));
                break;
            default:
                planEditFrequencyLayout.setVisibility(View.VISIBLE);
                repetitionWekkRoot.setVisibility(View.GONE);
                mMonthListWidght.setVisibility(View.GONE);
                planEditContentEmptyTips.setVisibility(View.GONE);
                planEditFrequencyLayout.setPadding(0, 0, 0, DpPxConvertUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 25));
                break;
        }
    }

    /**
     * Rebuilds the month rows from the first unit's monthdays map. For ad it writes one row of
     * days grouped by duration; otherwise it writes one row per distinct time and duration with
     * its days, and past three rows the rest are folded behind the expand icon.
     */
    public void setUpMonthLinearDatas(Context context, LinearLayout mMonthBlockRoot, List<RepeatEntity.RepeatUnit> mMonthBlocktimeSelect, ImageView planEditFrequencyExpandIv, String todosubType) {
        if (mMonthBlocktimeSelect == null || mMonthBlocktimeSelect.size() <= 0) {
            return;
        }
        final RepeatEntity.RepeatUnit block = mMonthBlocktimeSelect.get(0);
        if ("ad".equals(todosubType)) {
            if (block != null) {
                Map<Integer, Integer> multiSelectMap = block.getMonthdays();
                List<Integer> days = new ArrayList<>();
                Map<Integer, List<Integer>> allDayTimeMap = new HashMap<>();
                if (multiSelectMap != null && multiSelectMap.keySet().size() > 0) {
                    Set<Integer> mappars = multiSelectMap.keySet();
                    for (Integer selectDateTime : mappars) {
                        // All-day keys carry only the day, so key / 10000 gives it; days are
                        // grouped in allDayTimeMap under their duration value.
                        int day = selectDateTime / 10000;
                        days.add(day);
                        if (allDayTimeMap.get(multiSelectMap.get(selectDateTime)) == null) {
                            List<Integer> selectDays = new ArrayList<>();
                            selectDays.add(day);
                            allDayTimeMap.put(multiSelectMap.get(selectDateTime), selectDays);
                        } else {
                            allDayTimeMap.get(multiSelectMap.get(selectDateTime)).add(day);
                        }
                    }
                    if (days.size() > 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        Collections.sort(days, new Comparator<Integer>() {
                            @Override
                            public int compare(Integer integer, Integer t1) {
                                return integer - t1;
                            }
                        });
                        mMonthBlockRoot.removeAllViews();
                        // Everything for all-day goes into a single row, whose divider and the
                        // expand icon are hidden.
                        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_plan_edit_month_item, null);
                        TextView time = (TextView) layout.findViewById(R.id.tv_time);
                        View apartView = layout.findViewById(R.id.tv_divider);
                        time.setText(getMonthBlockAllDayString(days, allDayTimeMap));
                        mMonthBlockRoot.addView(layout, lp);
                        planEditFrequencyExpandIv.setVisibility(View.GONE);
                        apartView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (block != null) {
                Map<String, List<RepeatData>> timeMap = new HashMap<>();
                Map<Integer, Integer> multiSelectMap = block.getMonthdays();
                if (multiSelectMap != null && multiSelectMap.keySet().size() > 0) {
                    Set<Integer> mappars = multiSelectMap.keySet();
                    for (Integer selectDateTime : mappars) {
                        // Key 150905 decodes to day 15 and time 905, that is hour 9, minute 5.
                        int day = selectDateTime / 10000;
                        int time = selectDateTime % 10000;
                        int hour = time / 100;
                        int minute = time % 100;
                        // Days sharing the same time and duration are gathered under one key made
                        // of the hour, DateUtils.getZeroInt(minute), a comma and the duration.
                        String timeString = hour + DateUtils.getZeroInt(minute) + "," + multiSelectMap.get(selectDateTime);
                        if (timeMap.containsKey(timeString)) {
                            List<RepeatData> days = timeMap.get(timeString);
                            RepeatData repeatData = new RepeatData();
                            repeatData.setMonthValue(day);
                            repeatData.setDuration(multiSelectMap.get(selectDateTime));
                            days.add(repeatData);
                        } else {
                            List<RepeatData> days = new ArrayList<>();

                            RepeatData repeatData = new RepeatData();
                            repeatData.setMonthValue(day);
                            repeatData.setDuration(multiSelectMap.get(selectDateTime));
                            days.add(repeatData);
                            timeMap.put(timeString, days);
                        }
                    }
                    if (timeMap.keySet().size() > 0) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        List<String> keys = new ArrayList<>(timeMap.keySet());
                        // Keys are ordered by length first and then by text; with durations of the
                        // same length a three-digit time such as 905 comes before 1000, which
                        // plain text order would put after it.
                        Collections.sort(keys, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                if (s.length() == t1.length()) {
                                    return s.compareTo(t1);
                                } else {
                                    return s.length() - t1.length();
                                }
                            }
                        });
                        mMonthBlockRoot.removeAllViews();
                        // With more than three rows, rows from the fourth on are built hidden and
                        // kept in linearLayouts so the expand icon can show them.
                        if (keys.size() > 3) {
                            final LinearLayout[] linearLayouts = new LinearLayout[keys.size() - 3];
                            for (int i = 0; i < keys.size(); i++) {
                                String totalTime = keys.get(i);
                                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_plan_edit_month_item, null);
                                TextView time = (TextView) layout.findViewById(R.id.tv_time);
                                View apartView = layout.findViewById(R.id.tv_divider);
                                List<RepeatData> timeDays = timeMap.get(totalTime);
                                String[] totalTimes = totalTime.split(",");
                                if ("d".equals(todosubType)) {
                                    if (totalTimes != null && totalTimes.length == 2) {
                                        String timeStr = totalTimes[0];
                                        String timedura = totalTimes[1];
                                        // A three-digit HHmm is left-padded to four digits so it
                                        // parses as HHmm: 905 becomes 0905.
                                        Date dateTime = DateUtils.paresDate(timeStr.length() < 4 ? "0" + timeStr : timeStr, "HHmm");
                                        String todoTime = new DateTime(dateTime).toString("yyyyMMddHHmmss");
                                        String[] timeStrForDes = ScheduleEntityUtils.getRepeatDurationTimeStr(Long.parseLong(todoTime), Long.parseLong(timedura), true);
                                        totalTime = timeStrForDes[0] + (timeStrForDes.length > 1 ? timeStrForDes[1] : "");
                                    }
                                    if (timeDays.size() > 0) {
                                        time.setText(getMonthBlockString(timeDays) + " " + totalTime);
                                    }

                                } else {
                                    if (timeDays.size() > 0) {
                                        time.setText(getMonthBlockString(timeDays) + " " + StringUtils.parserTime(Integer.parseInt(totalTimes[0])));
                                    }
                                }

                                // The first row hides its divider so no line appears above the
                                // list.
                                if (i == 0) {
                                    apartView.setVisibility(View.GONE);
                                }
                                if (i >= 3 && keys.size() > 3) {
                                    layout.setVisibility(View.GONE);
                                    linearLayouts[i - 3] = layout;
                                }
                                mMonthBlockRoot.addView(layout, lp);
                            }
                            planEditFrequencyExpandIv.setVisibility(View.VISIBLE);
                            planEditFrequencyExpandIv.setSelected(false);
                            // The icon's selected state records whether the extra rows are
                            // showing; each tap flips it, swaps the icon and shows or hides all
                            // folded rows together.
                            planEditFrequencyExpandIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!planEditFrequencyExpandIv.isSelected()) {
                                        planEditFrequencyExpandIv.setSelected(true);
                                        planEditFrequencyExpandIv.setImageResource(R.drawable.subtasks_icon_collapse);
                                        for (LinearLayout layout : linearLayouts) {
                                            layout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        planEditFrequencyExpandIv.setSelected(false);
                                        planEditFrequencyExpandIv.setImageResource(R.drawable.subtasks_icon_unfold);
                                        for (LinearLayout layout : linearLayouts) {
                                            layout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        } else {
                            planEditFrequencyExpandIv.setVisibility(View.GONE);
                            for (int i = 0; i < keys.size(); i++) {
                                String totalTime = keys.get(i);
                                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_plan_edit_month_item, null);
                                TextView time = (TextView) layout.findViewById(R.id.tv_time);
                                View apartView = layout.findViewById(R.id.tv_divider);
                                List<RepeatData> timeDays = timeMap.get(totalTime);
                                String[] totalTimes = totalTime.split(",");
                                if ("d".equals(todosubType)) {
                                    if (totalTimes != null && totalTimes.length == 2) {
                                        // In the short-list path a failure while building the time
                                        // text leaves it empty instead of throwing.
                                        try {
                                            String timeStr = totalTimes[0];
                                            String timedura = totalTimes[1];
                                            Date dateTime = DateUtils.paresDate(timeStr.length() < 4 ? "0" + timeStr : timeStr, "HHmm");
                                            String todoTime = new DateTime(dateTime).toString("yyyyMMddHHmmss");
                                            String[] timeStrForDes = ScheduleEntityUtils.getRepeatDurationTimeStr(Long.parseLong(todoTime), Long.parseLong(timedura), true);
                                            totalTime = timeStrForDes[0] + (timeStrForDes.length > 1 ? timeStrForDes[1] : "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            totalTime = "";
                                        }

                                    }
                                    if (timeDays.size() > 0) {
                                        time.setText(getMonthBlockString(timeDays) + " " + totalTime);
                                    }
                                } else {
                                    if (timeDays.size() > 0) {
                                        time.setText(getMonthBlockString(timeDays) + " " + StringUtils.parserTime(Integer.parseInt(totalTimes[0])));
                                    }
                                }

                                if (i == 0) {
                                    apartView.setVisibility(View.GONE);
                                }
                                mMonthBlockRoot.addView(layout, lp);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sizes the three frequency columns from the screen width minus 33dp; the ad subtype is left
     * unchanged. With 1080px and 33dp as 99px, the 981px left gives Ebbinghaus columns of 245, 441
     * and 294px (1/4, 9/20, 3/10), or 196, 392 and 392px (1/5, 2/5, 2/5) for other types.
     */
    public void setUpFrequencyLinearParams(Context context, LinearLayout mItemLayoutOne, LinearLayout mItemLayoutTwo, LinearLayout mItemLayoutThree, String todosubType, String mSeclectCode) {
        if (!"ad".equals(todosubType)) {
            if ("Ebbinghaus".equals(mSeclectCode)) {
                LinearLayout.LayoutParams lpitemOne = (LinearLayout.LayoutParams) mItemLayoutOne.getLayoutParams();
                lpitemOne.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) / 4;
                mItemLayoutOne.setLayoutParams(lpitemOne);

                LinearLayout.LayoutParams lpitemTwo = (LinearLayout.LayoutParams) mItemLayoutTwo.getLayoutParams();
                lpitemTwo.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 9 / 20;
                mItemLayoutTwo.setLayoutParams(lpitemTwo);

                LinearLayout.LayoutParams lpitemThree = (LinearLayout.LayoutParams) mItemLayoutThree.getLayoutParams();
                lpitemThree.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 3 / 10;
                mItemLayoutThree.setLayoutParams(lpitemThree);
            } else {
                LinearLayout.LayoutParams lpitemOne = (LinearLayout.LayoutParams) mItemLayoutOne.getLayoutParams();
                lpitemOne.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) / 5;
                mItemLayoutOne.setLayoutParams(lpitemOne);

                LinearLayout.LayoutParams lpitemTwo = (LinearLayout.LayoutParams) mItemLayoutTwo.getLayoutParams();
                lpitemTwo.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 2 / 5;
                mItemLayoutTwo.setLayoutParams(lpitemTwo);

                LinearLayout.LayoutParams lpitemThree = (LinearLayout.LayoutParams) mItemLayoutThree.getLayoutParams();
                lpitemThree.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 2 / 5;
                mItemLayoutThree.setLayoutParams(lpitemThree);
            }
        }
    }

    /**
     * Month columns split the same width a quarter and three quarters.
     */
    public void setUpFrequencyLinearParamsMonth(Context context, LinearLayout mItemLayoutOne, LinearLayout mItemLayoutTwo) {
        LinearLayout.LayoutParams lpitemOne = (LinearLayout.LayoutParams) mItemLayoutOne.getLayoutParams();
        lpitemOne.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) / 4;
        mItemLayoutOne.setLayoutParams(lpitemOne);

        LinearLayout.LayoutParams lpitemTwo = (LinearLayout.LayoutParams) mItemLayoutTwo.getLayoutParams();
        lpitemTwo.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 3 / 4;
        mItemLayoutTwo.setLayoutParams(lpitemTwo);

    }

    /**
     * Week columns split the width a fifth and four fifths. The empty text spans the whole second
     * column for ad, or two thirds of it with the second empty text shown for other subtypes.
     */
    public void setUpFrequencyLinearParamsWeek(Context context, LinearLayout mItemLayoutOne, LinearLayout mItemLayoutTwo, TextView emptydesWeek, TextView emptydes, RepeatEntity bean) {
        LinearLayout.LayoutParams lpitemOne = (LinearLayout.LayoutParams) mItemLayoutOne.getLayoutParams();
        lpitemOne.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) / 5;
        mItemLayoutOne.setLayoutParams(lpitemOne);

        LinearLayout.LayoutParams lpitemTwo = (LinearLayout.LayoutParams) mItemLayoutTwo.getLayoutParams();
        lpitemTwo.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 33)) * 4 / 5;
        lpitemTwo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mItemLayoutTwo.setLayoutParams(lpitemTwo);
        if ("ad".equals(bean.getTodosubtype())) {
            LinearLayout.LayoutParams emptyesParams = (LinearLayout.LayoutParams) emptydesWeek.getLayoutParams();
            emptyesParams.width = lpitemTwo.width;
            emptyesParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            emptydesWeek.setLayoutParams(emptyesParams);
            emptydes.setVisibility(View.GONE);
        } else {
            emptydes.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams emptyesParams = (LinearLayout.LayoutParams) emptydesWeek.getLayoutParams();
            emptyesParams.width = lpitemTwo.width * 2 / 3;
            emptydesWeek.setLayoutParams(emptyesParams);
        }
    }

    /**
     * Sorts the passed list in place by day and joins the days with the separator from
     * getSpecialStr; day 32 is written as the last-day-of-month text, and an empty or null list
     * gives an empty string.
     */
    public String getMonthBlockString(List<RepeatData> blocks) {
        Collections.sort(blocks, new Comparator<RepeatData>() {
            @Override
            public int compare(RepeatData block, RepeatData t1) {
                return block.getMonthValue() - t1.getMonthValue();
            }
        });

        boolean isMonthHasLastDay = false;
        if (blocks != null && blocks.size() > 0) {
            StringBuilder mMonthString = new StringBuilder();
            for (RepeatData unit : blocks) {
                if (32 == unit.getMonthValue()) {//月底处理
                    mMonthString.append(TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay) + com.calvovo.library.utils.StringUtils.getSpecialStr());
                    isMonthHasLastDay = true;
                } else {
                    mMonthString.append(unit.getMonthValue() + com.calvovo.library.utils.StringUtils.getSpecialStr());
                }
            }

            if (mMonthString.toString().length() > 0) {
                // Removing the last character drops the separator that followed the final day.
                mMonthString.deleteCharAt(mMonthString.toString().length() - 1);
            }

            // The day suffix from StringUtils.getDay() is added only when no last-day entry
            // appeared, since that text stands in place of a number.
            return isMonthHasLastDay ? mMonthString.toString() : mMonthString.toString() + com.calvovo.library.utils.StringUtils.getDay();
        }
        return "";
    }

    /**
     * For each duration group it writes the sorted days, a day suffix and the duration text for
     * ScheduleEntityUtils.getLastDay of that key. Groups come in HashMap order and are written
     * back to back with nothing between them.
     */
    public String getMonthBlockAllDayString(List<Integer> selectDays, Map<Integer, List<Integer>> daysBlockMap) {
        if (selectDays == null || selectDays.size() == 0 || daysBlockMap == null || daysBlockMap.size() == 0) {
            return "";
        }

        boolean isMonthHasLastDay = false;
        StringBuilder mMonthString = new StringBuilder();
        Set<Integer> hours = daysBlockMap.keySet();
        for (Integer hour : hours) {
            List<Integer> days = daysBlockMap.get(hour);
            Collections.sort(days);
            for (Integer unit : days) {
                if (32 == unit) {//月底处理
                    mMonthString.append(TimeStrUtils.getString(R.string.editRepetition_everyMonth_theLastDay));
                    mMonthString.append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                    isMonthHasLastDay = true;
                } else {
                    mMonthString.append(unit + com.calvovo.library.utils.StringUtils.getSpecialStr());
                }
            }

            if (mMonthString.toString().length() > 0) {
                mMonthString.deleteCharAt(mMonthString.toString().length() - 1);
            }

            // Once any group has contained day 32 the flag stays set, so that group and every
            // later group leave out the day suffix.
            mMonthString.append(isMonthHasLastDay ? "" : com.calvovo.library.utils.StringUtils.getDay());
            int days3 = ScheduleEntityUtils.getLastDay(hour);
            mMonthString.append(BaseApplication.getStr(R.string.ui_duration_day, days3));
        }

        return mMonthString.toString();
    }

    /**
     * Lists the repeat types to switch to, leaving out the one passed in; the custom entry with
     * code f is offered unless the current code is fd, fw or fm.
     */
    public List<RelationResult> getFrequencyList(String selectCode) {
        List<RelationResult> results = new ArrayList<RelationResult>();
        RelationResult relationResult8 = new RelationResult();
        if (!"sp".equals(selectCode)) {
            relationResult8.setValue(TimeStrUtils.getString(R.string.repeat_type_sp));
            relationResult8.setCode("sp");
            results.add(relationResult8);
        }
        //1:循环样式
        if (!"d".equals(selectCode)) {
            RelationResult relationResult = new RelationResult();
            relationResult.setValue(TimeStrUtils.getString(R.string.repeat_everyday));
            relationResult.setCode("d");
            results.add(relationResult);
        }

        if (!"w".equals(selectCode)) {
            RelationResult relationResult2 = new RelationResult();
            relationResult2.setValue(TimeStrUtils.getString(R.string.repeat_everyWeek));
            relationResult2.setCode("w");
            results.add(relationResult2);
        }
        if (!"m".equals(selectCode)) {
            RelationResult relationResult3 = new RelationResult();
            relationResult3.setValue(TimeStrUtils.getString(R.string.repeat_everyMonth));
            relationResult3.setCode("m");
            results.add(relationResult3);
        }

        if (!"Ebbinghaus".equals(selectCode)) {
            RelationResult relationResult6 = new RelationResult();
            relationResult6.setValue(TimeStrUtils.getString(R.string.matter_memoryCurve));
            relationResult6.setCode("Ebbinghaus");
            results.add(relationResult6);
        }

        boolean fd = "fd".equals(selectCode);
        boolean fw = "fw".equals(selectCode);
        boolean fm = "fm".equals(selectCode);
        "fy".equals(selectCode);

        if (!fd && !fw && !fm) {
            RelationResult relationResult5 = new RelationResult();
            relationResult5.setValue(TimeStrUtils.getString(R.string.repeat_custom));
            relationResult5.setCode("f");
            results.add(relationResult5);
        }
        return results;
    }

    /**
     * Returns seven rows, Monday to Sunday, each with the sorted times of the units that list that
     * weekday, or null for null or empty input. A unit with several weekdays appears in every
     * matching row.
     */
    public List<PlanWeekShowBean> getWeekShowDataList(List<MultiItemEntity> allBlocks, RepeatEntity bean) {
        if (allBlocks != null && allBlocks.size() > 0) {
            List<PlanWeekShowBean> datas = new ArrayList<>();
            List<RepeatData> mondayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> tuesdayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> wendsdayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> thirsDayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> friDayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> satuDayDuractionToDoTime = new ArrayList<>();
            List<RepeatData> suntDayDuractionToDoTime = new ArrayList<>();
            for (MultiItemEntity unit : allBlocks) {
                if (unit instanceof RepeatEntity.RepeatUnit) {
                    RepeatEntity.RepeatUnit block = (RepeatEntity.RepeatUnit) unit;
                    List<Integer> block_weeks = block.getWeekdays();
                    if (block_weeks.contains(1)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        mondayDuractionToDoTime.add(repeatData);
                    }

                    if (block_weeks.contains(2)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        tuesdayDuractionToDoTime.add(repeatData);
                    }

                    if (block_weeks.contains(3)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        wendsdayDuractionToDoTime.add(repeatData);
                    }

                    if (block_weeks.contains(4)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        thirsDayDuractionToDoTime.add(repeatData);
                    }

                    if (block_weeks.contains(5)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        friDayDuractionToDoTime.add(repeatData);
                    }

                    if (block_weeks.contains(6)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        satuDayDuractionToDoTime.add(repeatData);
                    }
                    if (block_weeks.contains(7)) {
                        RepeatData repeatData = new RepeatData();
                        repeatData.setTodoTime((int) (block.getTodotime()));
                        repeatData.setDuration(block.getDuration());
                        suntDayDuractionToDoTime.add(repeatData);
                    }
                }
            }

            PlanWeekShowBean bean1 = new PlanWeekShowBean();
            bean1.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_mon));
            bean1.setTimsString(getWeekTimeString(mondayDuractionToDoTime, bean));
            datas.add(bean1);

            PlanWeekShowBean bean2 = new PlanWeekShowBean();
            bean2.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_tues));
            bean2.setTimsString(getWeekTimeString(tuesdayDuractionToDoTime, bean));
            datas.add(bean2);

            PlanWeekShowBean bean3 = new PlanWeekShowBean();
            bean3.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_wed));
            bean3.setTimsString(getWeekTimeString(wendsdayDuractionToDoTime, bean));
            datas.add(bean3);

            PlanWeekShowBean bean4 = new PlanWeekShowBean();
            bean4.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_thur));
            bean4.setTimsString(getWeekTimeString(thirsDayDuractionToDoTime, bean));
            datas.add(bean4);

            PlanWeekShowBean bean5 = new PlanWeekShowBean();
            bean5.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_fri));
            bean5.setTimsString(getWeekTimeString(friDayDuractionToDoTime, bean));
            datas.add(bean5);

            PlanWeekShowBean bean6 = new PlanWeekShowBean();
            bean6.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_sat));
            bean6.setTimsString(getWeekTimeString(satuDayDuractionToDoTime, bean));
            datas.add(bean6);

            PlanWeekShowBean bean7 = new PlanWeekShowBean();
            bean7.setWeekName(TimeStrUtils.getString(R.string.editRepetition_everyWeek_sun));
            bean7.setTimsString(getWeekTimeString(suntDayDuractionToDoTime, bean));
            datas.add(bean7);

            return datas;
        }

        return null;
    }

    /**
     * Returns one day's times sorted by HHmm and joined by single spaces, or an empty string when
     * the day has none.
     */
    private String getWeekTimeString(List<RepeatData> minutaryTimes, RepeatEntity bean) {
        if (minutaryTimes.size() == 0) {//当日无数据
            return "";
        }
        Collections.sort(minutaryTimes, new Comparator<RepeatData>() {
            @Override
            public int compare(RepeatData mintimeConut, RepeatData t1) {
                return mintimeConut.getTodoTime() - t1.getTodoTime();
            }
        });
        StringBuilder stringBuffer = new StringBuilder();
        for (RepeatData allcount : minutaryTimes) {
            int hour = allcount.getTodoTime() / 100;
            int minute = allcount.getTodoTime() % 100;
            if (bean != null && "d".equals(bean.getTodosubtype())) {
                // For subtype d each time is set on today's date so
                // ScheduleEntityUtils.getRepeatDurationTimeStr can describe start and duration;
                // other subtypes show only the start through StringUtils.parserTime.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                String[] timeStrForDes = ScheduleEntityUtils.getRepeatDurationTimeStr(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMddHHmm(new DateTime(calendar.getTimeInMillis())), allcount.getDuration(), true);
                stringBuffer.append(timeStrForDes[0] + (timeStrForDes.length > 1 ? timeStrForDes[1] : ""));
                stringBuffer.append(" ");
            } else {
                stringBuffer.append(StringUtils.parserTime(allcount.getTodoTime()));
                stringBuffer.append(" ");
            }
        }
        // The last appended space is removed so the text has no trailing blank.
        if (stringBuffer.toString().length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.toString().length() - 1);
        }

        return stringBuffer.toString();
    }

    /**
     * Same rule as the String overload, on numbers already parsed: 14:00 to 13:59 fails and 14:00
     * to 14:01 passes.
     */
    public static boolean justIfTimeDurationIsfit(int selectHour, int selectMinute, int selectHourEnd, int selectMinuteEnd) {
        if (selectHourEnd > selectHour) {
            return true;
        } else if (selectHourEnd == selectHour) {
            if (selectMinuteEnd > selectMinute) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
