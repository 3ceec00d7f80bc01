/*
 * Builds and saves a repeat rule for a plan or to-do item, on behalf of a screen where the user
 * picks how often it recurs. initalizeExtraData reads the Bundle, records the opening mode
 * (defaultType) and seeds actionData from a plan, from an existing RepeatEntity or from defaults.
 * The view fills selectedDatas, repeatFrequencyRule and the repeat type before calling
 * processDataAnd2Next or processData. Those methods validate with checkParamsAvailable, then copy
 * the choices into the time blocks with compleBlockValueJson. Depending on defaultType, the result
 * is returned as an activity result, handed to the view, or saved by updating the plan and then
 * adding the repeat.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.dros.nativepackage.callback.AddRepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.manager.LanguagesManager;
import com.calvovo.lib_qccommon.model.CommonMenuBean;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanTempletData;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class PlanFrequencyPresenter extends BasePresenter<PlanFrequencyContract.IPlanFrequencyView> implements PlanFrequencyContract.IPlanFrequencyPresenter {
    private RepeatEntity repeatEntity; //重复数据
    private ScheduleEntity scheduleEntity; //计划数据
    /**
     * The rule under construction. It starts as a fresh RepeatEntity, may be replaced by the
     * incoming repeat, and is the object that is returned, handed to the view or saved.
     */
    public RepeatEntity actionData = new RepeatEntity();
    //选中的数据
    public SparseArray<List<DatePickerBean>> typeSelectDatas = new SparseArray<>();
    //选中的
    public List<DatePickerBean> selectedDatas = new ArrayList<>();
    public CommonMenuBean selectMenu; //当前选中的内容

    /**
     * Set by the view. The fw and fm types need it with a non-empty value, and fy needs it
     * non-null, with a value only when its type is "week". It is copied into every block for the
     * fd/fw/fm/fy types.
     */
    public RepeatEntity.RepeatFrequencyRule repeatFrequencyRule;//选中日期频率
    /**
     * 页面打开类型
     */
    private int defaultType = 1;
    public ArrayList<PlanTempletData> selectTemplets;//记录选中的模板

    public PlanFrequencyPresenter(PlanFrequencyContract.IPlanFrequencyView view) {
        super(view);
    }

    /**
     * Seeding order: "plan_data" takes priority; otherwise, if "repeat_add_data" is present, the
     * incoming "repeat_data" is used when there is one, else defaults apply. With neither key,
     * actionData stays a blank RepeatEntity. The "repeat_add_data" key serves both as the mode
     * number and as a branch key.
     */
    @Override
    public void initalizeExtraData(Bundle extraData) {
        // A missing key leaves the mode at 1.
        if (null != extraData) {
            //什么样的页面打开
            defaultType = extraData.getInt("repeat_add_data", 1);
        }
        if (extraData != null && extraData.containsKey("plan_data")) {
            //计划数据
            scheduleEntity = (ScheduleEntity) extraData.getSerializable("plan_data");
            if (scheduleEntity != null) {
                //重复设置时间数据
                actionData.setDuration(scheduleEntity.getDuration());
                actionData.setTodotime(scheduleEntity.getTodotime());
                actionData.setRepeatId(StringUtils.parseLong(scheduleEntity.getFromId()));
                actionData.setStarttime(scheduleEntity.getTodotime() > 0 ? scheduleEntity.getTodotime() : DateUtils.tranformSystemToSGXDate(new DateTime().getMillis()));
                actionData.setTodosubtype(scheduleEntity.getTodosubtype());
                actionData.setTodotype(scheduleEntity.getTodotype());
                actionData.setShorttitle(scheduleEntity.getShorttitle());
                actionData.setTitle(scheduleEntity.getTitle());
                // An open-ended rule gets a far end time in the same 14-digit yyyyMMddHHmmss form
                // that the "sp" branch writes, so code comparing end times still works.
                actionData.setForever(true);//默认设置永久
                actionData.setEndtime(20991231235959L);//默认设置2099年
                // Starts as the custom-dates type. checkParamsAvailable then demands at least one
                // selected date until the view changes the type.
                actionData.setRepeatType("sp");
            }
        } else if (extraData != null && extraData.containsKey("repeat_add_data")) {
            if (extraData != null && extraData.containsKey("repeat_data")) {
                repeatEntity = (RepeatEntity) extraData.getSerializable("repeat_data");
                if (repeatEntity != null) {
                    // From here on, actionData and repeatEntity refer to one object.
                    actionData = repeatEntity;
                    //重复设置时间数据
                    actionData.setStarttime(repeatEntity.getTodotime() > 0 ? repeatEntity.getTodotime() : DateUtils.tranformSystemToSGXDate(new DateTime().getMillis()));
                    // If converting the current time yields 0, a second conversion through
                    // transformDate2YYYYMMddHHmm supplies the start.
                    if (actionData.getStarttime() == 0) {
                        actionData.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                    }
                    // An end time of 0 is read as "no end" and becomes the forever default.
                    if (actionData.getEndtime() == 0) {
                        actionData.setForever(true);//默认设置永久
                        actionData.setEndtime(20991231235959L);//默认设置2099年
                    }
                    if (repeatEntity.getTodotime() != 0) {
                        actionData.setTodotime(repeatEntity.getTodotime());
                        actionData.setTodosubtype(repeatEntity.getTodosubtype());
                        actionData.setTodotype(repeatEntity.getTodotype());
                    }
                    // An incoming repeat without a type gets "sp", so validation does not reject
                    // it outright with the "choose a frequency" toast.
                    if (TextUtils.isEmpty(actionData.getRepeatType())) {
                        actionData.setRepeatType("sp");
                    }
                }
            } else {
                //重复设置时间数据
                actionData.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                actionData.setForever(true);//默认设置永久
                actionData.setEndtime(20991231235959L);//默认设置2099年
                actionData.setRepeatType("sp");
            }
        }
    }

    @Override
    public void processDataAnd2Next(BaseActivity activity, List<RepeatEntity.RepeatUnit> blocks) {
        // On failure, checkParamsAvailable has already shown the reason.
        if (!checkParamsAvailable()) return;
        compleBlockValueJson(blocks);
        if (defaultType == 2 || defaultType == 4 || defaultType == 5) {
            Intent data = new Intent(activity, AddScheduleActivity.class);
            data.putExtra("repeat_data", actionData);
            // Sent with "repeat_data" so the receiving screen keeps the rule instead of clearing
            // it.
            data.putExtra("clear_repeat_data", false);
            activity.setResult(Activity.RESULT_OK, data);

            activity.finish();
        } else if (defaultType == 3) {
            if (scheduleEntity instanceof TodoEntity) {
                ((TodoEntity) scheduleEntity).setRepeatEntity(actionData);
                // Truncates the start to midnight of its day. For example, if
                // transformDate2YYYYMMdd gives 20240315, starttime is 20240315000000.
                long starttime = DateUtils.transformDate2YYYYMMdd(DateUtils.transformYYYYMMddHHmm2Date(actionData.getStarttime())) * 1000000L;
                actionData.setStarttime(starttime > 0 ? starttime : DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                if (CollectionUtils.isNotEmpty(blocks)) {
                    RepeatEntity.RepeatUnit block = blocks.get(0);
                    actionData.setTodotime(starttime + block.getTodotime() * 100L);
                }
                //执行回调，让上一层继续处理
                if (mView != null) {
                    mView.addRepeatSuccess(actionData, scheduleEntity);
                }
            }
        } else {
            if (mView != null) {
                // Every callback path below hides this again, once the view is still attached.
                mView.showLoading();
            }
            long starttime = DateUtils.transformDate2YYYYMMdd(DateUtils.transformYYYYMMddHHmm2Date(actionData.getStarttime())) * 1000000L;
            actionData.setStarttime(starttime > 0 ? starttime : DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
            if (CollectionUtils.isNotEmpty(blocks)) {
                RepeatEntity.RepeatUnit block = blocks.get(0);
                actionData.setTodotime(starttime + block.getTodotime() * 100L);
            }
            //修改scheduleEntity的todotype
            if (null != scheduleEntity) {
                scheduleEntity.setTodotype(actionData.getTodotype());
                scheduleEntity.setTodosubtype(actionData.getTodosubtype());
                // The steps are chained: the plan is updated first, and the repeat is added only
                // after that succeeds. A failed update therefore never creates a repeat.
                scheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity callBackentity) {
                        actionData.addRepeat(new AddRepeatCallBack() {
                            @Override
                            public void onSuccess(String enity, long repeatId) {
                                Log.e(TAG, "onSuccess: " + enity);
                                if (mView != null) {
                                    mView.hideLoading();
                                    // The id returned by the native add is stored on the rule
                                    // before it reaches the view. This only happens while the view
                                    // is attached.
                                    actionData.setRepeatId(repeatId);
                                    mView.addRepeatSuccess(actionData, null);
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                if (mView != null) {
                                    mView.hideLoading();
                                }
                                // The native failure message is translated through
                                // LanguagesManager before the toast.
                                ToastUtils.showCenter(LanguagesManager.transformStringFromNative(msg));
                            }
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // The base class's failure handling runs after the loading state is
                        // cleared.
                        super.onFail(msg);
                    }
                });
            }
        }
    }

    /**
     * Validates and builds the rule without any caller blocks, then, for modes 2, 4 and 5, gives
     * it to the view's dialog callback instead of navigating. Because the repeats list holds only
     * caller blocks, it ends up empty here for the types that set it.
     */
    public void processData(BaseActivity activity) {
        if (!checkParamsAvailable()) return;
        compleBlockValueJson(null);
        if (defaultType == 5 || defaultType == 4 || defaultType == 2) {
            if (mView != null) {
                mView.addRepeatDialogSuccess(actionData, null);
            }
        }
    }

    /**
     * 检查重复数据合法性
     *
     * @return boolean
     */
    private boolean checkParamsAvailable() {
        boolean available = true;
        if (TextUtils.isEmpty(actionData.getRepeatType())) {
            available = false;
            // Uses getView() for the toast, so the view must still be attached when validation
            // runs.
            getView().toastTips(TimeStrUtils.getString(R.string.android_chooseAtLeastOneFrequency_1));
        } else if (!"d".equals(actionData.getRepeatType()) && !"Ebbinghaus".equals(actionData.getRepeatType())) {
            if ("fw".equals(actionData.getRepeatType())) {
                if (repeatFrequencyRule == null || TextUtils.isEmpty(repeatFrequencyRule.getValue())) {
                    available = false;
                    getView().toastTips(TimeStrUtils.getString(R.string.android_chooseAtLeastOneFrequency_2));
                }
            } else if ("fm".equals(actionData.getRepeatType())) {
                if (repeatFrequencyRule == null || TextUtils.isEmpty(repeatFrequencyRule.getValue())) {
                    available = false;
                    getView().toastTips(TimeStrUtils.getString(R.string.android_chooseAtLeastOneFrequency_2));
                }
            } else if ("fy".equals(actionData.getRepeatType())) {
                if (repeatFrequencyRule == null || ("week".equals(repeatFrequencyRule.getType()) && TextUtils.isEmpty(repeatFrequencyRule.getValue()))) {
                    available = false;
                    getView().toastTips(TimeStrUtils.getString(R.string.android_chooseAtLeastOneFrequency_2));
                }
            } else {
                if (selectedDatas == null || selectedDatas.size() <= 0) {
                    available = false;
                    getView().toastTips(TimeStrUtils.getString(R.string.android_chooseAtLeastOneFrequency_2));
                }
            }
        }
        return available;
    }

    /**
     * 完善block 重复数据的json
     */
    private void compleBlockValueJson(List<RepeatEntity.RepeatUnit> blocks) {
        // Only modes 1 through 5 are handled; any other mode leaves the repeats untouched. Modes 2
        // to 5 take the time of day from repeatEntity when there is one, while mode 1 always takes
        // it from the plan.
        if (defaultType == 3 || defaultType == 4 || defaultType == 2 || defaultType == 5) {
            RepeatEntity.RepeatUnit block = new RepeatEntity.RepeatUnit();
            // Stays -1 when there is no incoming repeat time; the "m" case then keys days without
            // a time.
            int role = -1;
            if (repeatEntity != null && repeatEntity.getTodotime() != 0) {
                // Extracts HHmm from a yyyyMMddHHmmss value. For example, 20240315093000 % 1000000
                // is 93000, and dividing by 100 gives 930.
                role = (int) (repeatEntity.getTodotime() % 1000000L) / 100;
                block.setTodotime(role);
                // A duration of -1 is stored as 0.
                block.setDuration(repeatEntity.getDuration() == -1 ? 0 : repeatEntity.getDuration());
            }
            List<RepeatEntity.RepeatUnit> repeats = new ArrayList<>();
            //根据重复类型生成相应的数据
            switch (actionData.getRepeatType()) {
                case "d":
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "Ebbinghaus":
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "w":
                    // Weekdays are kept in selection order, and the same list instance is given to
                    // every block.
                    List<DatePickerBean> effectDatas = selectedDatas;
                    List<Integer> dates = new ArrayList<>();
                    for (int i = 0; i < effectDatas.size(); i++) {
                        DatePickerBean datePickerBean = effectDatas.get(i);
                        dates.add(datePickerBean.getWeekday());
                    }
                    block.setWeekdays(dates);

                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setWeekdays(dates);
                        }
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "m":
                    // Key is day*10000 plus HHmm. For example, day 15 at 930 gives 150930, or
                    // 150000 when role is -1. The value is the repeat's duration when positive,
                    // else 0. Selecting the same day twice keeps one entry.
                    Map<Integer, Integer> effecMonths = new HashMap<>();
                    for (int i = 0; i < selectedDatas.size(); i++) {
                        DatePickerBean bean = selectedDatas.get(i);
                        if (role == -1) {
                            effecMonths.put(bean.getDay() * 10000, repeatEntity != null && repeatEntity.getDuration() > 0 ? (int) repeatEntity.getDuration() : 0);
                        } else {
                            effecMonths.put(bean.getDay() * 10000 + role, repeatEntity != null && repeatEntity.getDuration() > 0 ? (int) repeatEntity.getDuration() : 0);
                        }
                    }
                    block.setMonthdays(effecMonths);

                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setMonthdays(effecMonths);
                        }
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "y":
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "sp":
                    List<Integer> customs = new ArrayList<>();
                    for (int i = 0; i < selectedDatas.size(); i++) {
                        DatePickerBean bean = selectedDatas.get(i);
                        // Packs each date as yyyyMMdd, so 2024, 3, 15 becomes 20240315; the list
                        // is then sorted ascending.
                        customs.add(bean.getYear() * 10000 + bean.getMonth() * 100 + bean.getDay());
                    }
                    Collections.sort(customs, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            if (o1 > o2) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    });
                    block.setCustoms(customs);
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setCustoms(customs);
                        }
                        repeats.addAll(blocks);
                    }
                    // The start is the first date at midnight, for example 20240315000000. The end
                    // is the last date at 23:59:59, for example 20240320235959. get(0) relies on
                    // validation having required at least one date for "sp".
                    actionData.setStarttime(customs.get(0) * 1000000L > 0 ? customs.get(0) * 1000000L : DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                    actionData.setEndtime(customs.get(customs.size() - 1) * 1000000L + 235959);
                    actionData.setRepeats(repeats);
                    break;
                case "fd":
                case "fw":
                case "fm":
                case "fy":
                    // The interval comes only from the first selected entry. If nothing is
                    // selected, which validation allows for fw/fm/fy, repeats is not set at all.
                    if (selectedDatas.size() > 0) {
                        DatePickerBean bean = selectedDatas.get(0);
                        block.setIntervalValue(bean.getIntValue());
                        block.setFrequencyRule(repeatFrequencyRule);

                        if (CollectionUtils.isNotEmpty(blocks)) {
                            for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                                repeatUnit.setIntervalValue(bean.getIntValue());
                                repeatUnit.setFrequencyRule(repeatFrequencyRule);
                            }
                            repeats.addAll(blocks);
                        }
                        actionData.setRepeats(repeats);
                    }
                    break;
            }
        } else if (defaultType == 1) {
            RepeatEntity.RepeatUnit block = new RepeatEntity.RepeatUnit();
            int role = (int) (scheduleEntity.getTodotime() % 1000000L) / 100;
            block.setTodotime(role);
            block.setDuration(scheduleEntity.getDuration() == -1 ? 0 : scheduleEntity.getDuration());
            List<RepeatEntity.RepeatUnit> repeats = new ArrayList<>();
            //根据重复类型生成相应的数据
            switch (actionData.getRepeatType()) {
                // This switch has no "y" case, so in mode 1 a yearly type leaves repeats
                // unchanged.
                case "d":
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "Ebbinghaus":
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "w":
                    List<DatePickerBean> effectDatas = selectedDatas;
                    List<Integer> dates = new ArrayList<>();
                    for (int i = 0; i < effectDatas.size(); i++) {
                        DatePickerBean datePickerBean = effectDatas.get(i);
                        dates.add(datePickerBean.getWeekday());
                    }
                    block.setWeekdays(dates);

                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setWeekdays(dates);
                        }
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "m":
                    Map<Integer, Integer> effecMonths = new HashMap<>();
                    for (int i = 0; i < selectedDatas.size(); i++) {
                        DatePickerBean bean = selectedDatas.get(i);
                        // Each selected day is keyed as day*10000 plus the plan's HHmm. A plan
                        // duration of -1 becomes 0; any other value is kept as is.
                        effecMonths.put(bean.getDay() * 10000 + role, scheduleEntity.getDuration() == -1 ? 0 : (int) scheduleEntity.getDuration());
                    }
                    block.setMonthdays(effecMonths);

                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setMonthdays(effecMonths);
                        }
                        repeats.addAll(blocks);
                    }
                    actionData.setRepeats(repeats);
                    break;
                case "sp":
                    List<Integer> customs = new ArrayList<>();
                    for (int i = 0; i < selectedDatas.size(); i++) {
                        DatePickerBean bean = selectedDatas.get(i);
                        customs.add(bean.getYear() * 10000 + bean.getMonth() * 100 + bean.getDay());
                    }
                    Collections.sort(customs, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            if (o1 > o2) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    });
                    if (CollectionUtils.isNotEmpty(blocks)) {
                        for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                            repeatUnit.setCustoms(customs);
                        }
                        repeats.addAll(blocks);
                    }
                    // Same day-bound start and end derivation as the "sp" case above.
                    actionData.setStarttime(customs.get(0) * 1000000L > 0 ? customs.get(0) * 1000000L : DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
                    actionData.setEndtime(customs.get(customs.size() - 1) * 1000000L + 235959);
                    actionData.setRepeats(repeats);
                    break;
                case "fd":
                case "fw":
                case "fm":
                case "fy":
                    // As above, the interval comes only from the first selected entry, and an
                    // empty selection leaves repeats unset.
                    if (selectedDatas.size() > 0) {
                        DatePickerBean bean = selectedDatas.get(0);
                        block.setIntervalValue(bean.getIntValue());
                        block.setFrequencyRule(repeatFrequencyRule);

                        if (CollectionUtils.isNotEmpty(blocks)) {
                            for (RepeatEntity.RepeatUnit repeatUnit : blocks) {
                                repeatUnit.setIntervalValue(bean.getIntValue());
                                repeatUnit.setFrequencyRule(repeatFrequencyRule);
                            }
                            repeats.addAll(blocks);
                        }
                        actionData.setRepeats(repeats);
                    }
                    break;
            }
        }

    }

}
