/*
 * A bottom sheet that either creates a new record for one day or edits an existing one; a record
 * is either a timed schedule (scheduleType 1) or an untimed to-do (scheduleType 3). show reads the
 * day and the optional existing item from the arguments, setUpView and setUpData fill the form,
 * and loadMyClassifyList fetches the categories and picks the current one. The click listeners on
 * the name, category, importance, time and time-spent fields update shared fields: defaultImport,
 * currentList, selectTimeEntity, scheduleType and completeTime. The confirm tap picks one of
 * several requests, based on whether an item was passed in and how its type changes. Every save
 * that succeeds posts a refresh string on EventBus and dismisses the sheet.
 */
package com.calvovo.module_schedule.ui.statics;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_record.widget.ImportanceSelectDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ExistTime;
import com.calvovo.module_schedule.bean.FinishData;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.AddScheduleUtils;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.BaseDialog;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.textadd.TextAddDialog;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDayWithHourAndMinDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassifyManagerFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassifyManagerClickListener;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * The fields below are the form state shared by all listeners and requests. They live as long as
 * the fragment, so reopening a dialog sees whatever an earlier pick left.
 */
public class ScheduleAddFragment extends BaseBottomSheetFragment {
    private TextView closeIv;
    private TextView titleText;
    private TextView qcImgOk;
    private EditText etName;
    private TextView tvClass;
    private TextView tvImport;
    private TextView tvTime;
    private TextView tvTakeTime;
    /**
     * Created on the first importance tap and reused afterwards. Its listener is set again on
     * every tap.
     */
    private ImportanceSelectDialog dialog;
    /**
     * Importance level from 0 to 3, and 3 is the default. Each of 0..3 has its own label; any
     * other value leaves tvImport's text unchanged but is still sent as "importance".
     */
    private int defaultImport = 3;
    private ClassifyList.ListBean currentList;
    /**
     * The day passed in under BASE_BEAN. It seeds the default time slot for new items and is sent
     * as finishTime. setUpWidght also uses it to decide whether an end time falls on the same day.
     */
    private DateTime dateTime;
    /**
     * Time spent, in seconds. It comes from the existing item's usedTime, from the time-spent
     * dialog's getSecond(), or from a picked section's duration, and it is always sent inside
     * finishData.
     */
    private long completeTime;
    /**
     * The item being edited. Null means add mode, and that null check drives the title, the
     * prefill and the confirm routing.
     */
    private ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean dayStatisticItemsBean;
    /**
     * 3 means an untimed to-do and 1 means a timed schedule. The time picker sets 1 when a date is
     * chosen and 3 when it is cleared.
     */
    private int scheduleType = 3;
    private long duration = 0L;
    private ScheduleEntity selectTimeEntity;
    /**
     * Created on the first time tap. The dialog type is fixed by the state at that moment and the
     * same instance is reused later.
     */
    private IDialogDataApi mDateDialog;
    private IDialogDataApi takeTimeDialog;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_schedule;
    }

    @Override
    protected void setUpView(View v) {
        closeIv = (TextView) v.findViewById(R.id.close_iv);
        titleText = (TextView) v.findViewById(R.id.title_text);
        qcImgOk = (TextView) v.findViewById(R.id.qc_img_ok);
        etName = (EditText) v.findViewById(R.id.et_name);
        tvClass = (TextView) v.findViewById(R.id.tv_class);
        tvImport = (TextView) v.findViewById(R.id.tv_import);
        tvTime = (TextView) v.findViewById(R.id.tv_time);
        tvTakeTime = (TextView) v.findViewById(R.id.tv_take_time);
        // getArguments() is dereferenced directly, so arguments must always be set. Only numeric
        // strings are applied: for example "2" sets defaultImport to 2 and shows the
        // important-but-not-urgent label, while a non-numeric value keeps the default 3.
        if (getArguments().containsKey("extra_important")) {
            String important = getArguments().getString("extra_important");
            if (RegularUtil.isNumeric(important)) {
                int importantype = Integer.parseInt(important);
                defaultImport = importantype;
                switch (importantype) {
                    case 0:
                        tvImport.setText(getString(R.string.matter_notImportantAndNotUrgent));
                        break;
                    case 1:
                        tvImport.setText(getString(R.string.matter_notImportantButUrgent));
                        break;
                    case 2:
                        tvImport.setText(getString(R.string.matter_importantButNotUrgent));
                        break;
                    case 3:
                        tvImport.setText(getString(R.string.matter_importantAndUrgent));
                        break;
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The arguments are read here, before super.show, so that dateTime and
        // dayStatisticItemsBean are set before setUpData runs. The classify request starts after
        // the sheet is queued, so its views are set up before the answer arrives.
        dateTime = (DateTime) getArguments().getSerializable("BASE_BEAN");
        if (getArguments().containsKey("BASE_BEAN_DETAIL")) {
            dayStatisticItemsBean = (ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean) getArguments().getSerializable("BASE_BEAN_DETAIL");
        }
        super.show(manager, tag);
        loadMyClassifyList(getContext());
    }

    /**
     * Copies the existing item into the form and rebuilds selectTimeEntity from it, so an edit
     * that never touches the time still sends the original time. It runs from setUpData only when
     * an item was passed in.
     */
    private void setUpWidght() {
        etName.setText(dayStatisticItemsBean.getShortTitle());
        // Puts the cursor after the prefilled title.
        etName.setSelection(etName.getText().toString().length());
        defaultImport = dayStatisticItemsBean.getImportance();
        switch (defaultImport) {
            case 0:
                tvImport.setText(getString(R.string.matter_notImportantAndNotUrgent));
                break;
            case 1:
                tvImport.setText(getString(R.string.matter_notImportantButUrgent));
                break;
            case 2:
                tvImport.setText(getString(R.string.matter_importantButNotUrgent));
                break;
            case 3:
                tvImport.setText(getString(R.string.matter_importantAndUrgent));
                break;
        }
        // usedTime "0" means no time spent was recorded and leaves completeTime at 0. Any other
        // value must parse as a long. getUsettimes must return exactly three parts (days, hours,
        // minutes), and each part equal to "0" is left out of the label.
        if (!"0".equals(dayStatisticItemsBean.getUsedTime())) {
            completeTime = Long.parseLong(dayStatisticItemsBean.getUsedTime());
            String[] retime = DayStaticViewFragment.getUsettimes(String.valueOf(completeTime));
            if (retime != null && retime.length == 3) {
                String day = "0".equals(retime[0]) ? "" : retime[0] + getString(R.string.editRepetition_personalized_day);
                String hour = "0".equals(retime[1]) ? "" : retime[1] + getString(R.string.schedule_hour);
                String minute = "0".equals(retime[2]) ? "" : retime[2] + getString(R.string.schedule_minute);
                tvTakeTime.setText(day + hour + minute);
            }
        }
        if (!"3".equals(dayStatisticItemsBean.getTodoType())) {
            scheduleType = 1;
            selectTimeEntity = new DateScheduleEntity();
            // This local variable shadows the dateTime field. The field is reached through
            // this.dateTime in the same-day check below.
            DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(dayStatisticItemsBean.getTodoTime());
            // intervalType "0" means all day (shown as the all-day label plus MM/dd), "1" means a
            // point (shown as HH:mm), and any other value is a section with a duration.
            if ("0".equals(dayStatisticItemsBean.getIntervalType())) {
                selectTimeEntity.setTodotype("ad");
                selectTimeEntity.setTodosubtype("ad");
                selectTimeEntity.setTodotime(dayStatisticItemsBean.getTodoTime());
                tvTime.setText(getString(R.string.addMatter_wholeDay) + " " + dateTime.toString("MM/dd"));
            } else if ("1".equals(dayStatisticItemsBean.getIntervalType())) {
                selectTimeEntity.setTodotime(dayStatisticItemsBean.getTodoTime());
                selectTimeEntity.setTodotype("s");
                selectTimeEntity.setTodosubtype("s");
                tvTime.setText(dateTime.toString("HH:mm"));
            } else {
                selectTimeEntity.setTodotype("d");
                selectTimeEntity.setTodosubtype("d");
                selectTimeEntity.setTodotime(dayStatisticItemsBean.getTodoTime());
                selectTimeEntity.setDuration(dayStatisticItemsBean.getDuration());
                String start = dateTime.toString("HH:mm");
                // 结束时间
                DateTime endTime = dateTime.plusSeconds((int) selectTimeEntity.getDuration());
                // The end is compared with the sheet's day, not with the start's day. For example,
                // a start at 23:00 with a duration of 7200 ends at 01:00 on the next day, so the
                // label becomes 23:00- plus the next-day text and 01:00.
                if (this.dateTime.withTimeAtStartOfDay().getMillis() == endTime.withTimeAtStartOfDay().getMillis()) {
                    String end = endTime.toString("HH:mm");
                    tvTime.setText(start + "-" + end);
                } else {
                    String end = getString(R.string.focus_multipleFocus_nextDay) + DateUtils.getZeroInt(endTime.getHourOfDay()) + ":" + DateUtils.getZeroInt(endTime.getMinuteOfHour());
                    tvTime.setText(start + "-" + end);
                }
            }
        } else {
            scheduleType = 3;
        }
        // The category label is normally still empty at this point, so the button usually becomes
        // enabled only once loadMyClassifyList has matched a category.
        setConfirmBtnEnable();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registers for EventBus events such as the category update handled by revieveCallback.
        // This is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Only edit mode changes the title and prefills the fields. Add mode keeps the layout
        // defaults, apart from the importance set in setUpView.
        if (dayStatisticItemsBean != null) {
            titleText.setText(R.string.android_editRecord);
            setUpWidght();
        }
    }

    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        qcImgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Debounces repeated taps so that one tap sends only one request.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Ignores the tap until a category exists, because every request reads
                // currentList.getId().
                if (currentList == null) {
                    return;
                }
                if (dayStatisticItemsBean == null) {//新增记录
                    addRecordAndCheckin(getContext());
                } else {//修改记录
                    if (scheduleType == 1 && !"3".equals(dayStatisticItemsBean.getTodoType())) {//日程转日程
                        // The item is edited directly when the time is unchanged or the original
                        // type is not "2". Only a type "2" item with a new time goes through
                        // existTodoTime, which may ask the user to confirm before editing.
                        if (selectTimeEntity.getTodotime() == dayStatisticItemsBean.getTodoTime() || !"2".equals(dayStatisticItemsBean.getTodoType())) {//时间未修改
                            editRecordAndCheckin(getContext());
                        } else {
                            existTodoTime(getContext());
                        }
                    } else if (scheduleType == 3 && "3".equals(dayStatisticItemsBean.getTodoType())) {//待办转待办
                        editChecklistAndCheckin(getContext());
                    } else if (scheduleType == 3 && !"3".equals(dayStatisticItemsBean.getTodoType())) {//日程转待办
                        simpleTodo2Checklist(getContext());
                    } else if (scheduleType == 1 && "3".equals(dayStatisticItemsBean.getTodoType())) {//待办转日程
                        simpleChecklist2Todo(getContext());
                    }
                }

            }
        });
        // Re-evaluates the confirm button on every edit of the name.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setConfirmBtnEnable();
            }
        });

        tvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassifyManagerFragment clsModifyFragment = new ClassifyManagerFragment();
                Bundle bundle = new Bundle();
                // Reads the categories cached as JSON by loadMyClassifyList, then marks the one
                // whose id matches currentList so the picker opens with it selected.
                ArrayList<ClassifyList.ListBean> listBeans = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineClassifyData(), new TypeToken<ArrayList<ClassifyList.ListBean>>() {
                }.getType());
                for (ClassifyList.ListBean listBean : listBeans) {
                    // With no current category, nothing is marked.
                    if (currentList == null) {
                        break;
                    }
                    if (listBean.getId().equals(currentList.getId())) {
                        listBean.setSelected(true);
                    }
                }
                bundle.putParcelableArrayList("BASE_BEAN", listBeans);
                clsModifyFragment.setArguments(bundle);
                // The context must be a BaseActivity, because its support fragment manager hosts
                // the picker.
                clsModifyFragment.show(((BaseActivity) getContext()).getSupportFragmentManager(), "ClassModifyFragment");
                clsModifyFragment.setOnClassFragmentClickListener(new OnClassifyManagerClickListener() {
                    @Override
                    public void onMoveToOtherClass(ClassesData oldClass, ClassesData currentClass) {
                        // Replaces the selection with a new bean that holds only the picked
                        // class's id (as classifyId) and its title, then shows the title.
                        currentList = new ClassifyList.ListBean();
                        currentList.setClassifyId(currentClass.getId());
                        currentList.setClassifyName(currentClass.getTitle());
                        tvClass.setText(currentList.getClassifyName());
                    }

                    @Override
                    public void onAdd() {
                        // The add-category screen is resolved by route and shown only when the
                        // route yields a DialogFragment.
                        Fragment fragment = ARouterUtils.getFragment("/schedule/classify_add");
                        if (fragment instanceof DialogFragment) {
                            ((DialogFragment) fragment).show(((BaseActivity) getContext()).getSupportFragmentManager(), TAG);
                        }
                    }
                });

            }
        });
        tvImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog == null) {
                    dialog = new ImportanceSelectDialog(getContext());
                }
                dialog.setOnImportanceSelectListener(new ImportanceSelectDialog.OnImportanceSelectListener() {
                    @Override
                    public void onSelect(long importance) {
                        // The picked importance arrives as a long and is narrowed to the int range
                        // 0..3 that the switch labels.
                        defaultImport = (int) importance;
                        switch (defaultImport) {
                            case 0:
                                tvImport.setText(getString(R.string.matter_notImportantAndNotUrgent));
                                break;
                            case 1:
                                tvImport.setText(getString(R.string.matter_notImportantButUrgent));
                                break;
                            case 2:
                                tvImport.setText(getString(R.string.matter_importantButNotUrgent));
                                break;
                            case 3:
                                tvImport.setText(getString(R.string.matter_importantAndUrgent));
                                break;
                        }
                    }
                });
                dialog.show();
                // Marks the current level in the dialog so that it reflects defaultImport,
                // including a value prefilled from the edited item.
                dialog.setAdapterSelectImport(defaultImport);
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap chooses the dialog type: an editor matched to the item when
                // editing a schedule, otherwise a time-slot dialog for new items and to-dos.
                if (mDateDialog == null) {
                    if (dayStatisticItemsBean != null && !"3".equals(dayStatisticItemsBean.getTodoType())) {
                        // For a type "2" item, intervalType picks the editor: "0" gives the
                        // all-day editor, "2" the section editor and "1" the point editor. Other
                        // non-to-do types use TEXT_ADD with a clickable title.
                        if ("2".equals(dayStatisticItemsBean.getTodoType())) {
                            String intervalType = dayStatisticItemsBean.getIntervalType();
                            if ("0".equals(intervalType)) {
                                mDateDialog = DialogFactory.obtainDialog(getContext(), DialogType.SCHEDULE_EDITOR_ALL_DAY_TYPE);
                            } else if ("2".equals(intervalType)) {
                                mDateDialog = DialogFactory.obtainDialog(getContext(), DialogType.SCHEDULE_EDITOR_SECTION_TYPE);
                            } else if ("1".equals(intervalType)) {
                                mDateDialog = DialogFactory.obtainDialog(getContext(), DialogType.SCHEDULE_EDITOR_POINT_TYPE_ALL);
                            }
                        } else {
                            mDateDialog = DialogFactory.obtainDialog(getContext(), DialogType.TEXT_ADD);
                            ((TextAddDialog) mDateDialog).setNeedClickTitleOnCLick(true);
                        }
                        // A set time is turned into the dialog's input string by
                        // AddScheduleUtils.toDialogStr. Without one, the dialog opens with "null"
                        // plus SPLIT_REPEAT and the flag "0".
                        if (selectTimeEntity != null && selectTimeEntity.getTodotime() != 0L) {
                            DateTime mStartTime = DateUtils.transformYYYYMMddHHmm2Date(selectTimeEntity.getTodotime());
                            if ("ad".equalsIgnoreCase(selectTimeEntity.getTodotype())) {
                                DateTime endTime = mStartTime.plus(selectTimeEntity.getDuration() * 1000L);
                                String start = mStartTime.toString("yyyy-MM-dd");
                                String end = endTime.toString("yyyy-MM-dd");
                                String defaultTime = TimeSelectUtils.createDefaultAllDayTypeTime(start, end);
                                String mTime = defaultTime + TimeSelectUtils.SPLIT_REPEAT;
                            } else if ("d".equalsIgnoreCase(selectTimeEntity.getTodotype())) {
                                DateTime endTime = mStartTime.plus(selectTimeEntity.getDuration() * 1000L);
                                String start = mStartTime.toString("yyyy-MM-dd HH:mm");
                                String end = endTime.toString("yyyy-MM-dd HH:mm");
                            } else {
                                String mStart = mStartTime.toString("yyyy-MM-dd HH:mm");
                            }
                            String mDialogStr = AddScheduleUtils.toDialogStr(selectTimeEntity, "1");
                            mDateDialog.onShow(mDialogStr);
                        } else {
                            String mTime = "null" + TimeSelectUtils.SPLIT_REPEAT + "0";
                            mDateDialog.onShow(mTime);
                        }
                    } else {
                        // New items and to-dos get the time-slot dialog with repeat turned on, and
                        // their input strings end with the flag "1" instead of "0".
                        mDateDialog = DialogFactory.obtainDialog(getContext(), DialogType.TEXT_ADD_TIME_SLOT);
                        if (mDateDialog instanceof DefaultAllTypeDialog) {
                            ((DefaultAllTypeDialog) mDateDialog).getmDelegate().setRepeat(true);
                        }
                        // The default slot runs from the sheet's time to 80 minutes later. For
                        // example, 09:00 gives "section*" plus the 09:00 start, "#", and the 10:20
                        // end, followed by the repeat suffix.
                        if (dateTime != null) {
                            String start = dateTime.toString("yyyy-MM-dd HH:mm");
                            String end = dateTime.plusMinutes(80).toString("yyyy-MM-dd HH:mm");
                            String mTime = "section*" + start + "#" + end + TimeSelectUtils.SPLIT_REPEAT + "1";
                            mDateDialog.onShow(mTime);
                        } else {
                            String mTime = "null" + TimeSelectUtils.SPLIT_REPEAT + "1";
                            mDateDialog.onShow(mTime);
                        }
                        ((TextAddDialog) mDateDialog).setHideClear(true);
                        ((TextAddDialog) mDateDialog).setNeedClickTitleOnCLick(false);
                    }
                } else {
                    // On later taps the same dialog is refreshed from the current selection, or
                    // simply shown again when the time was cleared or never set.
                    if (selectTimeEntity != null && selectTimeEntity.getTodotime() != 0) {
                        String mDialogStr = AddScheduleUtils.toDialogStr(selectTimeEntity, "1");
                        mDateDialog.onShow(mDialogStr);
                    } else {
                        ((BaseDialog) mDateDialog).show();
                    }
                }

                // The listener is set on every tap, so the latest one replaces any earlier one.
                mDateDialog.onSetListener(new IDataSelectListener() {
                    @Override
                    public void onSelect(String s) {
                        if (TimeSelectUtils.TYPE_CLEAR.equalsIgnoreCase(s)) {
                            tvTime.setText("");
                            scheduleType = 3;
                            if (selectTimeEntity != null) {
                                selectTimeEntity.setTodotime(0L);
                            }
                        } else {
                            int year = StringUtils.parseInt(TimeSelectUtils.getYear(s));
                            int month = StringUtils.parseInt(TimeSelectUtils.getMonth(s));
                            int day = StringUtils.parseInt(TimeSelectUtils.getDay(s));
                            // A result without a nonzero year, month and day is ignored and leaves
                            // the previous selection in place.
                            if (year == 0 || month == 0 || day == 0) {
                                return;
                            }
                            // Each accepted pick builds a fresh entity: AddScheduleUtils fills it
                            // from the dialog string and, for DefaultAllTypeDialog, from its
                            // repeat settings.
                            selectTimeEntity = new DateScheduleEntity();
                            scheduleType = 1;
                            AddScheduleUtils.onSelectToSchedule(s, selectTimeEntity);
                            if (mDateDialog instanceof DefaultAllTypeDialog) {
                                AddScheduleUtils.setRepeatToSchedule(((DefaultAllTypeDialog) mDateDialog).getmDelegate(), selectTimeEntity);
                            }

                            // The label depends on the kind of pick: all-day and section picks use
                            // the repeat-aware text from DateTimeUtils, and point picks show only
                            // HH:mm.
                            if (TimeSelectUtils.isAllDayType(s)) {
                                String showTime = DateTimeUtils.getRepeatDateStr(selectTimeEntity, true);
                                tvTime.setText(showTime);
                            } else if (TimeSelectUtils.isSectionType(s)) {
                                if (TimeSelectUtils.getStartTimeBySectionType(s) != null) {
                                    try {
                                        String showTime = DateTimeUtils.getRepeatDateStr(selectTimeEntity, false);
                                        tvTime.setText(showTime);
                                        // A section pick also sets the time spent to the section's
                                        // duration in seconds. For example, if the three parts
                                        // come back as "0", "1" and "30", the label is 1 plus the
                                        // hour text and 30 plus the minute text.
                                        String[] retime = DayStaticViewFragment.getUsettimes(String.valueOf(selectTimeEntity.getDuration()));
                                        if (retime != null && retime.length == 3) {
                                            String dayStr = "0".equals(retime[0]) ? "" : retime[0] + getString(R.string.editRepetition_personalized_day);
                                            String hour = "0".equals(retime[1]) ? "" : retime[1] + getString(R.string.schedule_hour);
                                            String minute = "0".equals(retime[2]) ? "" : retime[2] + getString(R.string.schedule_minute);
                                            tvTakeTime.setText(dayStr + hour + minute);
                                            completeTime = selectTimeEntity.getDuration();
                                            setConfirmBtnEnable();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // A point pick arrives as "yyyy-MM-dd HH:mm". It is parsed only to
                                // show the HH:mm part, and a parse failure leaves the label
                                // unchanged.
                                String pointType = TimeSelectUtils.getTimeByPointType(s);
                                if (pointType != null) {
                                    //yyyy-MM-dd HH:mm
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    try {
                                        Date date = dateFormat.parse(pointType);
                                        DateTime dateTime = new DateTime(date);
                                        tvTime.setText(dateTime.toString("HH:mm"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        tvTakeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created once with its listener, and reopened on later taps with the current
                // value.
                if (takeTimeDialog == null) {
                    takeTimeDialog = DialogFactory.obtainDialog(getContext(),
                            DialogType.FILTER_TIME_DAY_HOUR_MIN);
                    takeTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> data) {
                            takeTimeDialog.onDismiss();
                            // The dialog is closed first, then a null list or a null first entry
                            // is ignored.
                            if (data == null || data.get(0) == null) {
                                return;
                            }
                            // The first entry's seconds become the time spent. Each zero part of
                            // the split is left out of the label.
                            completeTime = data.get(0).getSecond();
                            String[] retime = DayStaticViewFragment.getUsettimes(String.valueOf(completeTime));
                            if (retime != null && retime.length == 3) {
                                String day = "0".equals(retime[0]) ? "" : retime[0] + getString(R.string.editRepetition_personalized_day);
                                String hour = "0".equals(retime[1]) ? "" : retime[1] + getString(R.string.schedule_hour);
                                String minute = "0".equals(retime[2]) ? "" : retime[2] + getString(R.string.schedule_minute);
                                tvTakeTime.setText(day + hour + minute);
                                setConfirmBtnEnable();
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Prefills the dialog with the current completeTime in seconds, which is 0 when
                // nothing has been chosen.
                takeTimeDialog.onShow(AccessUtil.accessDayWithHourAndMin(
                        DialogType.FILTER_TIME_DAY_HOUR_MIN,
                        String.valueOf(completeTime)));
                ((TimeDayWithHourAndMinDialog) takeTimeDialog).setTitle(getString(R.string.android_chooseTimeSpent));
            }
        });
    }

    /**
     * Enables confirm only when both the name and the category label are non-empty, and tints the
     * text to match: blue when enabled, a translucent grey when disabled.
     */
    private void setConfirmBtnEnable() {
        String title = etName.getText().toString();
        String classify = tvClass.getText().toString();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(classify)) {
            qcImgOk.setEnabled(true);
            qcImgOk.setTextColor(Color.parseColor("#2899FB"));
        } else {
            qcImgOk.setEnabled(false);
            qcImgOk.setTextColor(Color.parseColor("#4d3c3c43"));
        }
    }

    /**
     * Fetches the category list, caches it as JSON for the category picker, and chooses
     * currentList. In edit mode it takes the entry whose classifyId matches the item; otherwise it
     * takes the entry matching the CLASSIFY_BEAN argument, or else the first entry. If no entry
     * matches, currentList stays null and the confirm tap stays a no-op.
     */
    public void loadMyClassifyList(Context context) {
        // The loading dialog is hidden in both onNext and onError, so every answer closes it.
        showLoadingDialog();
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        Map<String, Object> map = new HashMap<>();
        map.put("classifyVersion", "4");
        map.put("matterClassifyVersion", "4");
        api.classifyList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ClassifyList data = result.getData();
                            if (data != null) {
                                // Stores the raw list before any matching so the category picker
                                // can read it later.
                                UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(data.getList()));
                                ScheduleUtilsNew.checkTodoClassifyId(data.getList());
                            }
                            // An empty or missing list leaves the category unset.
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                // When an item or a CLASSIFY_BEAN argument is present, only a
                                // matching entry is taken. In that case the loop stops at the
                                // first match and there is no fallback to the first entry.
                                if (dayStatisticItemsBean != null || getArguments().containsKey("CLASSIFY_BEAN")) {
                                    for (ClassifyList.ListBean item : data.getList()) {
                                        if (dayStatisticItemsBean != null) {
                                            if (item.getClassifyId().equals(String.valueOf(dayStatisticItemsBean.getClassifyId()))) {
                                                currentList = item;
                                                tvClass.setText(currentList.getClassifyName());
                                                setConfirmBtnEnable();
                                                break;
                                            }
                                        } else {
                                            if (getArguments().containsKey("CLASSIFY_BEAN")) {
                                                String classFiter = getArguments().getString("CLASSIFY_BEAN");
                                                if (item.getClassifyId().equals(classFiter)) {
                                                    currentList = item;
                                                    tvClass.setText(currentList.getClassifyName());
                                                    setConfirmBtnEnable();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    currentList = data.getList().get(0);
                                    tvClass.setText(currentList.getClassifyName());
                                }
                            }
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }

    public void addRecordAndCheckin(Context context) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The default reminder offsets are read from preferences as JSON and sent as aheadType.
        String aheadType = UserInfoPref.getInstance().getDefaultAheadtype();
        List<AheaderOffset> aheaderOffset = GsonUtils.getInstance().getGson().fromJson(aheadType, new TypeToken<List<AheaderOffset>>() {
        }.getType());
        map.put("aheadType", aheaderOffset);
        map.put("shortTitle", etName.getText().toString());
        map.put("title", etName.getText().toString());
        // currentList is non-null here because the confirm tap returns early without it.
        map.put("todoClassifyId", currentList.getId());
        map.put("importance", defaultImport);
        if (scheduleType == 3) {//待办
            map.put("todoType", 3);
        } else {//日程
            map.put("todoType", 1);
            // selectTimeEntity is non-null whenever scheduleType is 1, because both setUpWidght
            // and the time picker set them together.
            map.put("todoTime", selectTimeEntity.getTodotime());
            if ("ad".equals(selectTimeEntity.getTodosubtype())) {//全天
                map.put("intervalType", 0);
                map.put("duration", selectTimeEntity.getDuration());
            } else if ("d".equals(selectTimeEntity.getTodosubtype())) {//时间段
                map.put("intervalType", 2);
                map.put("duration", selectTimeEntity.getDuration());
            } else {
                map.put("intervalType", 1);
            }
        }
        FinishData finishData = new FinishData();
        finishData.setCompleteTime(completeTime);
        // The finish time is the sheet's day (dateTime), not the chosen schedule time.
        finishData.setFinishTime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
        map.put("finishData", finishData);
        //本地id
        long id = (long) DataSourceUtils.getRandomId();
        map.put("localId", id);
        List<Map<String, Object>> maps = new ArrayList<>();
        maps.add(map);
        Map<String, Object> request = new HashMap<>();
        request.put("records", maps);
        // Unlike the edit requests, this one passes the API base URL to createRetrofit explicitly.
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.baseUrl, ScheduleAPIService.API.class);
        api.addRecordAndCheckin(GsonUtils.createJsonRequestBody(request))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // Success posts the add-refresh string, while the edit paths post the
                            // modify-refresh string.
                            EventBus.getDefault().post("event_key_static_add_schedule_refresh");
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in setUpData, so events stop reaching a destroyed sheet.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles a category-update event by replacing currentList with a bean that holds only the
     * sent id and name. Other action keys are ignored, and both values must be Strings for the
     * casts to work.
     */
    @Subscribe
    public void revieveCallback(EventActionBean actionBean) {
        if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(actionBean.getAction_key())) {
            String classifyId = (String) actionBean.getAction_data().get("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");
            String className = (String) actionBean.getAction_data().get("TODOCLASSFY_NAME");
            currentList = new ClassifyList.ListBean();
            currentList.setClassifyId(classifyId);
            currentList.setClassifyName(className);
            tvClass.setText(currentList.getClassifyName());
        }
    }

    /**
     * Edits a to-do that stays a to-do. It sends only the title, category, importance, id and time
     * spent, with no time fields, reminders or finish time.
     */
    public void editChecklistAndCheckin(Context context) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shortTitle", etName.getText().toString());
        map.put("title", etName.getText().toString());
        map.put("todoClassifyId", currentList.getId());
        map.put("importance", defaultImport);
        map.put("id", dayStatisticItemsBean.getId());
        FinishData finishData = new FinishData();
        finishData.setCompleteTime(completeTime);
        map.put("finishData", finishData);
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        api.editChecklistAndCheckin(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventBus.getDefault().post("event_key_static_modify_schedule_refresh");
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }


    public void editRecordAndCheckin(Context context) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shortTitle", etName.getText().toString());
        map.put("title", etName.getText().toString());
        map.put("todoClassifyId", currentList.getId());
        map.put("importance", defaultImport);
        map.put("id", dayStatisticItemsBean.getId());

        //原始时间
        map.put("todoTime", dayStatisticItemsBean.getTodoTime());
        //新日程时间
        map.put("newTodoTime", selectTimeEntity.getTodotime());

        // Same subtype mapping as in the add request: "ad" gives 0, "d" gives 2 with a duration,
        // and anything else gives 1.
        if ("ad".equals(selectTimeEntity.getTodosubtype())) {//全天
            map.put("intervalType", 0);
        } else if ("d".equals(selectTimeEntity.getTodosubtype())) {//时间段
            map.put("intervalType", 2);
            map.put("duration", selectTimeEntity.getDuration());
        } else {
            map.put("intervalType", 1);
        }
        FinishData finishData = new FinishData();
        finishData.setCompleteTime(completeTime);
        map.put("finishData", finishData);
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        api.editRecordAndCheckin(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventBus.getDefault().post("event_key_static_modify_schedule_refresh");
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }

    /**
     * Turns a to-do into a schedule. The request is built like a new schedule (reminder offsets,
     * chosen time and finish time) but carries the existing id.
     */
    public void simpleChecklist2Todo(Context context) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        String aheadType = UserInfoPref.getInstance().getDefaultAheadtype();
        List<AheaderOffset> aheaderOffset = GsonUtils.getInstance().getGson().fromJson(aheadType, new TypeToken<List<AheaderOffset>>() {
        }.getType());
        map.put("aheadType", aheaderOffset);
        map.put("shortTitle", etName.getText().toString());
        map.put("title", etName.getText().toString());
        map.put("todoClassifyId", currentList.getId());
        map.put("importance", defaultImport);
        map.put("id", dayStatisticItemsBean.getId());
        map.put("todoTime", selectTimeEntity.getTodotime());
        if ("ad".equals(selectTimeEntity.getTodosubtype())) {//全天
            map.put("intervalType", 0);
        } else if ("d".equals(selectTimeEntity.getTodosubtype())) {//时间段
            map.put("intervalType", 2);
            map.put("duration", selectTimeEntity.getDuration());
        } else {
            map.put("intervalType", 1);
        }

        FinishData finishData = new FinishData();
        finishData.setCompleteTime(completeTime);
        finishData.setFinishTime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
        map.put("finishData", finishData);
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        api.simpleChecklist2Todo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventBus.getDefault().post("event_key_static_modify_schedule_refresh");
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }

    public void simpleTodo2Checklist(Context context) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("shortTitle", etName.getText().toString());
        map.put("title", etName.getText().toString());
        map.put("todoClassifyId", currentList.getId());
        map.put("importance", defaultImport);
        map.put("id", dayStatisticItemsBean.getId());

        //原todo属性
        map.put("todoTime", dayStatisticItemsBean.getTodoTime());
        map.put("intervalType", dayStatisticItemsBean.getIntervalType());

        FinishData finishData = new FinishData();
        finishData.setCompleteTime(completeTime);
        map.put("finishData", finishData);
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        api.simpleTodo2Checklist(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            EventBus.getDefault().post("event_key_static_modify_schedule_refresh");
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }

    //检查新时间是否已存在，存在时弹窗确认
    public void existTodoTime(Context context) {
        // Asks the server whether the new time is already taken before editing a type "2"
        // schedule. The request carries the same id, time and interval fields as the edit.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", dayStatisticItemsBean.getId());
        map.put("todoTime", dayStatisticItemsBean.getTodoTime());
        map.put("newTodoTime", selectTimeEntity.getTodotime());
        if ("ad".equals(selectTimeEntity.getTodosubtype())) {//全天
            map.put("intervalType", 0);
        } else if ("d".equals(selectTimeEntity.getTodosubtype())) {//时间段
            map.put("intervalType", 2);
            map.put("duration", selectTimeEntity.getDuration());
        } else {
            map.put("intervalType", 1);
        }
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        api.existTodoTime(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<ExistTime>>() {
                    @Override
                    public void onNext(BaseResult<ExistTime> result) {
                        // On the direct-edit path the loading dialog is not hidden here, and
                        // editRecordAndCheckin hides it when its own answer arrives.
                        if (result.isSuccessful()) {
                            // If the time is taken, the user must confirm replacing it. Confirming
                            // runs the edit, while cancelling leaves the sheet open without
                            // saving. Touches outside the dialog do not dismiss it.
                            if (result.getData().isExistTime()) {
                                hideLoadingDialog();
                                CommonDialog commonDialog = new CommonDialog(getContext());
                                commonDialog.show();
                                commonDialog.setLeftVisibility(View.GONE);
                                commonDialog.setTitle(getString(R.string.schedule_repeat_replace_tips2));
                                commonDialog.setContent("");
                                commonDialog.setLeftTitle(getString(R.string.matter_cancel));
                                commonDialog.setLeftVisibility(View.VISIBLE);
                                commonDialog.setRightTitle(getString(R.string.schedule_ok));
                                commonDialog.setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        editRecordAndCheckin(getContext());
                                    }
                                });
                                commonDialog.setCanceledOnTouchOutside(false);
                            } else {
                                // If the time is free, the edit is sent right away.
                                editRecordAndCheckin(getContext());
                            }
                        } else {
                            hideLoadingDialog();
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(ex.getMessage());
                    }
                });
    }
}
