/*
 * Bottom sheet that lets the user choose between a days-hours-minutes-seconds display style and a
 * year-month-day one. The current choice starts as DHMS or as whatever setTimeStyle passed, and
 * setUpData draws it as radio icons. Tapping either row stores the choice, redraws the icons,
 * tells the listener and closes the sheet, while cancel closes it without notifying anyone.
 */
package com.calvovo.module_importantday.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_importantday.R;

public class TimeTypeDialog extends BaseBottomSheetFragment {

    private TextView tvCancel;

    private TextView tvDhms;

    private TextView tvYmd;

    /**
     * Defaults to DHMS; both setters return this, so calls to them can be chained.
     */
    private TimeStyle curTimeStyle = TimeStyle.DHMS;

    private OnItemSelectedListener itemSelectedListener;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_time_type;
    }

    @Override
    protected void setUpView(View contentView) {
        tvCancel = contentView.findViewById(R.id.tv_btn_cancel);
        tvDhms = contentView.findViewById(R.id.tv_dhms);
        tvYmd = contentView.findViewById(R.id.tv_ymd);
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {
        updateItemState();
    }

    @Override
    protected void setListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvYmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curTimeStyle = TimeStyle.YMD;
                updateItemState();
                // The listener is optional; without one, the choice only changes this sheet's
                // state before it closes.
                if (itemSelectedListener != null) {
                    itemSelectedListener.onTimeStyleSelected(curTimeStyle);
                }
                dismiss();
            }
        });
        tvDhms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curTimeStyle = TimeStyle.DHMS;
                updateItemState();
                if (itemSelectedListener != null) {
                    itemSelectedListener.onTimeStyleSelected(curTimeStyle);
                }
                dismiss();
            }
        });
    }

    /**
     * Puts the selected radio icon at the end edge of the chosen row and the unselected icon on
     * the other row, so exactly one row looks checked.
     */
    private void updateItemState(){
        switch (curTimeStyle){
            case DHMS:
                tvDhms.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.common_icon_radio,0);
                tvYmd.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.common_icon_unsel_black,0);
                break;
            case YMD:
                tvYmd.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.common_icon_radio,0);
                tvDhms.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.common_icon_unsel_black,0);
                break;
        }
    }


    public enum TimeStyle {
        // 天时分秒
        DHMS,
        // 年月日
        YMD;

        /**
         * Matches YMD without regard to case and falls back to DHMS: "ymd" gives YMD, while
         * "dhms", "abc" or null all give DHMS.
         */
        public static TimeStyle matchByName(String name) {
            if (YMD.name().equalsIgnoreCase(name)) {
                return YMD;
            }
            return DHMS;
        }
    }

    public interface OnItemSelectedListener {
        void onTimeStyleSelected(TimeStyle style);
    }

    public TimeTypeDialog setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
        return this;
    }

    /**
     * Only stores the style; the icons are redrawn by setUpData or by a row tap, not by this call.
     */
    public TimeTypeDialog setTimeStyle(TimeStyle style) {
        this.curTimeStyle = style;
        return this;
    }
}
