/*
 * Opens from a route with an "app_id" extra. When the id is "0", it reads "KEY_ACTION" and shows
 * one of two pickers: a classify picker built from the cached classify JSON, or a time filter
 * picker. Each picker stores the user's choice in UserInfoPref and sends an explicit broadcast to
 * the class of the object that ARouter returns for "/appwidget/everything". Dismissing either
 * picker finishes the activity, so the screen only lives as long as its dialog. When the id is
 * "36", onDestroy saves the text of two EditTexts to ObjectCacheManager.
 */
package com.calvovo.lib_qccommon.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.ObjectCacheManager;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassifyManagerFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassifyManagerClickListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/util/app_widget_logic")
public class AppWidgetLogicActivity extends BaseTitleActivity {

    /**
     * Set once in setUpDatas and read again in onDestroy, which decides whether the two text
     * fields are cached.
     */
    private String appId;
    /**
     * The two values compared against the "KEY_ACTION" extra; any other action shows nothing.
     */
    public static final String LOGIC_ACTION_SCHEDULE_CLASSIFY = "LOGIC_ACTION_SCHEDULE_CLASSIFY";
    public static final String LOGIC_ACTION_SCHEDULE_TIME = "LOGIC_ACTION_SCHEDULE_TIME";
    /**
     * Cache keys under which onDestroy saves the title and content text.
     */
    private static final String SUMMARY_TITLE_TAG = "SUMMARY_TITLE_TAG";
    private static final String SUMMARY_CONTENT_TAG = "SUMMARY_CONTENT_TAG";
    private FrameLayout mQcFlParent;

    @Override
    protected void setUpViews() {
        mQcFlParent = findViewById(R.id.qc_fl_parent);
    }

    @Override
    protected void setUpDatas() {
        // Only "0" opens a picker here; any other id leaves setUpDatas with nothing to do.
        appId = getIntent().getStringExtra("app_id");
        if ("0".equals(appId)){
            String ac = getIntent().getStringExtra("KEY_ACTION");
            if (LOGIC_ACTION_SCHEDULE_CLASSIFY.equals(ac)){
                // Gson returns null for a null or empty string, and showClassifyDialog then shows
                // nothing.
                String mineClassifyData = UserInfoPref.getInstance().getMineClassifyData();
                ArrayList<ClassifyList.ListBean> listBeans = (ArrayList<ClassifyList.ListBean>) GsonUtils.getInstance().getGson()
                        .fromJson(mineClassifyData, new TypeToken<ArrayList<ClassifyList.ListBean>>(){}.getType());
                showClassifyDialog(listBeans);
            }else if (LOGIC_ACTION_SCHEDULE_TIME.equals(ac)){
                showScheduleTimeTypeDialog();
            }
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_app_widget_logic;
    }
    /**
     * Inserts an "all" entry at index 0 of the caller's own list before passing it on, so the
     * positions used later count that entry: the first stored classify ends up at index 1.
     */
    private void showClassifyDialog(ArrayList<ClassifyList.ListBean> listBeans){
        if(listBeans!=null && listBeans.size()>0){
            ClassifyList.ListBean listBean = new ClassifyList.ListBean();
            listBean.setClassifyName(getResources().getString(R.string.matter_all));
            listBean.setClassifyIcon(R.drawable.icon_classify_all);
            listBean.setClassifyId("-1");
            listBeans.add(0,listBean);
            // The list and a false "KEY_CLASSIFY_SHOW_ADD" flag go in as fragment arguments.
            ClassifyManagerFragment classFragment = new ClassifyManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("BASE_BEAN",listBeans);
            bundle.putBoolean("KEY_CLASSIFY_SHOW_ADD",false);
            classFragment.setArguments(bundle);
            classFragment.setOnClassFragmentClickListener(new OnClassifyManagerClickListener() {
                @Override
                public void onMoveToOtherClass(ClassesData classesData, ClassesData classesData2) {
                    // Looks up the picked classify in listBeans by id and stores its position,
                    // which includes the inserted "all" entry; if no id matches, no tab is stored.
                    for (int i=0;i<listBeans.size();i++){
                        if(listBeans.get(i).getId().equals(classesData2.getId())){
                            UserInfoPref.getInstance().putRecordTab(i);
                            break;
                        }
                    }
                    //修改今日事上面筛选条件
                    Object appwidget = ARouter.getInstance().build("/appwidget/everything").navigation();
                    Intent intent = new Intent(BaseApplication.getInstance().getPackageName() + ".appwidget.EVERYTHING_UPDATE_CLASSIFY");
                    intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(),
                            appwidget.getClass()));
                    // The picked classify travels with the broadcast under "classify".
                    intent.putExtra("classify",classesData2);
                    BaseApplication.getInstance().sendBroadcast(intent);

                }

                @Override
                public void onAdd() {

                }

            });
            // Dismissal ends the activity, so closing the picker returns straight to the caller.
            classFragment.setOnClassifyDialogDismissListener(()->finish());
            // Touching outside does not close the picker; it closes only through the fragment
            // itself.
            classFragment.setCanceledOnTouchOutside(false);
            classFragment.show(getSupportFragmentManager(),"ClassModifyFragment");
        }
    }
    /**
     * 显示时间筛选弹窗
     */
    private void showScheduleTimeTypeDialog() {
        SingleOrMultiSelectTypeDialog dialog = new SingleOrMultiSelectTypeDialog(context);
        dialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
            @Override
            public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean multiSelectBean, int position) {
                // A null bean is ignored and the dialog stays open.
                if (null != multiSelectBean) {
                    // Stores the option id, for example "today"; the next time the dialog opens,
                    // the code below compares this value to decide which option is checked.
                    UserInfoPref.getInstance().putQuadrantFilter(multiSelectBean.id);
                    //修改今日事上面筛选条件
                    Object appwidget = ARouter.getInstance().build("/appwidget/everything").navigation();
                    // Unlike the classify broadcast, this one carries no extras.
                    Intent intent = new Intent(BaseApplication.getInstance().getPackageName() + ".appwidget.EVERYTHING_UPDATE_TIME");
                    intent.setComponent(new ComponentName(BaseApplication.getInstance().getApplicationContext(),
                            appwidget.getClass()));
                    BaseApplication.getInstance().sendBroadcast(intent);
                    // Besides the broadcast, AppWidgetUtils is asked to refresh the quadrant
                    // widget.
                    AppWidgetUtils.refreshAppWidgetQuadrant();

                    // Dismissing fires the listener set below, which finishes the activity.
                    dialog.dismiss();
                }
            }

            @Override
            public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> multiSelectBeans) {

            }
        });
        dialog.setOnDismissListener(dialog1 -> finish());

        // Each option is checked only when its id equals the stored filter; a null or unknown
        // value leaves all six unchecked.
        String quadrantFilter = UserInfoPref.getInstance().getQuadrantFilter();
        // The capacity of 5 is just an initial size; the list grows to hold the sixth option.
        List<SingleOrMultiSelectTypeBean> beans = new ArrayList<>(5);
        beans.add(
                new SingleOrMultiSelectTypeBean(
                        "all",
                        getResources().getString(R.string.matter_all),
                        R.drawable.icon_classify_all,
                        "all".equals(quadrantFilter)));
        beans.add(
                new SingleOrMultiSelectTypeBean(
                        "today",
                        getResources().getString(R.string.matter_today),
                        R.drawable.icon_filter_today,
                        "today".equals(quadrantFilter)));
        beans.add(new SingleOrMultiSelectTypeBean(
                "tomorrow",
                getResources().getString(R.string.matter_tomorrow),
                R.drawable.icon_filter_tomorrow,
                "tomorrow".equals(quadrantFilter)));
        beans.add(new SingleOrMultiSelectTypeBean(
                "three_day",
                getResources().getString(R.string.matter_3days),
                R.drawable.icon_filter_three_day, "three_day".equals(quadrantFilter)));
        beans.add(new SingleOrMultiSelectTypeBean(
                "week",
                getResources().getString(R.string.matter_thisWeek),
                R.drawable.icon_filter_week,
                "week".equals(quadrantFilter)));
        beans.add(new SingleOrMultiSelectTypeBean("month",
                getResources().getString(R.string.matter_thisMouth),
                R.drawable.icon_filter_month,
                "month".equals(quadrantFilter)));
        dialog.onShow(beans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only app id "36" keeps its text; the existing comment names that component.
        if ("36".equals(appId)){
            //组件id为36的是随心记的组件
            EditText qcEtTitle = findViewById(R.id.qc_et_title);
            EditText qcEtContent = findViewById(R.id.qc_et_content);
            // The current title and content text are saved under the two tag keys.
            ObjectCacheManager.save(context,qcEtTitle.getText().toString(),SUMMARY_TITLE_TAG);
            ObjectCacheManager.save(context,qcEtContent.getText().toString(),SUMMARY_CONTENT_TAG);
        }

    }
}
