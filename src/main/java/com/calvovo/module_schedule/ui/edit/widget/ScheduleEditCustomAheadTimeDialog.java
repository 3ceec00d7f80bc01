/*
 * A dialog in which the user picks a custom reminder lead time as an hour value plus a minute
 * value on wheel pickers. The result comes back through the builder's listener. It has to be made
 * through the builder, because onCreate reads the builder's gravity, clear flag and listener.
 * Selecting an hour updates hourValue and, when the hour crosses between zero and non-zero, swaps
 * the minute wheel between the full minute list and a short half-hour list. Confirm adds the two
 * values and accepts only a positive sum.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.dialogpicker.AheadTimeWheelAdapter;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ScheduleEditCustomAheadTimeDialog extends Dialog {
    private WheelView wvDatePicker;
    private WheelView wvHourPicker;
    private WheelView wvHourLabel;
    private WheelView wvMinutePicker;
    private WheelView wvMinuteLabel;

    /**
     * Created in onCreate and reused for each confirm, which overwrites only its advance minutes.
     */
    private AheadTimeBean.ScheduleNoticeTypeBean scheduleNoticeTypeBean;

    private TextView tvCancel;
    private TextView tvTips;
    private TextView tvConfirm;
    private TextView tvClear;

    private ScheduleEditCustomAheadTimeDialogBuilder builder;

    /**
     * The full minute list and the half-hour list are kept so the hour listener can swap between
     * them on the shared minute adapter.
     */
    private List<AheadTimeBean.ScheduleNoticeTypeBean> muniteList;
    private List<AheadTimeBean.ScheduleNoticeTypeBean> muniteTwoElementList;
    private List<AheadTimeBean.ScheduleNoticeTypeBean> hourList;

    /**
     * -1 before any hour selection. The branch tests treat it like 0 because both are <= 0.
     */
    private int preHourValue = -1;
    /**
     * Both values are advance-minute figures taken from the selected items, and confirm adds them
     * together.
     */
    private int hourValue = 0;
    private int minuteValue = 0;

    /**
     * One adapter whose items are replaced in place when the hour crosses zero.
     */
    private AheadTimeWheelAdapter minuteAdapter;
    private AheadTimeWheelAdapter hourAdapter;
    public ScheduleEditCustomAheadTimeDialog(@NonNull Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * A fresh result bean is made before initRes, and initRes runs before initListener because the
     * listeners attach to views found in initRes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_edit_custom_ahead_type_dialog_layout);
        scheduleNoticeTypeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
        initRes();
        initListener();
    }

    private void initRes() {
        Window window = this.getWindow();
        // Gravity is taken from the builder, and it stays 0 if setGravity was never called.
        window.setGravity(builder.gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        tvCancel = findViewById(R.id.tv_cancel);
        tvTips = findViewById(R.id.tv_tips);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvClear = findViewById(R.id.tv_clear);
        wvDatePicker = findViewById(R.id.wv_date_picker);
        wvHourPicker = findViewById(R.id.wv_hour_picker);
        wvHourLabel = findViewById(R.id.wv_hour_picker_label);
        wvMinutePicker = findViewById(R.id.wv_minute_picker);
        wvMinuteLabel = findViewById(R.id.wv_minute_picker_label);
        // The clear button and the tips text are mutually exclusive.
        if(builder.isShowClear){
            tvClear.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
        }else{
            tvClear.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }

        // Text size and visible-item count are adjusted before the adapters are set.
        reflectWheelField(wvDatePicker);
        reflectWheelField(wvHourPicker);
        reflectWheelField(wvMinutePicker);
        reflectWheelField(wvHourLabel);
        reflectWheelField(wvMinuteLabel);
        // The hour and minute wheels wrap around, while the date wheel and the two label wheels
        // stop at their ends.
        wvDatePicker.setCyclic(false);
        wvHourPicker.setCyclic(true);
        wvHourLabel.setCyclic(false);
        wvMinutePicker.setCyclic(true);
        wvMinuteLabel.setCyclic(false);

        hourList = DateTimeUtils.generateAheadTypeList(1);
        muniteList = DateTimeUtils.generateAheadTypeList(2);
        muniteTwoElementList = DateTimeUtils.generateHalfHourSelector();

        hourAdapter = new AheadTimeWheelAdapter(hourList);
        minuteAdapter = new AheadTimeWheelAdapter(muniteList);

        wvDatePicker.setAdapter(new AheadTimeWheelAdapter(DateTimeUtils.generateAheadTypeList(0)));
        wvHourPicker.setAdapter(hourAdapter);
        wvHourLabel.setAdapter(new AheadTimeWheelAdapter(DateTimeUtils.generateAheadTypeList(3)));
        wvMinutePicker.setAdapter(minuteAdapter);
        wvMinuteLabel.setAdapter(new AheadTimeWheelAdapter(DateTimeUtils.generateAheadTypeList(4)));

        // 设置默认选中的三项
        wvDatePicker.setCurrentItem(0);
        wvHourPicker.setCurrentItem(0);
        wvMinutePicker.setCurrentItem(0);
    }

    private void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hourValue and minuteValue stay 0 until a wheel's item-selected callback fires,
                // so confirming at once sums to 0 and shows the toast instead. For example, an
                // hour item worth 60 plus a minute item worth 30 gives 90.
                int value = hourValue + minuteValue;
                if(value > 0){
                    // The dialog is dismissed before the listener runs. setPickItemListener must
                    // have been called, because the listener is dereferenced without a check.
                    if(isShowing()){
                        dismiss();
                    }
                    scheduleNoticeTypeBean.setAdvanceMinute(value);
                    builder.listener.callback(scheduleNoticeTypeBean);
                }else{
                    ToastUtils.showCenter(R.string.schedule_choie_time);
                }
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing()){
                    dismiss();
                }
                // A null selection tells the listener that the custom time was cleared.
                builder.listener.callback(null);
            }
        });

        wvHourPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The value is read from the hour adapter by index. If it matches the previous
                // value, the minute wheel is left alone and its selection is kept.
                hourValue = hourAdapter.getItem(index).getAdvanceMinute();
                if(preHourValue == hourValue){
                    return;
                }
                if(hourValue <= 0 && preHourValue > 0){//当前为 0h，上一个值为具体小时，此时需要刷新整个分钟list
                    wvMinutePicker.setCyclic(true);
                    minuteAdapter.setItems(muniteList);
                    wvMinutePicker.setAdapter(minuteAdapter);
                    // Swapping the minute list sets the minute part to 0 until the minute wheel is moved again.
                    minuteValue = 0;
                }else if(hourValue > 0 && preHourValue <= 0){//当前为具体小时，上一个值为 0h，需要显示0min 和 半小时
                    wvMinutePicker.setCyclic(false);
                    minuteAdapter.setItems(muniteTwoElementList);
                    wvMinutePicker.setAdapter(minuteAdapter);
                    minuteValue = 0;
                }
                // Recorded after the swap check, so the next selection is compared against this
                // one.
                preHourValue = hourValue;
            }
        });

        wvMinutePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is resolved against whichever list the shared minute adapter holds at
                // that moment.
                minuteValue = minuteAdapter.getItem(index).getAdvanceMinute();
            }
        });

    }

    /**
     * Called only by createDialog. A dialog built directly has a null builder, and onCreate
     * dereferences it.
     */
    private void setBuilder(ScheduleEditCustomAheadTimeDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * Receives the filled bean on confirm, or null on clear.
     */
    public interface PickItemListener {
        void callback(AheadTimeBean.ScheduleNoticeTypeBean selectItem);
    }

    public static class ScheduleEditCustomAheadTimeDialogBuilder {
        private Context context;
        private boolean isShowClear = false;
        private PickItemListener listener;
        private int gravity;

        public ScheduleEditCustomAheadTimeDialogBuilder(Context context) {
            this.context = context;
        }

        public ScheduleEditCustomAheadTimeDialogBuilder setGravity(int gravityFlags) {
            this.gravity = gravityFlags;
            return this;
        }


        public ScheduleEditCustomAheadTimeDialogBuilder setPickItemListener(PickItemListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Each call creates a new dialog, and every dialog shares this builder's settings and
         * listener.
         */
        public ScheduleEditCustomAheadTimeDialog createDialog() {
            ScheduleEditCustomAheadTimeDialog dialog = new ScheduleEditCustomAheadTimeDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /**
     * Sets the wheel's private text size to the t_18 dimension and its visible-item count to 9 by
     * field name. It then calls the private initPaints so the paints use the new size, and
     * redraws. getDeclaredField searches only the wheel's exact class. If a field or method is
     * missing, the exception is printed and the wheel keeps its defaults.
     */
    public void reflectWheelField(WheelView wheelView) {
        try {
            Field textSizeFiled = wheelView.getClass().getDeclaredField("textSize");
            textSizeFiled.setAccessible(true);
            int textSize = getContext().getResources().getDimensionPixelSize(com.calvovo.lib_qccommon.R.dimen.t_18);
            textSizeFiled.setInt(wheelView,textSize);

            Field itemVisibleFiled = wheelView.getClass().getDeclaredField("itemsVisible");
            itemVisibleFiled.setAccessible(true);
            int itemsVisible = 9;
            itemVisibleFiled.setInt(wheelView,itemsVisible);

            Method initPaintsMethod = wheelView.getClass().getDeclaredMethod("initPaints");
            initPaintsMethod.setAccessible(true);
            initPaintsMethod.invoke(wheelView);
            wheelView.invalidate();

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }
}
