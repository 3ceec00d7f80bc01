/*
 * Bottom-anchored, full-width dialog around a CusRepeatPickerV2 for choosing a custom repeat
 * frequency. Each picker change re-runs cusRepeatePickerNextEnable, which enables and recolours
 * the confirm button only when the chosen unit has a usable rule. Confirm hands the picker's
 * numeric value, unit and rule to the registered callback without dismissing, leaving that to the
 * callback; cancel only dismisses. The picker is bound in onCreate, so setDefaultItem and
 * setStartTime need the dialog to have been shown first.
 */
package com.calvovo.module_schedule.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.module_schedule.R;

import org.joda.time.DateTime;

public class ChangeCustomSelectDialog extends Dialog {
    private CusRepeatPickerV2 cpSettingFreq;
    private TextView daysortCancelTv;
    private TextView tvConfirm;

    /**
     * Optional; when it is null, confirm clicks do nothing.
     */
    private OnCusRepeatePickerListenener onCusRepeatePickerListenener;

    public void setOnCusRepeatePickerListenener(OnCusRepeatePickerListenener onCusRepeatePickerListenener) {
        this.onCusRepeatePickerListenener = onCusRepeatePickerListenener;
    }

    public ChangeCustomSelectDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_custom_select);
        daysortCancelTv = findViewById(R.id.daysort_cancel_tv);
        tvConfirm = findViewById(R.id.daysort_confirm_tv);
        cpSettingFreq = findViewById(R.id.cp_setting_freq);
        initData();
        initListener();
    }

    /**
     * Re-checks the confirm state afterwards so the button matches the defaults just applied.
     */
    public void setDefaultItem(String numeric, String unit, RepeatEntity.RepeatFrequencyRule frequencyRule){
        cpSettingFreq.setDefaultItem(numeric,unit,frequencyRule);
        cusRepeatePickerNextEnable();
    }
    public void setStartTime(DateTime dateTime){
        cpSettingFreq.setStartTime(dateTime);
    }

    private void initData() {
        Window dialogWindow = getWindow();
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges
        // instead of stopping at the window background's insets.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    private void initListener() {
        daysortCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        cpSettingFreq.setPickerChangedListener(new CusRepeatPickerV2.PickerChangedListener() {
            @Override
            public void onChanged(String numeric, String unit, RepeatEntity.RepeatFrequencyRule frequencyRule) {
                cusRepeatePickerNextEnable();
            }
        });

        // A disabled view does not fire clicks, so this callback runs only while
        // cusRepeatePickerNextEnable has left the button enabled.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCusRepeatePickerListenener!=null){
                    onCusRepeatePickerListenener.onCusPickerCallback(cpSettingFreq.getNumeric(), cpSettingFreq.getUnit(), cpSettingFreq.getFrequencyRule());
                }
            }
        });
    }



    // enables the confirm button only when the selected repeat rule is complete
    private void cusRepeatePickerNextEnable() {
        // Rules by unit: "fd" is always accepted; "fw" and "fm" need a rule with a non-empty
        // value; any other unit needs a rule, and a rule of type "week" also needs a non-empty
        // value. For example, unit "fw" with a rule whose value is empty disables the button and
        // greys it with the sub text colour.
        DatePickerBean nuniteWheelSelect = cpSettingFreq.getNuniteWheelSelect();
        if("fd".equals(nuniteWheelSelect.getUnit())){
            tvConfirm.setEnabled(true);
            tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
        }else{
            RepeatEntity.RepeatFrequencyRule frequencyRule = cpSettingFreq.getFrequencyRule();
            if("fw".equals(nuniteWheelSelect.getUnit())){
                if(frequencyRule==null||TextUtils.isEmpty(frequencyRule.getValue())){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_sub_color));
                }else{
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
                }
            }else if("fm".equals(nuniteWheelSelect.getUnit())){
                if(frequencyRule==null||TextUtils.isEmpty(frequencyRule.getValue())){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_sub_color));
                }else{
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
                }
            }else{
                if(frequencyRule==null){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_sub_color));
                }else if("week".equals(frequencyRule.getType()) && TextUtils.isEmpty(frequencyRule.getValue()) ){
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_text_sub_color));
                }else{
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start so the dialog sits at the bottom of the screen each time it is shown.
        getWindow().setGravity(Gravity.BOTTOM);
    }
    public interface OnCusRepeatePickerListenener {
        void onCusPickerCallback(String numeric, String unit, RepeatEntity.RepeatFrequencyRule frequencyRule);
    }
}
