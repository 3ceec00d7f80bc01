/*
 * Shows a bottom sheet dialog holding a CusRepeatPicker with a number wheel and a unit wheel, used
 * to choose how often a plan repeats. onCreate inflates the layout, finds the views and styles the
 * window. Confirm reads both wheels and passes the two selections to the registered listener.
 * Because the picker is found only in onCreate, which Dialog runs on the first show(),
 * setDefaultItem and the getters must be called after show().
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;

/**
 *
 * @des :重复日程频次选择框
 *
 */
public class PlanEditFrequencyPickDialog extends Dialog {
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTips;
    private OnCusPickerCallBackListener onCusPickerCallBackListener;
    private CusRepeatPicker cpSettingFreq;

    /**
     * Uses the loadDialog theme; the window placement is applied later in initRes.
     */
    public PlanEditFrequencyPickDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plan_edit_frequency);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        cpSettingFreq = findViewById(R.id.cp_setting_freq);
        initRes();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm reports the selection but does not dismiss the dialog, so the listener must
        // close it if needed; with no listener set, the tap has no effect.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerBean number = getNumberWheelSelect();
                DatePickerBean nunite = getNuniteWheelSelect();
                if (onCusPickerCallBackListener != null) {
                    onCusPickerCallBackListener.onCallBack(number, nunite);
                }
            }
        });
    }

    /**
     * 设置默认选项
     * @param num 默认周期数字
     * @param unite 默认周期单位
     */
    public void setDefaultItem(String num, String unite) {
        cpSettingFreq.setDefaultItem(num, unite);
    }

    /**
     * 获取 选中的周期数字
     */
    public DatePickerBean getNumberWheelSelect() {
        return cpSettingFreq.getNumberWheelSelect();
    }

    /**
     * 获取 周期单位
     */
    public DatePickerBean getNuniteWheelSelect() {
        return cpSettingFreq.getNuniteWheelSelect();
    }

    /**
     * Can be set before or after show(), since the listener is read only when confirm is tapped.
     */
    public void setOnCusPickerCallBackListener(OnCusPickerCallBackListener onCusPickerCallBackListener) {
        this.onCusPickerCallBackListener = onCusPickerCallBackListener;
    }
    /**
     * 页面回调接口
     */
    public interface OnCusPickerCallBackListener {
        void onCallBack(DatePickerBean number, DatePickerBean nunite);
    }
    /**
     * Pins the dialog to the bottom edge, at full screen width and content height, with the
     * dialog_anim_style enter and exit animations.
     */
    private void initRes() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);// 设置显示的位置
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
    }
}
