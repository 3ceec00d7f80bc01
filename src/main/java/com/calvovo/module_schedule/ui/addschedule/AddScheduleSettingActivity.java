/*
 * Lets the user set the defaults applied to new schedules and a few display options: default
 * classify and importance, auto postpone, strike-through on finished items, showing child tasks,
 * the "guessyouwant" custom option and a floating add button. On open, the cached classify list is
 * parsed and two requests fetch the server values, which are written both to UserInfoPref and to
 * the matching views. Every switch change or dialog pick sends one request, and the new value is
 * cached in UserInfoPref only after a successful response; several switches are flipped back when
 * the request fails. defaultClassify and defaultImp start from the cache in the constructor and
 * are replaced by server values, so the dialogs preselect the latest known choice. The
 * floating-button switch needs overlay permission, which is requested through system settings and
 * finished in onActivityResult.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.FloatingViewCtrlImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.widget.ScheduleDefaultClassifySelectDialog;
import com.calvovo.module_schedule.ui.addschedule.widget.ScheduleDefaultImportanceSelectDialog;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.base.util.QCDeviceHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：默认设置
 */
public class AddScheduleSettingActivity extends BaseTitleActivity {
    private TextView mClassifyTv;
    private TextView mImportanceTv;
    private SwitchButton mPostPonedSb;
    private SwitchButton mQcSbDeleteLine;
    /**
     * Current default classify id as text, where "-1" means follow the last type used. It is
     * seeded from the cache in the constructor and replaced by loadRecordConfig or a successful
     * updateClassify.
     */
    private String defaultClassify;
    /**
     * Default importance as a numeric code in text form, e.g. "2", with "-1" meaning follow the
     * last priority. It is seeded and replaced the same way as defaultClassify.
     */
    private String defaultImp;
    /**
     * Parsed from cached JSON in setUpDatas and only read by getClassifyDesc to map an id to its
     * name; while it is null, every id other than "-1" gets an empty label.
     */
    private List<ClassifyList.ListBean> classifyList;
    private SwitchButton qcSwitchFestival;
    /**
     * Child-task switch; it starts from the cached value in setUpViews and is then overwritten by
     * the server config.
     */
    private SwitchButton sb_show_task;
    /**
     * Row holding the floating-button switch, hidden in setUpDatas on devices where it is not
     * offered.
     */
    private View customizationCl3;

    /**
     * Reading the cache here gives the dialogs a preselection even if the config request never
     * answers.
     */
    public AddScheduleSettingActivity() {
        defaultImp = UserInfoPref.getInstance().getRecordConfigImportance();
        defaultClassify = UserInfoPref.getInstance().getRecordConfigClassify();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_add_record_default_setting;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.matterSidebar_defaultSettings);
        mClassifyTv = findViewById(R.id.add_record_default_classify_tv);
        mImportanceTv = findViewById(R.id.add_record_default_importance_tv);
        mPostPonedSb = findViewById(R.id.add_record_default_auto_postponed_sb);
        mQcSbDeleteLine = findViewById(R.id.qc_sb_delete_line);
        qcSwitchFestival = findViewById(R.id.qc_switchFestival);
        qcSwitchFestival3 = findViewById(R.id.qc_switchFestival3);
        customizationCl3 = findViewById(R.id.customization_cl3);

        // The delete-line and child-task switches show cached state right away; the remaining
        // switches and both labels wait for the server responses started in setUpDatas.
        mQcSbDeleteLine.setCheck(UserInfoPref.getInstance().getIsScheduleDeleteLineEnable());
        sb_show_task = findViewById( R.id.sb_show_task);
        sb_show_task.setCheck(UserInfoPref.getInstance().isShowScheduleTask());

    }

    @Override
    protected void setUpDatas() {
        // Parsed before loadRecordConfig is called so that its response can turn the classify id
        // into a name.
        classifyList = GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineClassifyData(), new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType());
        // Settings.canDrawOverlays exists only from API 23 (M), so older devices never see the
        // floating-button row; MIUI and Oppo devices don't see it either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || QCDeviceHelper.isMIUI() || QCDeviceHelper.isOppo()) {
            customizationCl3.setVisibility(View.GONE);
        }
        // Only this switch is restored from the cache alone; no request loads it.
        qcSwitchFestival3.setCheck(UserInfoPref.getInstance().getAddFloatviewShow());
        loadRecordConfig();
        loadProgramSettingShow();
    }

    /**
     * Floating add button switch, assigned in setUpViews and restored from the cache in
     * setUpDatas.
     */
    private SwitchButton qcSwitchFestival3;

    @Override
    protected void setListenner() {
        // loadAheadTimeModify reads the switch's current state instead of the callback argument.
        qcSwitchFestival.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean used) {
                loadAheadTimeModify();
            }
        });
        mClassifyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todo 分类选择弹窗
                final ScheduleDefaultClassifySelectDialog selectDialog = new ScheduleDefaultClassifySelectDialog(AddScheduleSettingActivity.this);
                selectDialog.show();
                // Preselects the current default. The label itself changes only after
                // updateClassify gets a successful response.
                selectDialog.setAdapterSelectClassifyId(StringUtils.parseLong(defaultClassify));
                selectDialog.setOClassifySelectListener(new ScheduleDefaultClassifySelectDialog.OnClassifySelectListener() {
                    @Override
                    public void onSelect(long classifyId) {
                        updateClassify(String.valueOf(classifyId));
                    }
                });
            }
        });

        mImportanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todo 重要程度选择弹窗
                final ScheduleDefaultImportanceSelectDialog selectDialog = new ScheduleDefaultImportanceSelectDialog(AddScheduleSettingActivity.this);
                selectDialog.show();
                // Preselects the current importance. The chosen code is sent as text, e.g. 3
                // becomes "3".
                selectDialog.setAdapterSelectImport(StringUtils.parseInt(defaultImp));
                selectDialog.setOnImportanceSelectListener(new ScheduleDefaultImportanceSelectDialog.OnImportanceSelectListener() {
                    @Override
                    public void onSelect(long importanceId) {
                        updateImportance(String.valueOf(importanceId));
                    }
                });
            }
        });

        mPostPonedSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean used) {
                // The change goes straight to the server, and a failure flips the switch back.
                updateIsAutoPostponed(used);
            }
        });

        mQcSbDeleteLine.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean used) {
                updateFinishLine(used);
            }
        });

        sb_show_task.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean used) {
                updateShowScheduleTask(used);
            }
        });
        qcSwitchFestival3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean used) {
                // From API 23 the switch acts only when overlay permission is held. Otherwise it
                // opens the system overlay settings for this package and leaves the rest to
                // onActivityResult, without changing the switch here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        if (!Settings.canDrawOverlays(context)) {
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                    Uri.parse("package:" + context.getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE_CANDRAWOVERLAYS);
                        } else {
                            // The service behind the "/appwidget/floatview" route is cast to
                            // FloatingViewCtrlImpl. A failed lookup or cast ends in the catch
                            // below, which only prints the trace.
                            FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
                            if (used) {
                                UserInfoPref.getInstance().putAddFloatviewShow(true);
                                floatingViewCtrl.showFloatingView(context, false);
                            } else {
                                UserInfoPref.getInstance().putAddFloatviewShow(false);
                                floatingViewCtrl.dismissFloatingView(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below API 23 the change is undone at once by flipping the switch back.
                    qcSwitchFestival3.setCheck(!qcSwitchFestival3.isChecked());
                }
            }
        });

    }

    /**
     * Sends isShowTask. On success the flag is cached and copied as "1" or "0" under
     * "show_child_task" in the native store; otherwise the switch returns to !used.
     */
    private void updateShowScheduleTask(final boolean used) {
        showLoadingDialog();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("isShowTask", used);
        HttpUtils.createRetrofit(this, BaseHttpService.API.class)
                .updateIsShowTask(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        sb_show_task.setCheck(!used);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            UserInfoPref.getInstance().putIsShowScheduleTask(used);
                            CXXOperateHelper.putKeyValue("show_child_task", used ? "1" : "0");
                        } else {
                            sb_show_task.setCheck(!used);
                        }
                        // Both events are posted after every response that reaches onNext,
                        // successful or not, so subscribers refresh against whatever state is now
                        // cached.
                        EventActionBean actionBean = new EventActionBean();
                        actionBean.setAction_key("event_key_schedule_update_day");
                        EventBus.getDefault().post(actionBean);
                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    }
                });
    }

    /**
     * Fetches the plan config and applies each key only when it is present and non-null. Keys
     * missing from the response keep their cached values and views.
     */
    private void loadRecordConfig() {
        showLoadingDialog();
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .getPlanConfig()
                .subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, Object>> baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            Map<String, Object> params = baseResult.getData();
                            if (params.containsKey("defaultClassifyId") && params.get("defaultClassifyId") != null) {
                                String defaultClassifyId = String.valueOf(params.get("defaultClassifyId"));
                                UserInfoPref.getInstance().putRecordConfigClassify(defaultClassifyId);
                                defaultClassify = defaultClassifyId;
                                mClassifyTv.setText(getClassifyDesc(defaultClassifyId));
                            }
                            if (params.containsKey("defaultImportance") && params.get("defaultImportance") != null) {
                                // The value is cast to Double and truncated, so 2.0 is stored and
                                // shown as "2".
                                String defaultImportance = String.valueOf((Double.valueOf((Double) params.get("defaultImportance"))).intValue());
                                UserInfoPref.getInstance().putRecordConfigImportance(defaultImportance);
                                defaultImp = defaultImportance;
                                mImportanceTv.setText(getImportanceDesc(defaultImportance));
                            }
                            if (params.containsKey("isAutoPostponed") && params.get("isAutoPostponed") != null) {
                                boolean isAutoPostponed = (boolean) params.get("isAutoPostponed");
                                UserInfoPref.getInstance().putRecordConfigAutoPostponed(isAutoPostponed);
                                mPostPonedSb.setCheck(isAutoPostponed);
                            }
                            if (params.containsKey("isFinishLine") && params.get("isFinishLine") != null) {
                                boolean isFinishLine = (boolean) params.get("isFinishLine");
                                UserInfoPref.getInstance().putIsScheduleDeleteLineEnable(isFinishLine);
                                mQcSbDeleteLine.setCheck(isFinishLine);
                            }

                            if (params.containsKey("isShowTask") && params.get("isShowTask") != null) {
                                boolean isShowTask = (boolean) params.get("isShowTask");
                                UserInfoPref.getInstance().putIsShowScheduleTask(isShowTask);
                                // Kept in step with updateShowScheduleTask, which writes the same
                                // native key.
                                CXXOperateHelper.putKeyValue("show_child_task", isShowTask ? "1" : "0");
                                sb_show_task.setCheck(isShowTask);
                            }
                        } else if (baseResult != null) {
                            // A non-null response that failed or came back empty only shows its
                            // message, and nothing is changed.
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * true:开启删除线，false：关闭删除线
     */
    private void updateFinishLine(final boolean used) {
        // Follows the same pattern as updateShowScheduleTask: on an error or a failed result the
        // switch returns to !used and nothing is cached.
        showLoadingDialog();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("isFinishLine", used);
        HttpUtils.createRetrofit(this, BaseHttpService.API.class)
                .updateIsFinishLine(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        mQcSbDeleteLine.setCheck(!used);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            UserInfoPref.getInstance().putIsScheduleDeleteLineEnable(used);
                            // Posted only on success and after the cache is written, so
                            // subscribers read the new value.
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE");
                        } else {
                            mQcSbDeleteLine.setCheck(!used);

                        }
                    }
                });
    }

    /**
     * The label and cache change only when a successful response arrives. On error the label keeps the old
     * value, because the dialog choice was never shown in it.
     */
    private void updateImportance(final String defaultImp) {
        showLoadingDialog();
        Map<String, Object> requestParams = new HashMap<>();
        // The code is sent to the server as a string, e.g. "3", not as a number.
        requestParams.put("defaultImportance", defaultImp);
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .updateDefaultImportance(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            // The parameter hides the field of the same name, so the field is
                            // reached through AddScheduleSettingActivity.this.
                            AddScheduleSettingActivity.this.defaultImp = defaultImp;
                            mImportanceTv.setText(getImportanceDesc(AddScheduleSettingActivity.this.defaultImp));
                            //todo 保存数据，刷新页面
                            UserInfoPref.getInstance().putRecordConfigImportance(AddScheduleSettingActivity.this.defaultImp);
                        }
                    }
                });
    }

    private void updateClassify(final String defaultClassifyId) {
        // Mirrors updateImportance: on an error or a failed result, neither the field, the label
        // nor the cache changes, so the old classify stays shown.
        showLoadingDialog();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("defaultClassifyId", defaultClassifyId);
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .updateDefaultClassify(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            defaultClassify = defaultClassifyId;
                            mClassifyTv.setText(getClassifyDesc(defaultClassify));
                            //todo 保存数据，刷新页面
                            UserInfoPref.getInstance().putRecordConfigClassify(defaultClassify);
                        }
                    }
                });
    }

    private void updateIsAutoPostponed(final boolean isAutoPostponed) {
        // Unlike the other switches, this one reverts by inverting the switch's current state
        // rather than using the argument. On success it caches mPostPonedSb.isChecked(), the state
        // after the user's change, and a null result changes nothing.
        showLoadingDialog();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("isAutoPostponed", isAutoPostponed);
        HttpUtils.createRetrofit(this, ScheduleAPIService.API.class)
                .updateIsAutoPostponed(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        mPostPonedSb.setCheck(!mPostPonedSb.isChecked());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null && baseResult.isSuccessful()) {
                            UserInfoPref.getInstance().putRecordConfigAutoPostponed(mPostPonedSb.isChecked());
                        } else if (baseResult != null && !baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            mPostPonedSb.setCheck(!mPostPonedSb.isChecked());
                        }
                    }
                });
    }

    private String getClassifyDesc(String classifyId) {
        // An empty or null id gives an empty label.
        if (TextUtils.isEmpty(classifyId)) {
            return "";
        }
        if ("-1".equals(classifyId)) {
            return getString(R.string.matterSidebar_defaultSettings_followTheLastTypes);
        }
        // Searches the cached list for a matching id with equals. For example, "12" returns the
        // name of the entry whose id is "12", while an unmatched id or a null list gives "".
        if (classifyList != null && classifyList.size() > 0) {
            for (ClassifyList.ListBean classifyBean : classifyList) {
                if (classifyBean.getClassifyId().equals(classifyId)) {
                    return classifyBean.getClassifyName();
                }
            }
        }
        return "";
    }

    private String getImportanceDesc(String importance) {
        if (TextUtils.isEmpty(importance)) {
            return "";
        }
        // "-1" maps to the follow-last-priority text, and any other code is turned into text by
        // ScheduleUtils.
        if ("-1".equals(importance)) {
            return getString(R.string.matterSidebar_defaultSettings_followTheLastPriority);
        }
        return ScheduleUtils.getImportantStrByCode(importance);
    }


    private void loadAheadTimeModify() {
        showLoadingDialog();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("customType", "guessyouwant");
        requestParams.put("customValue", qcSwitchFestival.isChecked() ? "1" : "0");
        HttpUtils.createRetrofit(context,"http://127.0.0.1:"+ CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .loadCustomupdate(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> listBaseResult) {
                        hideLoadingDialog();
                        // Only the cache follows the switch. On a failed result or an error a
                        // toast is shown and the switch keeps the user's state.
                        if (listBaseResult.isSuccessful()) {
                            Map<String, String> contentsBean = listBaseResult.getData();
                            UserInfoPref.getInstance().putIsshowGuessYouAdd(qcSwitchFestival.isChecked());
                        } else {
                            ToastUtils.showCenter(listBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    private void loadProgramSettingShow() {
        // Reads the same "guessyouwant" option through createRetrofit's default base URL rather
        // than the local port.
        showLoadingDialog();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("customType", "guessyouwant");
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadCustomGet(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> listBaseResult) {
                        hideLoadingDialog();
                        if (listBaseResult.isSuccessful()) {
                            Map<String, String> contentsBean = listBaseResult.getData();
                            // "1" turns the switch and the cache on, and any other value turns
                            // them off. A response without "customValue" leaves both as they are.
                            if (contentsBean.containsKey("customValue")) {
                                if ("1".equals(contentsBean.get("customValue"))) {
                                    qcSwitchFestival.setCheck(true);
                                    UserInfoPref.getInstance().putIsshowGuessYouAdd(true);
                                } else {
                                    qcSwitchFestival.setCheck(false);
                                    UserInfoPref.getInstance().putIsshowGuessYouAdd(false);
                                }
                            }
                        } else {
                            ToastUtils.showCenter(listBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage());
                    }
                });
    }

    /**
     * Request code that ties the overlay settings screen, opened by the floating switch, to its
     * result.
     */
    private final int REQUEST_CODE_CANDRAWOVERLAYS = 1007;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored, and the permission is checked again instead.
        if (requestCode == REQUEST_CODE_CANDRAWOVERLAYS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the permission was granted, the switch, the cache and the floating view are
                // all turned on; if it was denied, only the switch is set off.
                if (Settings.canDrawOverlays(context)) {
                    //已获取到权限
                    FloatingViewCtrlImpl floatingViewCtrl = (FloatingViewCtrlImpl) ARouter.getInstance().build("/appwidget/floatview").navigation();
                    qcSwitchFestival3.setCheck(true);
                    UserInfoPref.getInstance().putAddFloatviewShow(true);
                    floatingViewCtrl.showFloatingView(context, false);
                } else {
                    qcSwitchFestival3.setCheck(false);
                }
            }
        }
    }

}
