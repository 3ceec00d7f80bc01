/*
 * Settings screen for the schedule widget, limited to choosing which title-bar items it shows.
 * Through the hooks of AppWidgetSettingActivity it inflates its extra layout, looks up the summary
 * text view, fills it from the stored selection, and opens a multi-select dialog when the row is
 * tapped. Every read and write is keyed by ScheduleAppWidget's simple name, not by the base
 * class's appwidgetClassName. On confirm, the selection is saved through AppWidgetShowUtils and
 * the widget is redrawn by an explicit broadcast instead of through AppWidgetUtils.
 */
package com.calvovo.module_appwidget;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * desc:日程小组件设置页
 */
public class ScheduleAppWidgetSettingActivity extends AppWidgetSettingActivity {

    private TextView mQcTvFastOp;
    /**
     * Created on the first tap of the row and reused afterwards; its listener and styling are set
     * only at that moment.
     */
    private SingleOrMultiSelectTypeDialog mAllDataFilterDialog;

    @Override
    protected int getAdditionLayoutId() {
        return R.layout.layout_daily_summary_addition;
    }

    @Override
    protected void setupAdditionView() {
        mQcTvFastOp = findViewById(R.id.qc_tv_fast_op);
    }

    @Override
    protected void setupAdditionData() {
        StringBuilder showOption = new StringBuilder();
        // The stored value is a JSON array of item keys. When it is empty, the default set is
        // shown, which includes the month option between title and add.
        String json = UserInfoPref.getInstance().getAppwidgetTitleBarJson(ScheduleAppWidget.class.getSimpleName());
        if (TextUtils.isEmpty(json)) {
            showOption.append("logo")
                    .append(StringUtils.getSpecialStr())
                    .append(getString(R.string.matterWidget_title))
                    .append(StringUtils.getSpecialStr())
                    .append(getString(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month))
                    .append(StringUtils.getSpecialStr())
                    .append(getString(R.string.matter_add))
                    .append(StringUtils.getSpecialStr())
                    .append(getString(R.string.matterWidget_refresh));
            mQcTvFastOp.setText(showOption.toString());
        } else {
            // "[]" means the user cleared every item, so the row stays blank instead of showing
            // the defaults.
            if ("[]".equalsIgnoreCase(json)) {
                mQcTvFastOp.setText("");
            } else {
                Type stringType = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = GsonUtils.getInstance().fromJson(json, stringType);
                if (list != null && list.size() > 0) {
                    for (String str : list) {
                        showOption.append(AppWidgetShowUtils.getWigetNameByType(str));
                        showOption.append(StringUtils.getSpecialStr());
                    }
                    // Removes the separator that follows the last entry. For example,
                    // ["Logo","add"] gives "Logo,Add," and then "Logo,Add".
                    showOption.delete(showOption.length() - 1, showOption.length());
                    mQcTvFastOp.setText(showOption.toString());
                } else {
                    showOption.append("logo")
                            .append(StringUtils.getSpecialStr())
                            .append(getString(R.string.matterWidget_title))
                            .append(StringUtils.getSpecialStr())
                            .append(getString(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month))
                            .append(StringUtils.getSpecialStr())
                            .append(getString(R.string.matter_add))
                            .append(StringUtils.getSpecialStr())
                            .append(getString(R.string.matterWidget_refresh));
                    mQcTvFastOp.setText(showOption.toString());
                }
            }
        }
    }

    @Override
    protected void setupAdditionListener() {
        //快捷操作显示选项设置
        findViewById(R.id.qc_ll_fast_op).setOnClickListener(v -> showFastOpFilterDialog());
    }

    private void showFastOpFilterDialog() {
        if (mAllDataFilterDialog == null) {
            mAllDataFilterDialog = new SingleOrMultiSelectTypeDialog(context);
            mAllDataFilterDialog.setMultiSelect(true);
            mAllDataFilterDialog.setRightBtnTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
            mAllDataFilterDialog.setRightText(getString(R.string.schedule_ok));
            mAllDataFilterDialog.setDialogTitle(getString(R.string.matterWidget_chooseDisplayContent));
            mAllDataFilterDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> taskTypeList) {
                    List<String> keyList = new ArrayList<>();
                    if (taskTypeList != null && taskTypeList.size() > 0) {
                        StringBuilder showOption = new StringBuilder();
                        for (SingleOrMultiSelectTypeBean bean : taskTypeList) {
                            keyList.add(bean.id);
                            showOption.append(bean.title)
                                    .append(StringUtils.getSpecialStr());
                        }
                        showOption.delete(showOption.length() - 1, showOption.length());
                        mQcTvFastOp.setText(showOption.toString());
                    } else {
                        mQcTvFastOp.setText("");
                    }
                    AppWidgetShowUtils.putAppwidgetTitleBarType(ScheduleAppWidget.class.getSimpleName(), keyList);
                    //刷新,发送刷新小组件广播
                    Intent intent = new Intent(ScheduleAppWidget.ACTION_UPDATE);
                    // The intent names the ScheduleAppWidget component explicitly, so the
                    // ACTION_UPDATE broadcast goes to that receiver in this app.
                    intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), ScheduleAppWidget.class));
                    BaseApplication.getInstance().sendBroadcast(intent);
                    dialog.dismiss();
                }

                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean bean, int position) {

                }
            });
        }
        List<SingleOrMultiSelectTypeBean> mList = new ArrayList<>();
        // Options are rebuilt on every show so each checked flag reflects the currently stored
        // keys. The keys here ("Logo", "title", "date", "add", "refresh") are the values saved on
        // confirm.
        mList.add(new SingleOrMultiSelectTypeBean("Logo",
                AppWidgetShowUtils.getWigetNameByType("Logo"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(),
                "Logo")));
        mList.add(new SingleOrMultiSelectTypeBean("title",
                AppWidgetShowUtils.getWigetNameByType("title"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(),
                "title")));
        mList.add(new SingleOrMultiSelectTypeBean("date",
                AppWidgetShowUtils.getWigetNameByType("date"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(),
                "date")));
        mList.add(new SingleOrMultiSelectTypeBean("add",
                AppWidgetShowUtils.getWigetNameByType("add"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(),
                "add")));
        mList.add(new SingleOrMultiSelectTypeBean("refresh",
                AppWidgetShowUtils.getWigetNameByType("refresh"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(ScheduleAppWidget.class.getSimpleName(),
                "refresh")));
        // The option list must be built before onShow, because the dialog displays whatever list
        // it receives at that point.
        mAllDataFilterDialog.onShow(mList);
        mAllDataFilterDialog.setCancelAll(true);
    }
}
