/*
 * Shows a settings sheet anchored to the bottom of the screen for a tomato focus session: tomato
 * count (1 to 10), rest minutes (1 to 60) and an auto-rest switch. Saved settings are read as JSON
 * from user preferences and fill in the fields. Each count label opens its own picker dialog,
 * which is created on first use and then reused; confirming a pick updates both the field and the
 * label. Confirm hands the three current values to the listener; the dialog itself neither saves
 * them nor closes.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TomotoSettingDialog extends Dialog {

    private LinearLayout weeldialogLinear;
    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private TextView tvTomotoNum,tvRestNum;
    private SwitchButton sbSwitch1;
    private TextView confirm;
    /**
     * Defaults used when no saved settings exist and no pick has been confirmed.
     */
    private int tomotoNum = 3;//番茄数量
    private int restNum = 5;//休息多少分钟
    /**
     * Picker choices as strings, filled in onCreate: 1 to 10 for tomatoes and 1 to 60 for rest
     * minutes.
     */
    private ArrayList<String> numList = new ArrayList<>();
    private ArrayList<String> restList = new ArrayList<>();
    /**
     * Created lazily by the pick methods and kept for reuse, so each listener is attached only
     * once.
     */
    private IDialogObjectApi tvValidityDialog;
    private IDialogObjectApi restDialog;
    private OnTomotoConfirmLitener onTomotoConfirmLitener;

    public TomotoSettingDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    public void setOnTomotoConfirmLitener(OnTomotoConfirmLitener onTomotoConfirmLitener) {
        this.onTomotoConfirmLitener = onTomotoConfirmLitener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tomoto_setting);
        weeldialogLinear = (LinearLayout) findViewById(R.id.weeldialog_linear);
        llTitle = (RelativeLayout) findViewById(R.id.ll_title);
        closeIv = (TextView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_text);
        confirm = (TextView) findViewById(R.id.confirm);
        tvTomotoNum = (TextView) findViewById(R.id.tv_tomoto_num);
        tvRestNum = (TextView) findViewById(R.id.tv_rest_num);
        sbSwitch1 = (SwitchButton) findViewById(R.id.sb_switch1);
        // Window settings come after setContentView and anchor the sheet to the bottom at full
        // width with its own animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        for (int i = 1; i <= 10; i++) {
            numList.add(String.valueOf(i));
        }

        for (int i = 1; i <= 60; i++) {
            restList.add(String.valueOf(i));
        }


        // Placeholder text of 3 tomatoes, replaced below when saved settings parse; the rest label
        // is set only in that case.
        tvTomotoNum.setText(getContext().getResources().getString(R.string.focus_singleFocus_X, 3));

        String tomotoSet = UserInfoPref.getInstance().getFoucesTomotoSet();
        // An empty preference or a null parse result leaves the defaults in place.
        if (!TextUtils.isEmpty(tomotoSet)) {
            Type type = new TypeToken<TomotoSet>() {
            }.getType();
            TomotoSet tomotoSet1 = GsonUtils.getInstance().fromJson(tomotoSet, type);
            if (tomotoSet1 != null) {
                tomotoNum = tomotoSet1.getTomotoNum();
                restNum = tomotoSet1.getRestMinute();
                tvRestNum.setText(restNum + getContext().getResources().getString(R.string.focus_singleFocus_min));
                tvTomotoNum.setText(getContext().getResources().getString(R.string.focus_singleFocus_X, tomotoNum));
                sbSwitch1.setCheck(tomotoSet1.isAutoRest());
            }
        }
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvTomotoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickNumDialog();
            }
        });

        tvRestNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickRestDialog();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTomotoConfirmLitener != null) {
                    // Values reach the listener as they stand; the dialog stays open and nothing
                    // is written back to preferences here.
                    onTomotoConfirmLitener.onTomotoCallback(tomotoNum, restNum, sbSwitch1.isChecked());
                }

            }
        });

    }

    private void showPickNumDialog() {
        if (tvValidityDialog == null) {
            tvValidityDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
            tvValidityDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    if (data != null) {
                        // The picked key is one of the numeric strings from numList, so parsing
                        // gives 1 to 10; the label shows the key followed by the bean's data.
                        tomotoNum = Integer.parseInt(data.getKey());
                        tvTomotoNum.setText(data.getKey() + data.getData());
                        tvValidityDialog.onDismiss();
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
        }

        // Each opening passes the current count, the list and the unit label, so the picker
        // receives the latest confirmed value.
        tvValidityDialog.onShow(new INumListBean(tomotoNum, numList, "", getContext().getResources().getString(R.string.focus_unit)));
        tvValidityDialog.setTitle(getContext().getResources().getString(R.string.focus_singleFocus_tomatoQuantity));
    }

    private void showPickRestDialog() {
        if (restDialog == null) {
            restDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
            restDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    if (data != null) {
                        // Same flow as the tomato picker, over 1 to 60 minutes.
                        restNum = Integer.parseInt(data.getKey());
                        tvRestNum.setText(data.getKey() + data.getData());
                        restDialog.onDismiss();
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });

        }
        restDialog.onShow(new INumListBean(restNum, restList, "", getContext().getResources().getString(R.string.focus_singleFocus_min)));
        restDialog.setTitle(getContext().getResources().getString(R.string.focus_singleFocus_breakTime));
    }

    /**
     * isAutoReset carries the switch state at the moment of confirmation.
     */
    public interface OnTomotoConfirmLitener {
        void onTomotoCallback(int tomotoNum, int restNum, boolean isAutoReset);
    }
}
