/*
 * Bottom-anchored dialog that collects one multi-focus entry: a title, a focus type, and the
 * repeat settings that type uses. Defaults come from the constructor, either fixed values or an
 * existing bean's repeat config. onCreate shows only the rows the type needs and seeds config with
 * those defaults. Each row opens a picker whose confirm writes into config and updates the row's
 * label. Mode and strict state live in defMode/defStrict and the auto-rest switch writes
 * defAutoRest; Save copies these and the title into req and passes req to the OnSelectListener,
 * without dismissing the dialog.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.req.FocusMultiReq;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;

import java.util.ArrayList;
import java.util.List;

public class FocusMultiAddDetailDialog extends Dialog {
    private Context context;
    private TextView tvTitle,tvCancel,tvMode, tvDuration,tvTomatos,tvRestDuration,tvSave;
    private EditText etTitle;
    private RelativeLayout layoutDuration, layoutMode,layoutTomatos,layoutRestDuration,layoutAutoRest;
    private IDialogObjectApi tvValidityDialog,durationDialog,restDialog;
    private SwitchButton sbAutoRest;
    private int mType;
    /**
     * Created once per dialog and reused, so every Save hands the listener the same req and config
     * objects, updated in place.
     */
    private FocusMultiReq req=new FocusMultiReq();
    private FocusMultiBean.RepeatConfigDTO config=new FocusMultiBean.RepeatConfigDTO();
    /**
     * Starting values for the add constructor; the bean constructor overwrites them. defAutoRest,
     * defMode and defStrict keep changing as the user edits, while the number defaults stay fixed.
     */
    private Integer defFocusTime=25, defTomatoNum=3,defRest=5;
    private Boolean defAutoRest = false;
    private String defTitle="";
    private boolean defStrict=false;
    private String defMode="light";
    public FocusMultiAddDetailDialog(Context context, int mType) {
        super(context, R.style.loadDialog);
        this.mType=mType;
        this.context = context;
    }
    /**
     * Reads the type, the title and every repeat setting from the bean, so bean.getRepeatConfig()
     * must not return null.
     */
    public FocusMultiAddDetailDialog(Context context,FocusMultiBean bean) {
        super(context, R.style.loadDialog);
        this.mType=bean.getFocusType();
        this.defFocusTime=bean.getRepeatConfig().getTime();
        this.defTomatoNum=bean.getRepeatConfig().getFocusNum();
        this.defRest=bean.getRepeatConfig().getRestTime();
        this.defAutoRest=bean.getRepeatConfig().getAutoRested();
        this.defTitle=bean.getTitle();
        this.defStrict=bean.getRepeatConfig().getStricted();
        this.defMode=bean.getRepeatConfig().getFocusModel();
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focusmulti_add_detail);
        // Pins the window to the bottom; the layout params below stretch it to full width with a
        // height that fits its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim_style);
        Window dialogWindow =getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSave = (TextView) findViewById(R.id.tv_save);
        etTitle= (EditText)findViewById(R.id.et_title);
        layoutDuration = (RelativeLayout) findViewById(R.id.layout_focus_duration);
        layoutMode = (RelativeLayout) findViewById(R.id.layout_focus_mode);
        layoutTomatos=(RelativeLayout)findViewById(R.id.layout_focus_tomato);
        layoutRestDuration=(RelativeLayout)findViewById(R.id.layout_focus_restduration);
        layoutAutoRest= (RelativeLayout)findViewById(R.id.layout_focus_autorest);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvTomatos = (TextView) findViewById(R.id.tv_tomatos);
        tvRestDuration = (TextView) findViewById(R.id.tv_restduration);
        tvMode = (TextView) findViewById(R.id.tv_mode);
        sbAutoRest = (SwitchButton) findViewById(R.id.sb_autorest);
        // Save starts enabled only when a title is pre-filled; the text watcher keeps this in sync
        // afterwards.
        if(!TextUtils.isEmpty(defTitle)) {
            etTitle.setText(defTitle);
            tvSave.setEnabled(true);
            tvSave.setTextColor(Color.parseColor("#FF2899FB"));
        }else{
            tvSave.setEnabled(false);
            tvSave.setTextColor(Color.parseColor("#4D3C3C43"));
        }
        // 1: countdown, 2: stopwatch, 3: tomato
        switch (mType){
            // Countdown shows only the duration row and stores just the focus time; the other
            // config fields stay unset.
            case 1:
                tvTitle.setText(getContext().getResources().getString(R.string.focus_multipleFocus_addCountdown));
                layoutDuration.setVisibility(View.VISIBLE);
                config.setTime(defFocusTime);
                tvDuration.setText(defFocusTime + getContext().getString(R.string.focus_singleFocus_min));
                break;
            // Stopwatch shows no extra rows and leaves every config field unset here.
            case 2:
                tvTitle.setText(getContext().getResources().getString(R.string.focus_multipleFocus_addStopwatch));
            break;
            // Tomato shows all four rows and seeds config with every default, so Save sends them
            // even if no picker is opened.
            case 3:
                tvTitle.setText(getContext().getResources().getString(R.string.focus_multipleFocus_addTomato));
                layoutDuration.setVisibility(View.VISIBLE);
                layoutTomatos.setVisibility(View.VISIBLE);
                layoutRestDuration.setVisibility(View.VISIBLE);
                layoutAutoRest.setVisibility(View.VISIBLE);
                tvDuration.setText(defFocusTime + getContext().getString(R.string.focus_singleFocus_min));
                tvRestDuration.setText(defRest + getContext().getString(R.string.focus_singleFocus_min));
                tvTomatos.setText(defTomatoNum + getContext().getString(R.string.ui_individual));
                sbAutoRest.setCheck(defAutoRest);
                config.setTime(defFocusTime);
                config.setRestTime(defRest);
                config.setFocusNum(defTomatoNum);
                config.setAutoRested(defAutoRest);
                break;
        }
        // The mode row is filled for every type, e.g. defMode "flap" with defStrict true shows the
        // flap label, then the special separator, then the strict label.
        tvMode.setText(getFocusModeStr().second);
        // The type is set on req only here; Save adds just the title and config.
        req.setFocusType(this.mType);
        initOnClickListener();
    }

    private void initOnClickListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layoutMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModeDialog();
            }
        });
        layoutDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationDialog();
            }
        });
        layoutTomatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickTomatosDialog();
            }
        });
        layoutRestDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickRestDialog();
            }
        });
        // Only an empty string disables Save, so a title of spaces still enables it.
        etTitle.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(Color.parseColor("#4D3C3C43"));
                }else{
                    tvSave.setEnabled(true);
                    tvSave.setTextColor(Color.parseColor("#FF2899FB"));
                }
            }
        });
        // The switch only updates the field; the value reaches config when Save is pressed.
        sbAutoRest.setOnCheckedChangeListener((switchButton, isChecked) -> defAutoRest=isChecked);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                req.setTitle(etTitle.getText().toString());
                config.setStricted(UserInfoPref.getInstance().isFocusStrictOpen());
                config.setFocusModel(getFocusModeStr().first);
                config.setStricted(defStrict);
                config.setFocusModel(defMode);
                // Auto-rest is copied from the switch state for every type, including countdown
                // and stopwatch, which never show that row.
                config.setAutoRested(defAutoRest);
                req.setRepeatConfig(config);
                // With no listener set, Save only updates req and nothing else happens.
                if(listener!=null)
                    listener.onSelect(req);
            }
        });
    }

    /**
     * Returns the mode key and its display label. Any defMode other than "learn" or "flap",
     * including null, maps to "light", and the strict suffix is appended only when defStrict is
     * true.
     */
    private Pair<String,String> getFocusModeStr(){
        String mode;
        String modeTemp = "";
        String strict=defStrict?StringUtils.getSpecialStr()+getContext().getString(R.string.focus_multi_strict):"";
        if ("learn".equals(defMode)) {
            mode="learn";
            modeTemp=getContext().getString(R.string.focus_focusing_deepFocus)+strict;
        }else if ("flap".equals(defMode)) {
            mode="flap";
            modeTemp=getContext().getString(R.string.focus_multi_mode_flap)+strict;
        }else {
            mode="light";
            modeTemp=getContext().getString(R.string.focus_focusing_brightMode)+strict;
        }
        return Pair.create(mode,modeTemp);
    }

    private void showModeDialog() {
        // Created fresh on each tap and opened with the current mode and strict flag, so it
        // reflects earlier choices.
        FoucesMultiModeDialog dialog = new FoucesMultiModeDialog(this.context,defMode,defStrict);
        dialog.setOnCheckChangeListener((model,strict) -> {
            // Maps the mode dialog's index back to a key: 1 is flap, 2 is learn, and anything else
            // is light. The row label is then rebuilt from the new key and flag.
            if(model==1)
                defMode="flap";
            else if(model==2)
                defMode="learn";
            else
                defMode="light";
            defStrict=strict;
            tvMode.setText(getFocusModeStr().second);

        });
        dialog.show();
    }

    private void showDurationDialog() {
        // The picker is built and its listener attached only on the first tap, then reused; onShow
        // runs on every tap with a fresh list bean.
        if (durationDialog == null) {
            durationDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
            durationDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                    if (iDialogBaseBean != null) {
                        durationDialog.onDismiss();
                        tvDuration.setText(iDialogBaseBean.getKey() + iDialogBaseBean.getData());
                        // The key must be a numeric string or parseInt throws. Only config
                        // changes, not defFocusTime, so the next onShow is built again from the
                        // unchanged default.
                        config.setTime(Integer.parseInt(iDialogBaseBean.getKey()));
                    }
                }
            });
        }
        durationDialog.onShow(new INumListBean(defFocusTime,FocusUtils.getTimeDatas(), "", getContext().getString(R.string.focus_singleFocus_min)));
        durationDialog.setTitle(getContext().getString(R.string.focus_multipleFocus_chooseFocusedTime));
    }

    private void showPickTomatosDialog() {
        if (tvValidityDialog == null) {
            tvValidityDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
            tvValidityDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                    if (iDialogBaseBean != null) {
                        tvTomatos.setText(iDialogBaseBean.getKey() + iDialogBaseBean.getData());
                        tvValidityDialog.onDismiss();
                        // Same steps as the duration picker: update the label, dismiss, then store
                        // the parsed count in config.
                        config.setFocusNum(Integer.parseInt(iDialogBaseBean.getKey()));
                    }
                }
            });
        }
        // Tomato counts offered are 1 to 10; the list is rebuilt on every tap.
        List<String> list=new ArrayList<>();
        for(int i=1;i<=10;i++){
            list.add(String.valueOf(i));
        }
        tvValidityDialog.onShow(new INumListBean(defTomatoNum,list, "", getContext().getString(R.string.ui_individual)));
        tvValidityDialog.setTitle(getContext().getString(R.string.focus_singleFocus_tomatoQuantity));
    }

    private void showPickRestDialog() {
        if (restDialog == null) {
            restDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
            restDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                    if (iDialogBaseBean != null) {
                        tvRestDuration.setText(iDialogBaseBean.getKey() + iDialogBaseBean.getData());
                        restDialog.onDismiss();
                        // Only config.restTime changes; defRest stays as it was, so the picker is
                        // rebuilt from it each time.
                        config.setRestTime(Integer.parseInt(iDialogBaseBean.getKey()));
                    }
                }
            });
        }
        // Rest lengths offered are 1 to 60 minutes.
        List<String> list=new ArrayList<>();
        for(int i=1;i<=60;i++){
            list.add(String.valueOf(i));
        }
        restDialog.onShow(new INumListBean(defRest,list, "", getContext().getString(R.string.focus_singleFocus_min)));
        restDialog.setTitle(getContext().getString(R.string.focus_singleFocus_breakTime));
    }

    /**
     * Receives the filled req each time Save is pressed.
     */
    public interface OnSelectListener {
        void onSelect(FocusMultiReq req);
    }
    private OnSelectListener listener;

    /**
     * Returns this so the call can be chained after construction and before show().
     */
    public FocusMultiAddDetailDialog setOnSelectLiatener(OnSelectListener listener){
        this.listener=listener;
        return this;
    }
}
