/*
 * Shows a dialog for choosing a single hour and minute for a plan notice. Beside the two cyclic
 * wheels is a fixed one-item wheel showing the "today" label. onCreate inflates the layout, fills
 * the wheels from DatePickHelper lists and wires cancel, confirm and clear. Confirm maps the
 * selected indices back through the same hour and minute lists and passes the strings to
 * OnDatePickerSelectListner.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 计划通知选择器
 */
public class TimeChooseNoticeDialog extends Dialog implements View.OnClickListener{
    private TextView tvCancel;
    private TextView tvTips;
    private TextView tvClear;
    private TextView tvConfirm;
    private LinearLayout dateLinear;
    private LinearLayout llytPageLabel;
    private WheelView wvChooseHour;
    private WheelView wvChooseMinute;
    /**
     * Holds only the "today" label. It is never read back, so the reported time carries no day.
     */
    private WheelView wvChooseDefalut;
    private Context context;
    private DatePickHelper helper = new DatePickHelper();
    /**
     * Used both as the hour wheel's adapter data and, on confirm, to turn the wheel index back
     * into its string.
     */
    private ArrayList<String> hour;
    private ArrayList<String> minute;
    private OnDatePickerSelectListner onDatePickerSelectListner;


    public TimeChooseNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_choose_plan);
        initRes();
        initListenner();
    }

    /**
     * 资源
     */
    private void initRes() {
        // Unlike the start/end time dialog, the window's gravity, size and animation are not set
        // here, so the loadDialog style's defaults apply.
        tvCancel = findViewById(R.id.tv_cancel);
        tvTips = findViewById(R.id.tv_tips);
        tvClear = findViewById(R.id.tv_clear);
        tvConfirm = findViewById(R.id.tv_confirm);
        dateLinear = findViewById(R.id.date_linear);
        wvChooseHour = findViewById(R.id.wv_choose_hour);
        wvChooseMinute = findViewById(R.id.wv_choose_minute);
        wvChooseDefalut = findViewById(R.id.wv_choose_defalut);
        hour = helper.genHourAsList();
        minute = helper.genMinuteAsList();
        ArrayList<String> defaultList = new ArrayList<>();
        defaultList.add(BaseApplication.getStr(R.string.matter_today));
        wvChooseDefalut.setAdapter(new ArrayWheelAdapter(defaultList));
        wvChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        // Opens on DatePickHelper's default hour index and default minute until a position setter
        // moves the wheels.
        wvChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvChooseMinute.setCurrentItem(helper.getDefaultMinute());
        // Applied to all three wheels, including the one-item label wheel, so they are drawn with
        // the same item count.
        reflectWheelField(wvChooseHour);
        reflectWheelField(wvChooseMinute);
        reflectWheelField(wvChooseDefalut);
        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
        wvChooseDefalut.setCyclic(false);
    }

    /**
     * 监听
     */
    private void initListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm handler runs with no validation step and does not dismiss; it only
                // reports the selected strings when a listener is set.
                String hour1 = hour.get(wvChooseHour.getCurrentItem());
                String minute1 = minute.get(wvChooseMinute.getCurrentItem());
                if(onDatePickerSelectListner!=null){
                    onDatePickerSelectListner.onDataPickerSelect(hour1,minute1);
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onTimeClear is reported.
                dismiss();
                if (onDatePickerSelectListner!=null){
                    onDatePickerSelectListner.onTimeClear();
                }
            }
        });
    }

    /**
     * Indices at or beyond the list size are ignored, and before onCreate the list is null, so
     * early calls have no effect.
     */
    public void setMinutePosition(int position){
        if(minute!=null&&position<minute.size()){
            wvChooseMinute.setCurrentItem(position);
        }
    }

    public void setHourSelectPostion(int position){
        if(hour!=null&&position<hour.size()){
            wvChooseHour.setCurrentItem(position);
        }
    }

    /**
     * Shows either the tips or the clear button, never both: passing VISIBLE hides clear, and any
     * other value shows it.
     */
    public void setTileTipsAndClearTimeVisibility(int visibility){
            tvTips.setVisibility(visibility);
            tvClear.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
    }


    /**
     * Replaces the clear handler set in onCreate, so the built-in dismiss and onTimeClear call
     * stop running; it needs to be called after onCreate.
     */
    public void setClearTimeClickListener(View.OnClickListener clearTimeClickListener) {
        tvClear.setOnClickListener(clearTimeClickListener);
    }

    public void setTitleTips(String title){
        tvTips.setText(title);
    }


    @Override
    public void onClick(View view) {

    }


    public void setOnDatePickerSelectListner(OnDatePickerSelectListner onDatePickerSelectListner) {
        this.onDatePickerSelectListner = onDatePickerSelectListner;
    }


    /**
     * 接口定义
     */
    public interface OnDatePickerSelectListner {
        void onDataPickerSelect(String hour,String minute);
        void onTimeClear();
    }

    /**
     * Writes 9 into the wheel's private itemsVisible field through reflection and redraws the
     * wheel. A missing or unwritable field is printed and otherwise ignored, so the wheel keeps
     * its own setting.
     */
    public void reflectWheelField(WheelView mWheelView) {
        try {
            Field field = mWheelView.getClass().getDeclaredField("itemsVisible");
            field.setAccessible(true);

            try {
                field.setInt(mWheelView, 9);
                mWheelView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }


}
