/*
 * Lets the user choose which parts of a record's subtitle are shown: importance, type and detail.
 * The three switches start from the values stored in UserInfoPref. Cancel closes without saving
 * anything. Confirm stores the switch states locally, sends them to the server as "close" flags,
 * and notifies SubTitleChangeListener only after the request succeeds.
 */
package com.calvovo.module_schedule.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.R;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.net.ScheduleAPIService;

import java.util.HashMap;
import java.util.Map;

public class SubTitleShowDialog extends Dialog {

    private TextView cancelTv;
    private TextView confirmTv;

    private SwitchButton importanceSb;
    private SwitchButton classifySb;
    private SwitchButton detailSb;

    private SubTitleChangeListener listener;

    public SubTitleShowDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calvovo.module_schedule.R.layout.dialog_bottom_subtitle_show);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        cancelTv = findViewById(com.calvovo.module_schedule.R.id.subtitle_cancel_tv);
        confirmTv = findViewById(com.calvovo.module_schedule.R.id.subtitle_confirm_tv);
        importanceSb = findViewById(com.calvovo.module_schedule.R.id.importance_switch_btn);
        classifySb = findViewById(com.calvovo.module_schedule.R.id.classify_switch_btn);
        detailSb = findViewById(com.calvovo.module_schedule.R.id.detail_switch_btn);
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Reads the three stored flags into the switches, so every opening starts from the saved
     * settings rather than the last unsaved switch positions.
     */
    private void initData(){
        boolean importanceShow = UserInfoPref.getInstance().isSubTitleImportanceShow();
        importanceSb.setCheck(importanceShow);
        boolean classifyShow = UserInfoPref.getInstance().isSubTitleClassifyShow();
        classifySb.setCheck(classifyShow);
        boolean detailShow = UserInfoPref.getInstance().isSubTitleDetailShow();
        detailSb.setCheck(detailShow);
    }

    private void initListener(){
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The local preferences are written before the request goes out, so they keep the new
        // values even if the server call fails.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean importanceShow = importanceSb.isChecked();
                UserInfoPref.getInstance().setSubTitleImportanceShow(importanceShow);
                boolean classifyShow = classifySb.isChecked();
                UserInfoPref.getInstance().setSubTitleClassify(classifyShow);
                boolean detailShow = detailSb.isChecked();
                UserInfoPref.getInstance().setSubTitleDetail(detailShow);
                ScheduleAPIService.API api = HttpUtils.createRetrofit(getContext(),
                        ScheduleAPIService.API.baseUrl, ScheduleAPIService.API.class);
                Map<String,Object> params = new HashMap<>();
                // The server expects "close" flags, so each show value is inverted. For example,
                // detail on, type off and importance on send isCloseRecordDetail false,
                // isCloseRecordType true and isCloseRecordImportant false.
                params.put("isCloseRecordDetail",!detailShow);
                params.put("isCloseRecordType",!classifyShow);
                params.put("isCloseRecordImportant",!importanceShow);
                api.recordSetting(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The listener fires only on a successful response, and this can happen
                        // after the dialog has already been dismissed.
                        if(listener != null)listener.onChange();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
                // The dialog closes right away and does not wait for the request to finish.
                dismiss();
            }
        });

    }

    public void setSubTitleChangeListener(SubTitleChangeListener listener){
        this.listener = listener;
    }

    public interface SubTitleChangeListener{
        void onChange();
    }

}
