/*
 * Bottom sheet for choosing how a schedule repeats: never, monthly, yearly, or a custom interval
 * in days, weeks or months. setUpView reads the incoming type and count from the arguments and
 * maps them to one of four option rows, then preselects that row and seeds the picker. The
 * listeners keep selectPosition, repeateType and frequency in step as rows are tapped or the
 * picker moves. They rely on the views and the flItems list that setUpView fills. Confirm posts
 * the type and count over EventBus and closes the sheet.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 重复时间
 */
@Route(path = "/schedule/schedule_repeate")
public class RepeateFragment extends BaseBottomSheetFragment {

    private TextView closeIv;

    private TextView titleText;

    private TextView confirm;

    private CusRepeatPicker cusRepeatPicker;

    /**
     * The order of this list defines the option positions: 0 sets NONE, 1 MONTHLY, 2 YEARLY and 3
     * the custom interval picker.
     */
    private List<ViewGroup> flItems = new ArrayList<>();

    private FrameLayout flItemCustom;

    private FrameLayout flItemMonthly;

    private FrameLayout flItemYearly;

    private FrameLayout flItemFreq;

    /**
     * The value confirm posts. It stays NONE unless the arguments or a tap change it.
     */
    private String repeateType = NONE;

    /**
     * Holds the custom interval as a unit code ("fd", "fw" or "fm") plus a count. It defaults to a
     * count of 1 in "fw".
     */
    private DatePickerBean frequency = new DatePickerBean();
    public static final String NONE = "NONE";
    public static final String MONTHLY = "MONTHLY";
    public static final String CUSTOMIZE_DAYS = "CUSTOMIZE_DAYS";
    public static final String CUSTOMIZE_MONTHS = "CUSTOMIZE_MONTHS";
    public static final String CUSTOMIZE_WEEKS = "CUSTOMIZE_WEEKS";
    public static final String YEARLY = "YEARLY";

    /**
     * Index into flItems of the highlighted row. Only position 3 sends the frequency count on
     * confirm.
     */
    private int selectPosition = 0;


    @Override
    protected int generateLayout(){
        return com.calvovo.module_schedule.R.layout.fragment_repeate_select;
    }

    @Override
    protected void setUpView(View view) {
        closeIv = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_text);
        confirm = view.findViewById(R.id.confirm);
        cusRepeatPicker = view.findViewById(R.id.cp_setting_freq);
        flItemCustom = view.findViewById(R.id.fl_item_custom);
        flItemMonthly = view.findViewById(R.id.fl_item_monthly);
        flItemYearly = view.findViewById(R.id.fl_item_yearly);
        flItemFreq = view.findViewById(R.id.fl_item_freq);
        flItems.add(flItemCustom);
        flItems.add(flItemMonthly);
        flItems.add(flItemYearly);
        flItems.add(flItemFreq);
        cusRepeatPicker.setUpDayMaxNum(32);
        cusRepeatPicker.setPicerNoYear();
        frequency.setUnit("fw");
        frequency.setIntValue(Integer.parseInt("1"));
        Bundle arguments = getArguments();
        if(arguments !=null){
            if(arguments.containsKey("repeat_data")) {
                repeateType = arguments.getString("repeat_data");
                // Counts of 1 or less fall back to 1, and so does a missing key, which reads as 0.
                // For example, BASE_BEAN 0 gives 1 and BASE_BEAN 3 gives 3.
                frequency.setIntValue(arguments.getInt("BASE_BEAN")>1?arguments.getInt("BASE_BEAN"):1);
                // A type not listed here leaves selectPosition at 0.
                switch (repeateType){
                    case NONE:
                        selectPosition= 0;
                        break;
                    case MONTHLY:
                        selectPosition= 1;
                        break;
                    case CUSTOMIZE_DAYS:
                        selectPosition= 3;
                        frequency.setUnit("fd");
                        break;
                    case CUSTOMIZE_MONTHS:
                        selectPosition= 3;
                        frequency.setUnit("fm");
                        break;
                    case CUSTOMIZE_WEEKS:
                        selectPosition= 3;
                        frequency.setUnit("fw");
                        break;
                    case YEARLY:
                        selectPosition= 2;
                        break;
                }
            }
        }

        // Seeds the picker with the count and unit settled above so that it matches the
        // preselected row.
        cusRepeatPicker.setDefaultItem(String.valueOf(frequency.getIntValue()),frequency.getUnit());
        updateBtnSheet(selectPosition);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    /**
     * 事件处理
     */
    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        for (int a = 0; a < flItems.size(); a++) {
            // A copy of the loop index that the anonymous listener can capture, because it only
            // accepts effectively final locals.
            final int finalI = a;
            flItems.get(a).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPosition = finalI;
                    updateBtnSheet(finalI);
                    // Picking the custom row derives the type from the current unit, so an
                    // interval chosen earlier is kept.
                    if (finalI == 0) {
                        repeateType = NONE;
                    } else if (finalI == 1) {
                        repeateType = MONTHLY;
                    } else if (finalI == 2) {
                        repeateType = YEARLY;
                    } else {
                        //选中自定义 需要选择对应的数据
                        repeateType = getRepeateType(frequency.getUnit());
                    }
                }
            });

        }

        cusRepeatPicker.setPickerChangedListener(new CusRepeatPicker.PickerChangedListener() {
            @Override
            public void onChanged(String value, String unit) {
                frequency.setUnit(unit);
                frequency.setIntValue(Integer.parseInt(value));
                // Recomputes the type from the new unit so that repeateType follows the picker.
                repeateType = getRepeateType(frequency.getUnit());
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActionBean eventActionBean=new EventActionBean("EVENT_KEY_COUNT_DOWN_REPEATE");
                eventActionBean.setAction_data("repeat_data", repeateType);
                // Only the custom row sends its count. Every other type sends 0.
                if(selectPosition==3) {
                    eventActionBean.setAction_data("BASE_BEAN", Integer.valueOf(frequency.getIntValue()));
                }else {
                    eventActionBean.setAction_data("BASE_BEAN", Integer.valueOf(0));
                }
                EventBus.getDefault().post(eventActionBean);
                dismiss();
            }
        });
    }

    /**
     * Maps a picker unit to a type: "fd" gives days, "fm" gives months, and anything else,
     * including null, gives weeks.
     */
    private String getRepeateType(String unit){
        String repeateType ;
        if("fd".equals(unit)){
            repeateType = CUSTOMIZE_DAYS;
        }else if("fm".equals(unit)){
            repeateType = CUSTOMIZE_MONTHS;
        }else{
            repeateType = CUSTOMIZE_WEEKS;
        }
        return repeateType;
    }



    /**
     * Marks only the row at position as selected, on both the row and its first child, and
     * re-centres that child. The child is cast to TextView, so it must be one. The picker shows
     * only for position 3. INVISIBLE keeps its space, so the sheet's height stays the same.
     */
    private void updateBtnSheet(int position) {
        for (int a = 0; a < flItems.size(); a++) {
            ViewGroup viewGroup = flItems.get(a);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            viewGroup.setSelected(a == position);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            viewGroup.getChildAt(0).setSelected(a == position);
        }
        if (position == 3) {
            cusRepeatPicker.setVisibility(View.VISIBLE);
        } else {
            cusRepeatPicker.setVisibility(View.INVISIBLE);
        }
    }

}
