/*
 * Bottom sheet for picking a time range. It has hour and minute wheels for the start, a fixed
 * one-item divider wheel, and optional end hour and minute wheels. Minutes step in 5-minute slots
 * from DatePickHelper. Lists, adapters and listeners are built in onCreate, so setters that touch
 * views must run after show, while the position setters silently ignore earlier calls. Confirm
 * turns the four wheel positions back into strings from the same lists and passes them to
 * OnDatePickerSelectListner after an isCanSelect check. Clear dismisses and reports onTimeClear,
 * and cancel only dismisses.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.lib_qccommon.DatePickHelper;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.base.BaseApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TimeChoose5ScaleDialog extends Dialog implements View.OnClickListener {
    private Context context;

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
    /**
     * Supplies the hour list, the 5-minute list and the default indexes used for both the start
     * and the end wheels.
     */
    private DatePickHelper helper=new DatePickHelper();

    private OnDatePickerSelectListner onDatePickerSelectListner;
    /**
     * Both lists stay null until onCreate. The position setters rely on that to ignore calls made
     * before show.
     */
    private ArrayList<String> hour;
    private ArrayList<String> minute;

    public TimeChoose5ScaleDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_choose);
        initRes();
        initListenner();
    }

    private void initRes(){
        Window w=getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setWindowAnimations(R.style.dialog_anim_style);
        tvCancel= (TextView) findViewById(R.id.tv_cancel);
        tvTips= (TextView) findViewById(R.id.tv_tips);
        tvClear= (TextView) findViewById(R.id.tv_clear);
        tvConfirm= (TextView) findViewById(R.id.tv_confirm);

        dateLinear= (LinearLayout) findViewById(R.id.date_linear);
        wvChooseHour= (WheelView) findViewById(R.id.wv_choose_hour);
        wvChooseMinute= (WheelView) findViewById(R.id.wv_choose_minute);

        // A non-cyclic wheel holding only the common_to string, placed between the start and end
        // pickers.
        tvZhi= (WheelView) findViewById(R.id.tv_zhi);
        wvEndChooseHour= (WheelView) findViewById(R.id.wv_end_choose_hour);
        wvEndChooseMinute= (WheelView) findViewById(R.id.wv_end_choose_minute);

        hour = helper.genHourAsList();
        minute = helper.genMinute5ScaleAsList();
        wvChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        // The start and end wheels get their defaults from the same helper calls.
        wvChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvChooseMinute.setCurrentItem(helper.getDefaultMinute());

        final ArrayList<String> zhi = new ArrayList<String>();
        zhi.add(BaseApplication.getStr(R.string.common_to));

        tvZhi.setAdapter(new ArrayWheelAdapter(zhi));

        wvEndChooseHour.setAdapter(new ArrayWheelAdapter(hour));
        wvEndChooseMinute.setAdapter(new ArrayWheelAdapter(minute));
        wvEndChooseHour.setCurrentItem(helper.getDefaultHourIndex(hour));
        wvEndChooseMinute.setCurrentItem(helper.getDefaultMinute());

        reflectWheelField(wvChooseHour);
        reflectWheelField(wvChooseMinute);
        reflectWheelField(wvEndChooseHour);
        reflectWheelField(wvEndChooseMinute);
        reflectWheelField(tvZhi);

        // The hour and minute wheels wrap so scrolling past the last entry reaches the first. The
        // single-item divider wheel does not wrap.
        wvChooseHour.setCyclic(true);
        wvChooseMinute.setCyclic(true);
        wvEndChooseHour.setCyclic(true);
        wvEndChooseMinute.setCyclic(true);
        tvZhi.setCyclic(false);
    }

    private void initListenner(){
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wheel position indexes the same list its adapter was built from, so the
                // strings passed on match what the wheels display.
                String chooseHour = hour.get(wvChooseHour.getCurrentItem());
                String chooseMinute = minute.get(wvChooseMinute.getCurrentItem());
                String endChooseHour = hour.get(wvEndChooseHour.getCurrentItem());
                String endChooseMinute = minute.get(wvEndChooseMinute.getCurrentItem());

                // Only the start time can be vetoed. A false from isCanSelect leaves the dialog
                // open with no callback. Confirm never dismisses, so the listener has to close the
                // dialog, and with no listener the tap does nothing.
                if(onDatePickerSelectListner!=null&&!onDatePickerSelectListner.isCanSelect(chooseHour,chooseMinute)){
                    return;
                }
                if(onDatePickerSelectListner != null){
                    onDatePickerSelectListner.onDataPickerSelect(chooseHour,chooseMinute,endChooseHour,endChooseMinute);
                }
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default clear action: dismiss, then onTimeClear. setClearTimeClickListener
                // replaces this whole handler.
                dismiss();
                if(onDatePickerSelectListner!=null){
                    onDatePickerSelectListner.onTimeClear();
                }
            }
        });
    }


    public interface OnDatePickerSelectListner {
        void onDataPickerSelect(String startHour,String startMinute,String endHour,String endMinute);
        void onTimeClear();
        boolean isCanSelect(String startHour,String startMinute);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Call this after show, because the views are found in onCreate. Hiding removes the divider
     * and both end wheels, leaving only a start-time picker.
     */
    public void setEndHourAndMiniteShow(boolean isShow){
        tvZhi.setVisibility(isShow ? View.VISIBLE : View.GONE);
        wvEndChooseHour.setVisibility(isShow ? View.VISIBLE : View.GONE);
        wvEndChooseMinute.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a minute to a 5-minute slot, rounding up. For 23, slot 4 with remainder 3 becomes slot
     * 5. A rounded slot past the end is clamped to the last index: 58 gives 12, which becomes 11
     * when the list has 12 entries. A value whose unrounded slot is already past the end is
     * ignored.
     */
    public void setMinutePosition(int minutePosition){
        if(minute != null){
            int slot = minutePosition / 5;
            if(slot < minute.size()){
                int remainder = minutePosition % 5;
                if(remainder > 0){
                    slot+=1;
                }
                if(slot >= minute.size()){
                    slot = minute.size() - 1;
                }
                wvChooseMinute.setCurrentItem(slot);
            }
        }
    }
    /**
     * Takes an index into the hour list, not an hour value. Indexes at or past the list size, and
     * calls made before show, are ignored.
     */
    public void setHourSelectPostion(int selectPostion){
        if(hour!=null){
            if (selectPostion < hour.size()) {
                wvChooseHour.setCurrentItem(selectPostion);
            }
        }
    }
    /**
     * Same rounding and clamping as setMinutePosition, applied to the end minute wheel.
     */
    public void setMinuteEndPosition(int endPostion){
        if(minute!=null){
            int slot=endPostion/5;
            if(slot<minute.size()){
                int remainder=endPostion%5;
                if(remainder>0){
                    slot+=1;
                }
                if(slot>=minute.size()){
                    slot=minute.size()-1;
                }
                wvEndChooseMinute.setCurrentItem(slot);
            }
        }

    }
    public void setHourEndSelectPostion(int endHourPostion){
        if(hour!=null) {
            if (endHourPostion < hour.size()) {
                wvEndChooseHour.setCurrentItem(endHourPostion);
            }
        }
    }


    /**
     * Tips and clear are shown as alternatives. VISIBLE shows tips and hides clear, while
     * INVISIBLE or GONE hides tips and shows clear. Like the other view setters, call this after
     * show.
     */
    public void setTileTipsAndClearTimeVisibility(int flaq){
        tvTips.setVisibility(flaq);
        tvClear.setVisibility(flaq==View.VISIBLE?View.GONE:View.VISIBLE);
    }
    /**
     * Replaces the default clear handler set in onCreate, so the automatic dismiss and onTimeClear
     * no longer run. Call this after show, because tvClear is found in onCreate.
     */
    public void setClearTimeClickListener(View.OnClickListener onClickListener){
        tvClear.setOnClickListener(onClickListener);
    }
    public void setTitleTips(String tipsStr){
        tvTips.setText(tipsStr);
    }

    /**
     * The listener is read at click time, so it can be set or swapped before or after show. Null
     * turns off the confirm and clear callbacks.
     */
    public void setOnDatePickerSelectListner(OnDatePickerSelectListner onDatePickerSelectListner) {
        this.onDatePickerSelectListner = onDatePickerSelectListner;
    }



    /**
     * Uses reflection to write 9 into the wheel's private itemsVisible field, then redraws. If the
     * field is missing or inaccessible, the exception is printed and the wheel keeps its own
     * value.
     */
    public void reflectWheelField(WheelView view) {
        try {
            Field itemsVisibleField = view.getClass().getDeclaredField("itemsVisible");
            itemsVisibleField.setAccessible(true);
            itemsVisibleField.setInt(view, 9);
            view.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
