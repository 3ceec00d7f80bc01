/*
 * Bottom-sheet picker for an hour (00–23) and a minute, where the minute wheel steps by one or by
 * five depending on a stored preference. Callers configure it through the chained setters before
 * it is shown. setUpView binds the two wheels and the buttons, setUpData fills the wheels and
 * selects either the preset indices or the current clock time, and setListenner reports the chosen
 * values. Minute lists and minute indices come from the same preference check, so the step in
 * force when an index is computed must match the step used to fill the wheel.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 功能描述：时+分 选择
 */
public class CommonTimePickerDialog extends BaseBottomSheetFragment {
    private PickerView pvHour;
    private PickerView pvMinute;
    private TextView tvCancel;
    private TextView tvSure;
    /**
     * Passed to the hour wheel's setCanScroll in setUpData; the minute wheel is not given this
     * setting.
     */
    private boolean loop = true;
    /**
     * When false, the minute wheel lists all 60 minutes even if the stored step is 5.
     */
    private boolean userPerference = true;
    private List<String> listHour = new ArrayList<>();
    private List<String> listMinute = new ArrayList<>();
    /**
     * Null means no preset, and setUpData then selects the index of the current hour or minute
     * instead.
     */
    private Integer indexHour;
    private Integer indexMinute;
    private ClickListener listener;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_common_time_picker;
    }

    @Override
    protected void setUpView(View view) {
        pvHour = view.findViewById(R.id.pv_hour);
        pvMinute = view.findViewById(R.id.pv_minute);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        pvHour.setCanScroll(loop);
        listHour = getHourDatas();
        listMinute = getMinuteDatas();
        pvHour.setDataList(listHour);
        pvMinute.setDataList(listMinute);

        Calendar calendar = Calendar.getInstance();
        pvHour.setSelected(indexHour == null ? getHourIndex(calendar.get(Calendar.HOUR_OF_DAY)) : indexHour);
        pvMinute.setSelected(indexMinute == null ? getMinuteIndex(calendar.get(Calendar.MINUTE)) : indexMinute);
    }

    public interface ClickListener {
        void onCancelClick();
        void onSureClick(int hour, int minute);
    }

    @Override
    protected void setListenner() {
        // Both buttons dismiss first and then notify the listener, which may be null.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if(listener != null){
                listener.onCancelClick();
            }
        });

        tvSure.setOnClickListener(v -> {
            dismiss();
            if(listener != null){
                // Wheel entries are zero-padded strings, so "05" parses back to 5; the listener
                // receives hour and minute values, not wheel indices.
                listener.onSureClick(Integer.parseInt(pvHour.getSelect()), Integer.parseInt(pvMinute.getSelect()));
            }
        });
    }

    private List<String> getHourDatas() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(parseTime(i));
        }
        return list;
    }

    private List<String> getMinuteDatas() {
        List<String> list = new ArrayList<>();
        // A stored value of 5 gives 12 entries (00, 05 … 55); any other value gives 60 entries.
        int defautlMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        if (defautlMinValue == 5 && userPerference) {
            for (int i = 0; i < 60; i += 5) {
                list.add(parseTime(i));
            }
        } else {
            for (int i = 0; i < 60; i++) {
                list.add(parseTime(i));
            }
        }
        return list;
    }

    private String parseTime(int value) {
        // Pads to two digits, e.g. 7 becomes "07", so hour and minute entries share one format.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Builds the hour list on demand because setIndex may run before setUpData has filled it.
     */
    private int getHourIndex(int hour) {
        if (CollectionUtils.isEmpty(listHour)) {
            listHour = getHourDatas();
        }
        return listHour.indexOf(parseTime(hour));
    }

    private int getMinuteIndex(int minute) {
        int result = 0;

        if (CollectionUtils.isEmpty(listMinute)) {
            listMinute = getMinuteDatas();
        }

        // Rounds up to the next 5-minute slot and clamps to the last one: minute 7 gives 1 + 1 =
        // index 2 ("10"); minute 58 gives 11 + 1 = 12, clamped to 11 ("55").
        int defautlMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        if(defautlMinValue == 5 && userPerference){
            if(listMinute != null && minute/5 < listMinute.size()){
                result = minute/5;
                if(minute%5 > 0){
                    result += 1;
                    if(result >= listMinute.size()){
                        result = listMinute.size() - 1;
                    }
                }
            }
        } else {
            // With one-minute steps the index equals the minute itself.
            result = minute;
        }
        return result;
    }


    public CommonTimePickerDialog setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    /**
     * Indices are fixed here using the current userPerference, so call setUserPerferenceMinute
     * before this if it is to change.
     */
    public CommonTimePickerDialog setIndex(int hour, int minute) {
        this.indexHour = getHourIndex(hour);
        this.indexMinute = getMinuteIndex(minute);
        return this;
    }

    public CommonTimePickerDialog setUserPerferenceMinute(boolean userPerference) {
        this.userPerference = userPerference;
        return this;
    }

    public CommonTimePickerDialog setClickListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }
}
