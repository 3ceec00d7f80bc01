/*
 * Settings screen for the record (to-do) widgets, covering both the quadrant widget and the
 * non-quadrant variant; the base activity's appwidgetClassName tells them apart. It builds on
 * AppWidgetSettingActivity through four hooks: a layout id, view lookup, filling data from
 * UserInfoPref, and click/switch listeners. setupAdditionView must run before setupAdditionData,
 * because the data step reads the views and recordSortDialog that it creates. Each setting change
 * writes to UserInfoPref and then asks AppWidgetUtils to redraw widgets. The one exception is the
 * title-bar choice, which is stored per widget class name through AppWidgetShowUtils.
 */
package com.calvovo.module_appwidget;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_appwidget.utils.AppWidgetShowUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.main.widget.RecordSortDialog;
import com.calvovo.module_schedule.ui.main.widget.SubTitleShowDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecordAppWidgetSettingActivity extends AppWidgetSettingActivity {
    private TextView mQcTvSortName;
    private SwitchButton mQcSbHideFinish;
    private TextView mQcTvFastOp;
    /**
     * Created once in setupAdditionView and shared by two paths: setupAdditionData uses it to turn
     * the stored sort type into a label, and the sort row's click handler shows it.
     */
    private RecordSortDialog recordSortDialog;
    /**
     * Built lazily on the first click of the quick-action row, then reused; only its option list
     * is rebuilt on each show.
     */
    private SingleOrMultiSelectTypeDialog mAllDataFilterDialog;

    @Override
    protected int getAdditionLayoutId() {
        return R.layout.layout_record_addition_app_widget;
    }

    @Override
    protected void setupAdditionView() {
        mQcTvSortName = findViewById(R.id.qc_tv_sort_name);
        mQcSbHideFinish = findViewById(R.id.qc_sb_hide_finish);
        mQcTvFastOp = findViewById(R.id.qc_tv_fast_op);
        recordSortDialog = new RecordSortDialog(context);
    }

    @Override
    protected void setupAdditionData() {
        mQcSbHideFinish.setCheck(!UserInfoPref.getInstance().getRecordShowFinish());
        mQcTvSortName.setText(recordSortDialog.getNameByType(UserInfoPref.getInstance().getAllRecordSortType()));
        StringBuilder showOption = new StringBuilder();
        // The title-bar JSON is keyed by the widget class name, so quadrant and non-quadrant
        // widgets keep separate selections.
        String json = UserInfoPref.getInstance().getAppwidgetTitleBarJson(appwidgetClassName);
        // No stored value means the user never chose, so the default entry set is shown. The
        // quadrant default leaves out the type entry, matching the dialog, which offers no
        // "classify" option for that widget.
        if (TextUtils.isEmpty(json)) {
            if (QuadrantAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
                showOption.append("logo\u3001")
                        .append(getString(R.string.matterWidget_title))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matter_add))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matter_time))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matterWidget_refresh));
            } else {
                showOption.append("logo\u3001")
                        .append(getString(R.string.matterWidget_title))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matter_add))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matter_type))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matter_time))
                        .append(StringUtils.getSpecialStr())
                        .append(getString(R.string.matterWidget_refresh));
            }
            mQcTvFastOp.setText(showOption.toString());
        } else {
            // "[]" is what remains after the user deselects everything; the row shows empty text
            // rather than falling back to the defaults.
            if ("[]".equalsIgnoreCase(json)) {
                mQcTvFastOp.setText("");
            } else {
                Type stringType = new TypeToken<List<String>>() {
                }.getType();
                List<String> list = GsonUtils.getInstance().fromJson(json, stringType);
                if (list != null && list.size() > 0) {
                    for (String str : list) {
                        if ("date".equalsIgnoreCase(str)) {
                            showOption.append(getString(R.string.matter_time));
                        } else {
                            showOption.append(AppWidgetShowUtils.getWigetNameByType(str));
                        }
                        showOption.append(StringUtils.getSpecialStr());
                    }
                    // Drops the last character, which is the separator added after the final
                    // entry. For example, ["title","add"] becomes "Title,Add," and then
                    // "Title,Add", assuming a one-character separator.
                    showOption.delete(showOption.length() - 1, showOption.length());
                    mQcTvFastOp.setText(showOption.toString());
                } else {
                    // Reached when the JSON parses to null or to an empty list; both cases are
                    // shown as the default set, the same as an unset preference.
                    if (QuadrantAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
                        showOption.append("logo\u3001")
                                .append(getString(R.string.matterWidget_title))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matter_add))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matter_time))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matterWidget_refresh));
                    } else {
                        showOption.append("logo\u3001")
                                .append(getString(R.string.matterWidget_title))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matter_add))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matter_type))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matter_time))
                                .append(StringUtils.getSpecialStr())
                                .append(getString(R.string.matterWidget_refresh));
                    }
                    mQcTvFastOp.setText(showOption.toString());
                }
            }
        }
    }

    @Override
    protected void setupAdditionListener() {
        //副标题显示设置
        findViewById(R.id.qc_tv_subtitle_show).setOnClickListener(v -> {
            // After a subtitle change both widget kinds are refreshed, because the setting is not
            // tied to appwidgetClassName.
            SubTitleShowDialog subTitleShowDialog = new SubTitleShowDialog(context);
            subTitleShowDialog.show();
            subTitleShowDialog.setSubTitleChangeListener(() -> {
                //刷新小组件
                AppWidgetUtils.refreshAppWidgetEveryThing();
                AppWidgetUtils.refreshAppWidgetQuadrant();
            });
        });
        //点击排序方式
        findViewById(R.id.qc_ll_sort).setOnClickListener(v -> {
            recordSortDialog.show();
            // The listener updates the label and saves the sort type globally, not per widget,
            // then redraws both widget kinds.
            recordSortDialog.setOnSortSelectListener(sortType -> {
                //记录
                mQcTvSortName.setText(recordSortDialog.getNameByType(sortType));
                UserInfoPref.getInstance().putAllRecordSortType(sortType);
                //刷新小组件
                AppWidgetUtils.refreshAppWidgetEveryThing();
                AppWidgetUtils.refreshAppWidgetQuadrant();
            });
            recordSortDialog.setOnExplainClickListener(sortType -> {
                // Only sort type 0 has an explanation page; it opens in LoadUrlActivity using the
                // time-sort URL from Constant.systemConfig.
                if (sortType == 0) {
                    Intent intent = new Intent(context, LoadUrlActivity.class);
                    intent.putExtra("url", Constant.systemConfig.getMatter().getTimeSort());
                    intent.putExtra("title", getString(R.string.matter_sortByTimeline));
                    startActivity(intent);
                }
            });
        });

        //隐藏已完成
        mQcSbHideFinish.setOnCheckedChangeListener((switchButton, isChecked) -> {
            // Besides saving the flag, it posts the "event_key_sync_finish" string on the default
            // EventBus so subscribers outside this screen can react, and then redraws both widget
            // kinds.
            UserInfoPref.getInstance().putRecordShowFinish(!isChecked);
            //发送同步完成事件
            EventBus.getDefault().post("event_key_sync_finish");
            //刷新小组件
            AppWidgetUtils.refreshAppWidgetEveryThing();
            AppWidgetUtils.refreshAppWidgetQuadrant();
        });

        //快捷操作显示选项设置
        findViewById(R.id.qc_ll_fast_op).setOnClickListener(v -> showFastOpFilterDialog());
    }

    /**
     * Shows a multi-select of title-bar items. Each bean's checked state is read from the stored
     * selection for appwidgetClassName, so reopening the dialog reflects the last confirmed
     * choice.
     */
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
                    AppWidgetShowUtils.putAppwidgetTitleBarType(appwidgetClassName, keyList);
                    // Only the widget kind being configured is redrawn here; see refresh().
                    refresh();
                    dialog.dismiss();
                }

                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean bean, int position) {
                }
            });
        }
        List<SingleOrMultiSelectTypeBean> mList = new ArrayList<>();
        // Keys are case-sensitive strings that must match what AppWidgetShowUtils and the widgets
        // read; note "Logo" is capitalised here.
        mList.add(new SingleOrMultiSelectTypeBean("Logo",
                AppWidgetShowUtils.getWigetNameByType("Logo"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                "Logo")));
        mList.add(new SingleOrMultiSelectTypeBean("title",
                AppWidgetShowUtils.getWigetNameByType("title"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                "title")));
        mList.add(new SingleOrMultiSelectTypeBean("add",
                AppWidgetShowUtils.getWigetNameByType("add"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                "add")));
        // The quadrant widget has no category entry, so "classify" is offered only for the other
        // widget.
        if (!QuadrantAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
            mList.add(new SingleOrMultiSelectTypeBean("classify",
                    AppWidgetShowUtils.getWigetNameByType("classify"),
                    0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                    "classify")));
        }
        mList.add(new SingleOrMultiSelectTypeBean("date",
                getString(R.string.matter_time),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                "date")));
        mList.add(new SingleOrMultiSelectTypeBean("refresh",
                AppWidgetShowUtils.getWigetNameByType("refresh"),
                0, AppWidgetShowUtils.isAppwidgetTitleBarTypeShow(appwidgetClassName,
                "refresh")));
        // The list is rebuilt before every show so the checked states follow the current
        // preference.
        mAllDataFilterDialog.onShow(mList);
        mAllDataFilterDialog.setCancelAll(true);
    }

    /**
     * Picks the refresh call by comparing appwidgetClassName with the quadrant widget's simple
     * name, ignoring case; any other name refreshes the non-quadrant widget.
     */
    private void refresh() {
        if (QuadrantAppWidget.class.getSimpleName().equalsIgnoreCase(appwidgetClassName)) {
            AppWidgetUtils.refreshAppWidgetQuadrant();
        } else {
            AppWidgetUtils.refreshAppWidgetEveryThing();
        }
    }
}
