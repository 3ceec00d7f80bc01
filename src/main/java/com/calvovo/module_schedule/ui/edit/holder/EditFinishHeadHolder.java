package com.calvovo.module_schedule.ui.edit.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.model.ScheduleEditSelectTimeBean;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.widget.ImportanceSelectDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.scheduleeditor.IScheduleEditor;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.pickerdialog.PickerUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * All views are found once in the constructor, and each bind refills them and replaces their
 * listeners.
 */
public class EditFinishHeadHolder extends EditFinishBaseHolder {

    /**
     * This is the container's context. It builds dialogs and toasts, and it is checked to be an
     * Activity before the keyboard listener is registered.
     */
    private Context context;

    private ImageView quadrantView;
    private EditText scheduleTitle;
    private TextView scheduleDate;
    private TextView finishDuration;
    private final TextView finishTitle;
    private final TextView finishStr;
    private TextView finish_time_content;
    /**
     * Holds the finish time on display, or null when the entity has none. It is read when the
     * finish-time picker opens and by that picker's save callbacks, and it is put back to its old
     * value when a save fails.
     */
    DateTime current;
    private long  startOfToday=DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay());
    /**
     * Kept so that the next bind can detach it before the title is refilled.
     */
    private TextWatcher titleWatcher;
    /**
     * Duration dialog, created on the first click after each bind and reused until the next bind.
     * Its listener is attached only then, so it keeps the entity from the bind in which it was created.
     */
    private IDialogDataApi dialog;
    /**
     * Log tag for failed saves.
     */
    public static final String TAG = EditFinishHeadHolder.class.getSimpleName();

    /**
     * Inflates item_edit_finish_head and looks up every view once, so a bind only sets text and
     * listeners.
     */
    public EditFinishHeadHolder(ViewGroup container) {
        super(container, R.layout.item_edit_finish_head);
        context = container.getContext();
        finishDuration = itemView.findViewById(R.id.finish_duration_content);
        finish_time_content = itemView.findViewById(R.id.finish_time_content);
        finishStr = itemView.findViewById(R.id.finish_time);
        scheduleTitle = itemView.findViewById(R.id.schedule_title);
        scheduleDate = itemView.findViewById(R.id.schedule_date);
        quadrantView = itemView.findViewById(R.id.quadrant_icon);
        finishTitle = itemView.findViewById(R.id.finish_title);
    }

    /**
     * Opens the importance picker on the current importance. A choice is written to the entity,
     * redraws the icon and posts the edit-update event; this holder makes no save call here.
     */
    private void showImportanceDialog(ScheduleEntity scheduleEntity) {
        ImportanceSelectDialog importanceDialog = new ImportanceSelectDialog(context);
        importanceDialog.setOnImportanceSelectListener(new ImportanceSelectDialog.OnImportanceSelectListener() {
            @Override
            public void onSelect(long importance) {
                // The listener delivers a long, but the entity keeps an int code, and that code
                // also picks the icon.
                scheduleEntity.setImportance((int) importance);
                quadrantView.setImageResource(ScheduleUtils.getImportantLabelIconByCode2_0(scheduleEntity.getImportance()));
                EventBus.getDefault().post("schedule_edit_update");
            }
        });
        importanceDialog.show();
        importanceDialog.setAdapterSelectImport(scheduleEntity.getImportance());
    }


    /**
     * Replaces the title watcher and the click listeners on each bind, so a recycled holder acts
     * on the entity of its latest bind.
     */
    @Override
    public void initViewData(int position, ScheduleEntity scheduleEntity, EditFinishView.UpdateEntityChanger changer) {
        // A finishstate of 1 reads as completed and 2 reads as failed. Any other value leaves both
        // labels as the layout or an earlier bind left them.
        if (scheduleEntity.getFinishstate()==1){
            finishTitle.setText(R.string.matterCompleted);
            finishStr.setText(R.string.matterCompleted_finishTime);
        }else if (scheduleEntity.getFinishstate()==2){
            finishTitle.setText(R.string.matterFail);
            finishStr.setText(R.string.matterFail_finishTime);
        }
        dialog = null;
        // The old watcher must come off before setText. Otherwise filling the title would write
        // the text into the previous entity and post an update event.
        if (titleWatcher != null) {
            scheduleTitle.removeTextChangedListener(titleWatcher);
        }
        //设置标题
        if (scheduleEntity.getTitle() != null && !scheduleEntity.getTitle().isEmpty()) {
            // The full title wins over the short title. When both are null or empty, the field is
            // not touched, so a title from an earlier bind stays there.
            scheduleTitle.setText(scheduleEntity.getTitle());
        } else if (scheduleEntity.getShorttitle() != null && !scheduleEntity.getShorttitle().isEmpty()) {
            scheduleTitle.setText(scheduleEntity.getShorttitle());
        }
        // The cursor starts hidden and appears only while the listener below sees a keyboard
        // height above zero and the title has focus.
        scheduleTitle.setCursorVisible(false);
        if (context instanceof Activity) {
            KeyboardUtils.registerSoftInputChangedListener(((Activity) context), new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    scheduleTitle.setCursorVisible(height > 0 && scheduleTitle.hasFocus());
                }
            });
        }
        // The watcher is added only after the title is set, so binding fires no update. Each later
        // edit copies the whole text into both the title and the short title.
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                scheduleEntity.setTitle(editable.toString());
                scheduleEntity.setShorttitle(editable.toString());
                EventBus.getDefault().post("schedule_edit_update");
            }
        };
        scheduleTitle.addTextChangedListener(titleWatcher);

        ContextCompat.getColor(itemView.getContext(), ScheduleUtils.getDetailImportanceColorByCode(scheduleEntity.getImportance()));
        // The importance code picks the icon, and the picker runs the same lookup after a change.
        quadrantView.setImageResource(ScheduleUtils.getImportantLabelIconByCode2_0(scheduleEntity.getImportance()));
        // A finish time of 0 means none is set; the label and current are then cleared. The
        // year is shown only when it differs from the current year.
        if(scheduleEntity.getFinishtime()!=0){
             current=DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getFinishtime());
            if(current.getYear()==DateTime.now().getYear()){
                finish_time_content.setText(current.toString("MM/dd EE HH:mm"));
            }else {
                finish_time_content.setText(current.toString("yyyy/MM/dd EE HH:mm"));
            }
        } else {
            current = null;
            finish_time_content.setText("");
        }
        // Set again on each bind so that the picker edits this bind's entity.
        quadrantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImportanceDialog(scheduleEntity);
            }
        });


        //设置完成用时
        if (scheduleEntity.getCompleteTime() > 0) {
            // Only a positive complete time is written, so zero leaves the label as it was. The
            // same formatter renders the value after a save.
            finishDuration.setText(PickerUtils.long2StringNonZeroInDayRange(scheduleEntity.getCompleteTime()));
        }
        //设置目标时间 副标题
        if (scheduleEntity.getType() == 3) {
            scheduleDate.setVisibility(View.INVISIBLE);
        } else if (scheduleEntity.getTodotime() > 0) {
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
            if (scheduleEntity.getTodosubtype().equals("ad")) {
                scheduleDate.setText(DateTimeUtils.getAllDateStr(scheduleEntity));
            } else if (scheduleEntity.getTodosubtype().equals("d")) {
                scheduleDate.setText(DateTimeUtils.getDurationDateStr(scheduleEntity, false));
            } else {
                scheduleDate.setText(DateTimeUtils.getFormatedTimeStrGang(date.getMillis()));
            }
            scheduleDate.setVisibility(View.VISIBLE);
            scheduleDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // past occurrences of a repeating schedule keep their time
                    startOfToday=DateUtils.transformDate2YYYYMMddHHmm(new DateTime().withTimeAtStartOfDay());
                    if(scheduleEntity.getType()==2 && scheduleEntity.getTodotime()<startOfToday){
                        ToastUtils.showCenter(R.string.android_pastRepeatedCannotChangeTime);
                        return;
                    }
                    showTodoTimeUpdateDialog(scheduleEntity);
                }
            });
        } else {
            scheduleDate.setVisibility(View.INVISIBLE);
        }

        finish_time_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new point-time dialog is built on every click. This local variable is separate
                // from the cached duration dialog field.
                IDialogDataApi dialog = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_POINT_TYPE_NO_CLEAR);
                dialog.onSetListener(new IScheduleEditor() {
                    @Override
                    public void onSelect(String data) {
                        // The picked point string goes through TimeSelectUtils and then DateUtils.
                        // The result is a number that transformYYYYMMddHHmm2Date reads back on the
                        // next line.
                        long todoTime = DateUtils.transformTimeSelectToLong(TimeSelectUtils.getTimeByPointType(data));
                        // Both the field and the entity's old value are kept so that onFail can
                        // restore them.
                        final DateTime previousCurrent = current;
                        final long previousFinishtime = scheduleEntity.getFinishtime();
                        // The entity then stores the digits of this time in yyyyMMddHHmmss order,
                        // fourteen in all, parsed to a long.
                        current = DateUtils.transformYYYYMMddHHmm2Date(todoTime);
                        // The entity changes before the save. The label is refreshed only in
                        // onSuccess, and a failed save restores the previous finish time.
                        scheduleEntity.setFinishtime(StringUtils.parseLong(current.toString("yyyyMMddHHmmss")));
                        if(scheduleEntity instanceof DateScheduleEntity) {
                            ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                @Override
                                public void onSuccess() {
                                    // Uses the same label format as the bind, so the year appears
                                    // only outside the current year.
                                    if(current.getYear()==DateTime.now().getYear()){
                                        finish_time_content.setText(current.toString("MM/dd EE HH:mm"));
                                    }else {
                                        finish_time_content.setText(current.toString("yyyy/MM/dd EE HH:mm"));
                                    }
                                    // Two events follow the save: the plain edit-update string,
                                    // then an EventActionBean carrying the key and the saved
                                    // entity.
                                    EventBus.getDefault().post("schedule_edit_update");
                                    EventActionBean eventAction = new EventActionBean();
                                    eventAction.setAction_key("event_key_schedule_update");
                                    eventAction.setAction_data("schedule_bean",scheduleEntity);
                                    EventBus.getDefault().post(eventAction);
                                }

                                @Override
                                public void onFail(String error) {
                                    LogUtil.Log.e(TAG, error);
                                    scheduleEntity.setFinishtime(previousFinishtime);
                                    current = previousCurrent;
                                    // The error goes to the log and to a short toast. The label
                                    // was never changed, so it still shows the old time.
                                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if(scheduleEntity instanceof TodoEntity){
                            TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                @Override
                                public void onSuccess() {
                                    if(current.getYear()==DateTime.now().getYear()){
                                        finish_time_content.setText(current.toString("MM/dd EE HH:mm"));
                                    }else {
                                        finish_time_content.setText(current.toString("yyyy/MM/dd EE HH:mm"));
                                    }
                                    EventBus.getDefault().post("schedule_edit_update");
                                    EventActionBean eventAction = new EventActionBean();
                                    eventAction.setAction_key("event_key_todo_update");
                                    eventAction.setAction_data("tododata_bean",scheduleEntity);
                                    EventBus.getDefault().post(eventAction);
                                }

                                @Override
                                public void onFail(String error) {
                                    LogUtil.Log.e(TAG, error);
                                    scheduleEntity.setFinishtime(previousFinishtime);
                                    current = previousCurrent;
                                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // With no finish time the picker opens on now. current then stays at now even if
                // the user cancels.
                if (current==null){
                    current= DateTime.now();
                }
                // The picker's start value is "point*" followed by the time as yyyy-MM-dd HH:mm.
                dialog.onShow("point*" + current.toString("yyyy-MM-dd HH:mm"));
            }
        });

        finishDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later clicks within the same bind skip this block and only call onShow again.
                if (dialog == null) {
                    dialog = DialogFactory.obtainDialog(itemView.getContext(), DialogType.FILTER_TIME_DAY_HOUR_MIN_CLEAR_TIME);
                    dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> parseData) {
                            // Only the first ParseData is read, and its getSecond value becomes
                            // the complete time. The previous value is kept so that onFail can put
                            // it back.
                            if (parseData != null && parseData.get(0) != null) {
                                final long completeTime =parseData.get(0).getSecond();
                                final long previousCompleteTime = scheduleEntity.getCompleteTime();
                                scheduleEntity.setCompleteTime(completeTime);
                                if(scheduleEntity instanceof DateScheduleEntity) {
                                    ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // The label changes only here, after a successful
                                            // save, through the same formatter the bind uses.
                                            finishDuration.setText(PickerUtils.long2StringNonZeroInDayRange(completeTime));
                                            EventActionBean eventAction = new EventActionBean();
                                            eventAction.setAction_key("event_key_schedule_update");
                                            eventAction.setAction_data("schedule_bean",scheduleEntity);
                                            EventBus.getDefault().post(eventAction);
                                            EventBus.getDefault().post("schedule_edit_update");
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            LogUtil.Log.e(TAG, error);
                                            scheduleEntity.setCompleteTime(previousCompleteTime);
                                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }else if(scheduleEntity instanceof TodoEntity){
                                    TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            finishDuration.setText(PickerUtils.long2StringNonZeroInDayRange(completeTime));
                                            EventActionBean eventAction = new EventActionBean();
                                            eventAction.setAction_key("event_key_todo_update");
                                            eventAction.setAction_data("tododata_bean",scheduleEntity);
                                            EventBus.getDefault().post(eventAction);
                                            EventBus.getDefault().post("schedule_edit_update");
                                        }

                                        @Override
                                        public void onFail(String error) {
                                            LogUtil.Log.e(TAG, error);
                                            scheduleEntity.setCompleteTime(previousCompleteTime);
                                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                            // Dismissed right after the save starts, and also when parseData held
                            // nothing usable.
                            dialog.onDismiss();

                        }

                        // onCancelClick does nothing. It is onCancel below that clears the
                        // duration.
                        @Override
                        public void onCancelClick() {


                        }

                        @Override
                        public void onCancel() {
                            // The duration is cleared to zero and saved. The label shows the zero
                            // value once the save succeeds.
                            scheduleEntity.setCompleteTime(0);
                            if(scheduleEntity instanceof DateScheduleEntity) {
                                ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        finishDuration.setText(PickerUtils.long2StringNonZeroInDayRange(0));
                                        EventActionBean eventAction = new EventActionBean();
                                        eventAction.setAction_key("event_key_schedule_update");
                                        eventAction.setAction_data("schedule_bean",scheduleEntity);
                                        EventBus.getDefault().post(eventAction);
                                        EventBus.getDefault().post("schedule_edit_update");
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        LogUtil.Log.e(TAG, error);
                                    }
                                });
                            }else if(scheduleEntity instanceof TodoEntity){
                                TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, new CommonCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        finishDuration.setText(PickerUtils.long2StringNonZeroInDayRange(0));
                                        EventActionBean eventAction = new EventActionBean();
                                        eventAction.setAction_key("event_key_todo_update");
                                        eventAction.setAction_data("tododata_bean",scheduleEntity);
                                        EventBus.getDefault().post(eventAction);
                                        EventBus.getDefault().post("schedule_edit_update");
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        LogUtil.Log.e(TAG, error);
                                    }
                                });
                            }
                            dialog.onDismiss();
                        }
                    });
                }
                // The picker opens on the current complete time, which AccessUtil turns into its
                // day-hour-minute form. A zero complete time is passed as "0".
                dialog.onShow(AccessUtil.accessDayWithHourAndMin(DialogType.FILTER_TIME_DAY_HOUR_MIN, String.valueOf(scheduleEntity.getCompleteTime() ) ));
            }
        });

    }

    private void showTodoTimeUpdateDialog(ScheduleEntity scheduleEntity) {
        showScheduleTimePickerDialog(scheduleEntity, new IScheduleEditor() {
            @Override
            public void onSelect(String data) {
                ScheduleEditSelectTimeBean editSelectTimeBean = ScheduleEditDataHelper.parseSelectorTime(data, false);
                long todoTime = editSelectTimeBean.getTodoTime();
                long duringTime = editSelectTimeBean.getDuringTime();
                scheduleEntity.setTodosubtype(editSelectTimeBean.getTodoType());
                scheduleEntity.setTodotime(todoTime);
                scheduleEntity.setDuration(duringTime);
                final DateTime date = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                // Only a DateScheduleEntity is saved here.
                if(scheduleEntity instanceof DateScheduleEntity) {
                    ScheduleHelperUtils.updateSchedule((DateScheduleEntity) scheduleEntity, new OperateCallBackFailToast() {
                        @Override
                        public void onSuccess(ScheduleEntity updatedEntity) {
                            if (updatedEntity.getTodosubtype().equals("ad")) {
                                scheduleDate.setText(DateTimeUtils.getAllDateStr(scheduleEntity));
                                scheduleDate.setVisibility(View.VISIBLE);
                            } else if (updatedEntity.getTodosubtype().equals("d")) {
                                scheduleDate.setText(DateTimeUtils.getDurationDateStr(scheduleEntity, false));
                                scheduleDate.setVisibility(View.VISIBLE);
                            } else if (updatedEntity.getTodosubtype().equals("s")) {
                                scheduleDate.setText(DateTimeUtils.getFormatedTimeStrGang(date.getMillis()));
                                scheduleDate.setVisibility(View.VISIBLE);
                            } else {
                                scheduleDate.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // Failure handling is left to OperateCallBackFailToast.
                            super.onFail(error);
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The picker opens on the entity's current date and time as formatCurrentScheduleDateTime
     * renders it. It reports the choice to the given listener.
     */
    private void showScheduleTimePickerDialog(ScheduleEntity scheduleEntity, IDataSelectListener listener) {
        String currentTime = DateTimeUtils.formatCurrentScheduleDateTime(scheduleEntity, null);
        IDialogDataApi dialog = DialogFactory.obtainDialog(context, DialogType.SCHEDULE_EDITOR_ALL_TYPE);
        dialog.onSetListener(listener);
        dialog.onShow(currentTime);
    }
}
