/*
 * Settings screen for the month calendar widget that lets the user pick which title-bar items the
 * widget shows. The base activity's hooks supply the extra layout, find the summary TextView, fill
 * it from the stored choice, and wire the row click. A lazily built multi-select dialog saves the
 * picked keys under MonthCalendarWidget's simple class name and sends ACTION_UPDATE straight to
 * that provider so it redraws. The same preference key is both read and written here.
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

public class MonthAppWidgetSettingActivity extends AppWidgetSettingActivity {


    /**
     * Summary of the chosen title-bar items, with the names joined by StringUtils.getSpecialStr().
     */
    private TextView mQcTvFastOp;
    /**
     * Created on first open and reused afterwards. Its listener is set only once.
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

        StringBuilder builder = new StringBuilder();
        String singleKey = MonthCalendarWidget.class.getSimpleName();
        String appwidgetTitleBarJson = UserInfoPref.getInstance().getAppwidgetTitleBarJson(singleKey);
        if (TextUtils.isEmpty(appwidgetTitleBarJson)) {
            builder.append("logo").append(StringUtils.getSpecialStr());
            builder.append(context.getString(R.string.matterWidget_title)).append(StringUtils.getSpecialStr());
            builder.append(context.getString(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month)).append(StringUtils.getSpecialStr());
            builder.append(context.getString(R.string.matter_add)).append(StringUtils.getSpecialStr());
            builder.append(context.getString(R.string.matterWidget_refresh));
            mQcTvFastOp.setText(builder.toString());
            return;
        }
        if ("[]".equalsIgnoreCase(appwidgetTitleBarJson)) {
            mQcTvFastOp.setText("");
        } else {
            Type typeToken = new TypeToken<List<String>>() {
            }.getType();
            List<String> fromJson = GsonUtils.getInstance().fromJson(appwidgetTitleBarJson, typeToken);
            //logo标题年月 添加刷新
            if (fromJson != null && fromJson.size() > 0) {
                for (String key : fromJson) {
                    // Turns each stored key into its display name.
                    builder.append(AppWidgetShowUtils.getWigetNameByType(key));
                    builder.append(StringUtils.getSpecialStr());
                }
                // Trims the last character, which comes from the separator added after the last
                // entry.
                builder.delete(builder.length() - 1, builder.length());
                mQcTvFastOp.setText(builder.toString());
            } else {
                builder.append("logo").append(StringUtils.getSpecialStr());
                builder.append(context.getString(R.string.matterWidget_title)).append(StringUtils.getSpecialStr());
                builder.append(context.getString(R.string.planPage_desktopWidget_settings_tiChooseDisplayContentPopup_options_month)).append(StringUtils.getSpecialStr());
                builder.append(context.getString(R.string.matter_add)).append(StringUtils.getSpecialStr());
                builder.append(context.getString(R.string.matterWidget_refresh));
                mQcTvFastOp.setText(builder.toString());
            }
        }
    }


    @Override
    protected void setupAdditionListener() {
        findViewById(R.id.qc_ll_fast_op).setOnClickListener(view -> showFastOpFilterDialog());
    }


    private void showFastOpFilterDialog() {
        // Built only once, so the confirm listener stays attached across later opens.
        if (null == mAllDataFilterDialog) {
            mAllDataFilterDialog = new SingleOrMultiSelectTypeDialog(context);
            mAllDataFilterDialog.setMultiSelect(true);
            int coloricon = getResources().getColor(R.color.tint_common_highlight_text_color);
            mAllDataFilterDialog.setRightBtnTextColor(coloricon);
            mAllDataFilterDialog.setRightText(getString(R.string.schedule_ok));
            mAllDataFilterDialog.setDialogTitle(getString(R.string.matterWidget_chooseDisplayContent));
            mAllDataFilterDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean selectBean, int position) {
                }

                @Override
                public void onMultiSelect(Dialog dialog, final List<SingleOrMultiSelectTypeBean> selectList) {
                    // The ids of the chosen items are stored. Confirming with nothing chosen
                    // stores an empty list and clears the summary.
                    List<String> list = new ArrayList<>();
                    if (selectList != null && selectList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (SingleOrMultiSelectTypeBean bean : selectList) {
                            list.add(bean.id);
                            builder.append(bean.title);
                            builder.append(StringUtils.getSpecialStr());
                        }
                        // Same trailing-separator trim as in setupAdditionData.
                        builder.delete(builder.length() - 1, builder.length());
                        mQcTvFastOp.setText(builder.toString());
                    } else {
                        mQcTvFastOp.setText("");
                    }

                    AppWidgetShowUtils.putAppwidgetTitleBarType(MonthCalendarWidget.class.getSimpleName(), list);
                    // The explicit component sends the update only to MonthCalendarWidget, which
                    // rereads the saved keys.
                    Intent update = new Intent(MonthCalendarWidget.ACTION_UPDATE);
                    // send the update only to the month widget provider
                    update.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(), MonthCalendarWidget.class));
                    BaseApplication.getInstance().sendBroadcast(update);
                    dialog.dismiss();
                }
            });
        }

        // The list is rebuilt on every open, so each item's checked state (the last argument)
        // comes from the saved preference. The five keys "Logo", "title", "date", "add" and
        // "refresh" match the ids that onMultiSelect saves.
        List<SingleOrMultiSelectTypeBean> beanList = new ArrayList<>();
        boolean isShow;

        isShow = AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(MonthCalendarWidget.class.getSimpleName(), "Logo");
        SingleOrMultiSelectTypeBean singleTypeItemBeanLOGO = new SingleOrMultiSelectTypeBean("Logo",
                AppWidgetShowUtils.getWigetNameByType("Logo"),
                0, isShow);
        beanList.add(singleTypeItemBeanLOGO);

        isShow = AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(MonthCalendarWidget.class.getSimpleName(), "title");
        SingleOrMultiSelectTypeBean singleTypeItemBeanTITLE = new SingleOrMultiSelectTypeBean("title",
                AppWidgetShowUtils.getWigetNameByType("title"),
                0, isShow);
        beanList.add(singleTypeItemBeanTITLE);

        isShow = AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(MonthCalendarWidget.class.getSimpleName(), "date");
        SingleOrMultiSelectTypeBean singleTypeItemBeanDATA = new SingleOrMultiSelectTypeBean("date",
                AppWidgetShowUtils.getWigetNameByType("date"),
                0, isShow);
        beanList.add(singleTypeItemBeanDATA);

        isShow = AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(MonthCalendarWidget.class.getSimpleName(), "add");
        SingleOrMultiSelectTypeBean singleTypeItemBeanJUMP = new SingleOrMultiSelectTypeBean("add",
                AppWidgetShowUtils.getWigetNameByType("add"),
                0, isShow);
        beanList.add(singleTypeItemBeanJUMP);

        isShow = AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(MonthCalendarWidget.class.getSimpleName(), "refresh");
        SingleOrMultiSelectTypeBean singleTypeItemBeanREFRESH = new SingleOrMultiSelectTypeBean("refresh",
                AppWidgetShowUtils.getWigetNameByType("refresh"),
                0, isShow);
        beanList.add(singleTypeItemBeanREFRESH);

        mAllDataFilterDialog.onShow(beanList);
        mAllDataFilterDialog.setCancelAll(true);
    }

}
