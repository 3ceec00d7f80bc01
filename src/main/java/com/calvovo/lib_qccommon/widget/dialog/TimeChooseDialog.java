/*
 * Shows a dialog anchored to the bottom of the screen where the user picks a start time and,
 * optionally, an end time on four wheels filled with hour and minute strings from DatePickHelper.
 * onCreate inflates the layout, then initRes fills the wheels and initListenner wires the buttons.
 * Until the dialog is first shown, the view fields and lists are null, so the position setters do
 * nothing before then. On confirm, the selected wheel indices are mapped back through the shared
 * hour and minute lists and handed to OnDatePickerSelectListner, which can veto the start time
 * through isCanSelect.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TimeChooseDialog extends Dialog implements View.OnClickListener{
    private TextView tvCancel;
    private TextView tvTips;
    private TextView tvClear;
    private TextView tvConfirm;
    private LinearLayout dateLinear;
    private WheelView wvChooseHour;
    private WheelView wvChooseMinute;
    private WheelView tvZhi;
    private WheelView wvEndChooseHour;
    private WheelView wvEndChooseMinute;
    private Context context;
    /**
     * Supplies the hour and minute string lists and the default indices the wheels start on.
     */
    private DatePickHelper helper = new DatePickHelper();
    /**
     * The start and end hour wheels share this one list, and confirm uses it to turn wheel indices
     * back into strings, so it must stay in the order the adapters were built with.
     */
    private ArrayList<String> hour;
    private ArrayList<String> minute;
    private OnDatePickerSelectListner onDatePickerSelectListner;


    public TimeChooseDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_choose);
        initRes();
        initListenner();
    }

    /**
     * 资源
     */
    private void initRes() {
        // Docks the window at the bottom at full screen width with content height; this needs the
        // window that exists once onCreate runs.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTips = findViewById(R.id.tv_tips);
        tvClear = findViewById(R.id.tv_clear);
        tvConfirm = findViewById(R.id.tv_confirm);
        dateLinear = findViewById(R.id.date_linear);
        wvChooseHour = findViewById(R.id.wv_choose_hour);
        wvChooseMinute = findViewById(R.id.wv_choose_minute);
        tvZhi = findViewById(R.id.tv_zhi);
        wvEndChooseHour = findViewById(R.id.wv_end_choose_hour);
        wvEndChooseMinute = findViewById(R.id.wv_end_choose_minute);

        hour = helper.genHourAsList();
        minute = helper.genMinuteAsList();

        wvChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        // The end wheels below get the same defaults, so both times start equal until the user or
        // a setter moves them.
        wvChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvChooseMinute.setCurrentItem(helper.getDefaultMinute());

        // The middle wheel holds a single "to" label and is never read back; it exists only to sit
        // between the start and end wheels.
        ArrayList<String> to = new ArrayList<>();
        to.add(StringUtils.getString(R.string.common_to));
        tvZhi.setAdapter(new ArrayWheelAdapter(to));

        wvEndChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvEndChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        wvEndChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvEndChooseMinute.setCurrentItem(helper.getDefaultMinute());

        // Writes 9 into each wheel's private itemsVisible field; a failed lookup or write is only
        // printed, and the wheel keeps its own value.
        reflectWheelField(wvChooseHour);
        reflectWheelField(wvChooseMinute);
        reflectWheelField(wvEndChooseHour);
        reflectWheelField(wvEndChooseMinute);
        reflectWheelField(tvZhi);

        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
        wvEndChooseHour.setCyclic(true);
        wvEndChooseMinute.setCyclic(true);
        // The one-item label wheel stays non-cyclic so its single entry is not repeated around the
        // wheel.
        tvZhi.setCyclic(false);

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
                // Each wheel's current item is used as an index into the list it was built from,
                // so a wheel always yields a value from that list.
                String hour1 = hour.get(wvChooseHour.getCurrentItem());
                String minute1 = minute.get(wvChooseMinute.getCurrentItem());
                String endHour = hour.get(wvEndChooseHour.getCurrentItem());
                String endMinute = minute.get(wvEndChooseMinute.getCurrentItem());
                //检查时间选择问题
                if(onDatePickerSelectListner!=null&&!onDatePickerSelectListner.isCanSelect(hour1,minute1)){
                    return;
                }
                if(onDatePickerSelectListner!=null){
                    onDatePickerSelectListner.onDataPickerSelect(hour1,minute1,endHour,endMinute);
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear dismisses before reporting, so onTimeClear runs with the dialog already
                // closing.
                dismiss();
                if (onDatePickerSelectListner!=null){
                    onDatePickerSelectListner.onTimeClear();
                }
            }
        });
    }

    /**
     * Hides the "to" label and both end wheels together; confirm still reads and reports the end
     * wheels' values even while they are hidden.
     */
    public void setEndHourAndMiniteShow(boolean isShow){
        tvZhi.setVisibility(isShow?View.VISIBLE:View.GONE);
        wvEndChooseHour.setVisibility(isShow?View.VISIBLE:View.GONE);
        wvEndChooseMinute.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    /**
     * A position at or past the list size is ignored. Before onCreate the list is null, so the
     * call is dropped rather than remembered.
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

    public void setMinuteEndPosition(int position){
        if(minute!=null&&position<minute.size()){
            wvEndChooseMinute.setCurrentItem(position);
        }
    }
    public void setHourEndSelectPostion(int position){
        if(hour!=null&&position<hour.size()){
            wvEndChooseHour.setCurrentItem(position);
        }
    }
    /**
     * Tips and the clear button are shown as opposites: passing VISIBLE hides clear, and passing
     * INVISIBLE or GONE shows it.
     */
    public void setTileTipsAndClearTimeVisibility(int visibility){
            tvTips.setVisibility(visibility);
            tvClear.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
    }


    /**
     * Takes the place of the clear handler set in initListenner, so its dismiss and onTimeClear no
     * longer run; it only works after onCreate has found tvClear.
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
        void onDataPickerSelect(String hour,String minute,String endHour,String endMinute);
        /**
         * Called with the start hour and minute only; returning false stops onDataPickerSelect
         * from being called for that confirm.
         */
        boolean isCanSelect(String hour,String minute);
        void onTimeClear();
    }

    /**
     * Writes 9 through reflection into the wheel class's own declared itemsVisible field, then
     * invalidates the wheel so it redraws. If the field cannot be found or set, the exception is
     * printed and swallowed.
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
