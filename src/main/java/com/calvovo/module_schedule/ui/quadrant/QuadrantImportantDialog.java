/*
 * Shows a centered, full-width dialog where the user picks an importance level, and reports the
 * chosen code through a confirm callback. A Builder gathers the outside-touch flag, the listener
 * and a default code. createDialog hands the default code and the Builder to the dialog before it
 * is shown. On creation the dialog inflates its layout and sets up the window from the Builder. It
 * builds one option per id from ScheduleUtils.getImportantidsNew with the default preselected,
 * then wires the close and confirm buttons. A tapped option is kept until confirm; close only
 * dismisses, and confirm passes the dialog to the listener without dismissing it.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import java.util.ArrayList;
import java.util.List;

public class QuadrantImportantDialog extends Dialog {
    /**
     * Set only by createDialog, and read during onCreate and on confirm, so it must be in place
     * before the dialog is shown.
     */
    private Builder builder;
    private ImageView ivClose;
    private Button btnConfirm;
    private ImportantLevelPickerView importantLevelPickerView;
    /**
     * Last option tapped in the picker; it stays null until the first tap, and confirm then falls
     * back to defaultValueCode.
     */
    private OptionMenuBean selectImportantData;
    private String defaultValueCode = "";

    private QuadrantImportantDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quadrant_importance_select);
        initRes();
        initData();
        initListener();
    }


    private void initRes() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        // Outside-touch cancellation comes from the Builder, which is true unless
        // setCancelOutside(false) was called.
        setCanceledOnTouchOutside(builder.cancelOutside);
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);
        importantLevelPickerView = findViewById(R.id.quadrant_important_view);
    }

    private void initData() {
        Integer[] importantids = ScheduleUtils.getImportantidsNew();
        List<OptionMenuBean> list = new ArrayList<OptionMenuBean>();
        for (int s :
                importantids) {
            OptionMenuBean optionMenuBean = new OptionMenuBean();
            optionMenuBean.setCode(String.valueOf(s));
            // Value and remark both get the same display string for the code.
            optionMenuBean.setValue(ScheduleUtils.getImportantStrByCode(optionMenuBean.getCode()));
            optionMenuBean.setRemark(ScheduleUtils.getImportantStrByCode(optionMenuBean.getCode()));

            // Marks the option whose id equals the default code, so a default of "2" selects the
            // option built from id 2; an empty default preselects nothing.
            if (!TextUtils.isEmpty(defaultValueCode) && s == StringUtils.getInteger(defaultValueCode)) {
                optionMenuBean.setSelected(true);
            } else {
                optionMenuBean.setSelected(false);
            }

            list.add(optionMenuBean);
        }
        ImportantLevelPickerAdapter adapter = new ImportantLevelPickerAdapter(getContext(), list);
        adapter.setShowTips(false);
        adapter.setOnItemClickListener(new ImportantLevelPickerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, OptionMenuBean optionMenuBean) {
                selectImportantData = optionMenuBean;
            }
        });
        importantLevelPickerView.setAdapter(adapter);
    }

    /**
     * Only takes effect if called before onCreate, because initData reads it once while building
     * the options.
     */
    public void setDefaultValueCode(String defaultValueCode) {
        this.defaultValueCode = defaultValueCode;
    }
    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.confirmListener != null) {
                    // Sends the tapped option's code, or the default code when nothing was tapped,
                    // for example "0" if the Builder's default was never set; the dialog stays
                    // open here.
                    builder.confirmListener.confirm(QuadrantImportantDialog.this, selectImportantData == null ? defaultValueCode : selectImportantData.getCode());
                }
            }
        });
    }

    public static class Builder {
        private Context context;
        private boolean cancelOutside = true;
        private ConfirmListener confirmListener;
        /**
         * Defaults to 0, which createDialog turns into the code "0".
         */
        private int importantCode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        /**
         * This is the only way to get a dialog, since the constructor is private, and it must run
         * before show so the dialog has its Builder and default code.
         */
        public QuadrantImportantDialog createDialog() {
            QuadrantImportantDialog effectSelectDialog = new QuadrantImportantDialog(context);
            effectSelectDialog.setDefaultValueCode(String.valueOf(importantCode));
            effectSelectDialog.setBuilder(this);
            return effectSelectDialog;
        }

        public Builder setConfirmListener(ConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setDefaultValueCode(int importantCode) {
            this.importantCode = importantCode;
            return this;
        }
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public interface ConfirmListener {
        void confirm(Dialog dialog, String code);
    }
}
