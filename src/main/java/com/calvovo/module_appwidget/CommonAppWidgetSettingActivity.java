/*
 * Adds a title-bar setting to the widget settings screen, where the user picks which of Logo,
 * title and refresh the widget's title bar shows. setupAdditionData builds the summary text from
 * the JSON list saved for appwidgetClassName. It falls back to all three items when nothing is
 * saved or the list parses to nothing. Confirming the multi-select dialog saves the chosen type
 * ids, updates the summary and refreshes the matching widget through refresh.
 */
package com.calvovo.module_appwidget;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_schedule.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommonAppWidgetSettingActivity extends AppWidgetSettingActivity {

    private SingleOrMultiSelectTypeDialog mAllDataFilterDialog;
    private TextView mQcTvFastOp;

    @Override
    protected int getAdditionLayoutId() {
        return R.layout.layout_daily_summary_addition;
    }

    @Override
    protected void setupAdditionView() {
        // setupAdditionData and the dialog both write to mQcTvFastOp, so this lookup must run
        // before either of them.
        mQcTvFastOp = findViewById(R.id.qc_tv_fast_op);
    }

    @Override
    protected void setupAdditionData() {
        StringBuilder stringBuilder = new StringBuilder();
        // The saved value is a JSON array of type ids for this widget class; an empty value gets
        // the three-item default summary.
        String appwidgetTitleBarJson = UserInfoPref.getInstance().getAppwidgetTitleBarJson(appwidgetClassName);
        if (TextUtils.isEmpty(appwidgetTitleBarJson)) {
            stringBuilder.append("logo").append(StringUtils.getSpecialStr());
            stringBuilder.append(getString(R.string.matterWidget_title)).append(StringUtils.getSpecialStr());
            stringBuilder.append(getString(R.string.matterWidget_refresh));
            mQcTvFastOp.setText(stringBuilder.toString());
        } else {
            // The literal [] must be checked before parsing, because it parses to an empty list,
            // which the branch below would turn into the three-item default instead of an empty
            // summary.
            if ("[]".equalsIgnoreCase(appwidgetTitleBarJson)) {
                mQcTvFastOp.setText("");
            } else {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = GsonUtils.getInstance().fromJson(appwidgetTitleBarJson, listType);
                if (list != null && list.size() > 0) {
                    for (String typeSelect : list) {
                        stringBuilder.append(AppWidgetShowUtils.getWigetNameByType(typeSelect));
                        stringBuilder.append(StringUtils.getSpecialStr());
                    }
                    // Removes one trailing character, which drops the last separator only while
                    // StringUtils.getSpecialStr returns a single character.
                    stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    mQcTvFastOp.setText(stringBuilder.toString());
                } else {
                    stringBuilder.append("logo").append(StringUtils.getSpecialStr());
                    stringBuilder.append(getString(R.string.matterWidget_title)).append(StringUtils.getSpecialStr());
                    stringBuilder.append(getString(R.string.matterWidget_refresh));
                    mQcTvFastOp.setText(stringBuilder.toString());
                }
            }
        }
    }

    @Override
    protected void setupAdditionListener() {
        View qcLlFastOp = findViewById(R.id.qc_ll_fast_op);
        qcLlFastOp.setOnClickListener(v -> showFastOpFilterDialog());
    }

    private void showFastOpFilterDialog() {
        // The dialog is built once and reused, so its listener is attached only on the first show.
        if (mAllDataFilterDialog == null) {
            mAllDataFilterDialog = new SingleOrMultiSelectTypeDialog(context);
            mAllDataFilterDialog.setMultiSelect(true);
            mAllDataFilterDialog.setRightBtnTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
            mAllDataFilterDialog.setRightText(getString(R.string.schedule_ok));
            mAllDataFilterDialog.setDialogTitle(getString(R.string.matterWidget_chooseDisplayContent));
            mAllDataFilterDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean item, int pos) {

                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> items) {
                    // An empty selection saves an empty list and clears the summary rather than
                    // restoring the default.
                    List<String> types = new ArrayList<>();
                    if (items != null && items.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (SingleOrMultiSelectTypeBean typeSelect : items) {
                            types.add(typeSelect.id);
                            stringBuilder.append(typeSelect.title).append(StringUtils.getSpecialStr());
                        }
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                        mQcTvFastOp.setText(stringBuilder.toString());
                    } else {
                        mQcTvFastOp.setText("");
                    }
                    // Saving comes before refresh, so any widget redraw that refresh starts
                    // happens after the new choice is stored.
                    AppWidgetShowUtils.putAppwidgetTitleBarType(appwidgetClassName, types);
                    refresh();
                    dialog.dismiss();
                }
            });
        }

        // The options are rebuilt on every show, so their checked state matches the selection
        // currently saved for this widget.
        List<SingleOrMultiSelectTypeBean> typeList = new ArrayList<>();
        typeList.add(new SingleOrMultiSelectTypeBean("Logo", AppWidgetShowUtils.getWigetNameByType("Logo"), 0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName, "Logo")));
        typeList.add(new SingleOrMultiSelectTypeBean("title", AppWidgetShowUtils.getWigetNameByType("title"), 0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName, "title")));
        typeList.add(new SingleOrMultiSelectTypeBean("refresh", AppWidgetShowUtils.getWigetNameByType("refresh"), 0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName, "refresh")));
        mAllDataFilterDialog.onShow(typeList);
        mAllDataFilterDialog.setCancelAll(true);
    }

    /**
     * Picks the refresh call by matching appwidgetClassName, ignoring case, against three widget
     * class names; any other name refreshes nothing.
     */
    private void refresh() {
        if (HabitAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
            //习惯小组件
            AppWidgetUtils.refreshAppWidgetHabit();
        } else if (ImportantDayAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
            //重要日子小组件
            AppWidgetUtils.refreshAppWidgetImportantDay();
        } else if (FoucesListWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
            AppWidgetUtils.refreshAppWidgetFouces();
        }
    }

}
