/*
 * Lets the user manage their custom advance-reminder times. The screen takes the caller's current
 * list from the intent extras, shows it in a vertical RecyclerView and hands the same list back as
 * the result whenever finish() runs. Adding goes picker dialog → checks → server add → a full
 * reload from the server. Deleting goes from the adapter's delete callback → server delete → local
 * row removal. customAdapter holds the shared state that every path reads or replaces, so
 * setUpDatas must run before any click or network callback touches it.
 */
package com.calvovo.module_schedule.ui.edit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.edit.adapter.aheadtype.ScheduleAheadTimeEditAdapter;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDayWithHourAndMinDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级提醒定制管理
 */

@Route(path = "/schedule/schedule_aheader_time_edit")
public class ScheduleEditCustomAheadTypeManagerActivity extends BaseTitleActivity
        implements View.OnClickListener, ScheduleAheadTimeEditAdapter.OnDeleteAheadTypeListener {
    private TextView tvTitle;
    private ImageView ivBackBtn;
    private RecyclerView rvCustomAheadTime;
    private MyLeftTextView tvAdd;
    /**
     * Single source of truth for the visible list; duplicate checks, removals, reloads and the
     * returned result all go through its getData()/setNewData().
     */
    private ScheduleAheadTimeEditAdapter customAdapter;
    /**
     * List received from the caller under the same key that setResult later writes, so the caller
     * gets back the edited version of what it sent.
     */
    private ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> selectedTimeStampList;

    @Override
    protected void setUpViews() {
        tvTitle = findViewById(R.id.title_text);
        tvTitle.setText(R.string.matterSidebar_notificationSettings_advancedNotificationManagement);
        ivBackBtn = findViewById(R.id.back_button);
        rvCustomAheadTime = findViewById(R.id.rv_custom_aheadtime);
        tvAdd = findViewById(R.id.tv_add);
        // A vertical linear layout; it must be set before setUpDatas attaches the adapter.
        rvCustomAheadTime.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        // Falls back to an empty list when there are no extras or the key is absent, so the
        // adapter is not built from a missing extra in that case.
        if (bundle != null && bundle.containsKey("curent_selected_ahead_type")) {
            selectedTimeStampList = bundle.getParcelableArrayList("curent_selected_ahead_type");
        } else {
            selectedTimeStampList = new ArrayList<>();
        }
        // Uses rvCustomAheadTime from setUpViews; passing this registers the activity as the
        // adapter's delete listener.
        customAdapter = new ScheduleAheadTimeEditAdapter(selectedTimeStampList, this);
        rvCustomAheadTime.setAdapter(customAdapter);
    }

    @Override
    protected void setListenner() {
        ivBackBtn.setOnClickListener(this);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button only opens the picker; nothing is added until the dialog's
                // confirm passes its checks and the server accepts.
                showTimePickerDialog();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.custome_notice_ahead_type_activity_layout;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is wired here; finish() is overridden, so this path also returns
        // the current list to the caller.
        if (view.getId() == ivBackBtn.getId()) {
            finish();
        }
    }

    /**
     * Linear scan of the adapter's current rows, skipping null entries. For rows of 15 and 60
     * minutes, minute 60 returns true and 30 returns false; an empty or null list always returns
     * false.
     */
    private boolean hasSameTimeSelected(int minute) {
        List<AheadTimeBean.ScheduleNoticeTypeBean> dataList = customAdapter.getData();
        if (dataList != null && dataList.size() > 0) {
            for (AheadTimeBean.ScheduleNoticeTypeBean bean : dataList) {
                if (bean == null) {
                    continue;
                }
                if (minute == bean.getAdvanceMinute()) return true;
            }
        }
        return false;
    }

    /**
     * Every exit that goes through finish() sets the result first, so the caller sees the list as
     * it stands at that moment.
     */
    @Override
    public void finish() {
        // 首先执行setResult
        setResult();
        // 执行完之后关闭当前Activity
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always reports RESULT_OK with the adapter's data under "curent_selected_ahead_type", even
     * when nothing was added or deleted.
     */
    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("curent_selected_ahead_type", (ArrayList<? extends Parcelable>) customAdapter.getData());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onDeleteAheadType(AheadTimeBean.ScheduleNoticeTypeBean bean, int position) {
        loadDeleteAheadtime(bean.getId(), position);
    }

    /**
     * Sends {"addList":[{advanceMinute}]} with only the minute set. On success it does not insert
     * the bean locally; it reloads the whole list, so rows come back from the server with their
     * ids, which deletion later needs.
     */
    private void loadAddAheadtime(int advanceMinute) {
        showLoadingDialog();
        List<AheadTimeBean.ScheduleNoticeTypeBean> addList = new ArrayList();
        AheadTimeBean.ScheduleNoticeTypeBean aeadTimeBean = new AheadTimeBean.ScheduleNoticeTypeBean();
        aeadTimeBean.setAdvanceMinute(advanceMinute);
        addList.add(aeadTimeBean);

        Map paramsMap = new HashMap<>();
        paramsMap.put("addList", addList);

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).remindTimeAdd(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures close the loading dialog and show the error message; the list
                        // is left untouched.
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();

                        // A business failure shows the server message centred; success triggers
                        // loadAheadtimeOptionsFromNet, which shows its own loading dialog.
                        if (result.isSuccessful()) {
                            loadAheadtimeOptionsFromNet();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends {"id": remindId}; the row is removed only after the server reports success, so a
     * failed delete keeps the list unchanged.
     */
    private void loadDeleteAheadtime(String remindId, int position) {
        showLoadingDialog();

        Map paramsMap = new HashMap<>();
        paramsMap.put("id", remindId);

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).remindTimedelete(GsonUtils.createJsonRequestBody(paramsMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();

                        if (baseResult.isSuccessful()) {
                            // Drops the row at the position captured when the delete was
                            // requested, then refreshes the whole list.
                            customAdapter.remove(position);
                            customAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }

                });
    }


    /**
     * Rebuilds the list from the server: system defaults first, then user entries, sorted
     * ascending by advance minutes, with zero-minute entries dropped. Example: defaults [0, 15]
     * and user [60, 5] give [0, 5, 15, 60] after sorting and [5, 15, 60] shown.
     */
    public void loadAheadtimeOptionsFromNet() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class).getRemindTimeList()
                .subscribe(new BaseSubscriber<BaseResult<AheadTimeBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AheadTimeBean> aheadTimeBeanBaseResult) {
                        hideLoadingDialog();
                        // If the call is unsuccessful or has no data, the current list stays as it
                        // is and no message is shown.
                        if (aheadTimeBeanBaseResult.isSuccessful() && aheadTimeBeanBaseResult.getData() != null) {
                            List<AheadTimeBean.ScheduleNoticeTypeBean> sysDefaultList = aheadTimeBeanBaseResult.getData().getSysDefaultList();
                            List<AheadTimeBean.ScheduleNoticeTypeBean> userList = aheadTimeBeanBaseResult.getData().getUserList();

                            List<AheadTimeBean.ScheduleNoticeTypeBean> resList = new ArrayList<>();
                            resList.addAll(sysDefaultList);
                            resList.addAll(userList);

                            //默认及自定义提醒按提前时间排序
                            Collections.sort(resList, new Comparator<AheadTimeBean.ScheduleNoticeTypeBean>() {
                                @Override
                                public int compare(AheadTimeBean.ScheduleNoticeTypeBean o1, AheadTimeBean.ScheduleNoticeTypeBean o2) {
                                    return o1.getAdvanceMinute() - o2.getAdvanceMinute();
                                }
                            });

                            List<AheadTimeBean.ScheduleNoticeTypeBean> newList = new ArrayList<>();
                            for (AheadTimeBean.ScheduleNoticeTypeBean bean : resList) {
                                // Zero-minute entries are never shown, matching the picker's
                                // refusal to add 0.
                                if (bean.getAdvanceMinute() != 0) {
                                    newList.add(bean);
                                }
                            }
                            customAdapter.setNewData(newList);
                        }
                    }
                });
    }


    /**
     * Opens the day/hour/minute picker. Confirm validates the choice and starts the add request;
     * cancel does nothing.
     */
    private void showTimePickerDialog() {
        final IDialogDataApi dataApi = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_SCHEUDULE_ADEADER_DAY_HOUR_MIN);
        dataApi.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> parseDataList) {
                // A null or empty selection returns without dismissing, so the dialog stays open.
                if (parseDataList == null) {
                    return;
                }
                try {
                    if (parseDataList.isEmpty()) {
                        return;
                    }
                    // The first ParseData's getSecond() is used as the advance time in minutes.
                    int minute = parseDataList.get(0).getSecond();
                    // 重复判断
                    boolean isHasAdded = hasSameTimeSelected(minute);
                    // The duplicate check runs before the zero check; either rejection shows a
                    // toast and keeps the dialog open for another choice.
                    if (isHasAdded) {
                        ToastUtils.show(getString(R.string.android_theSameRemindingTime_1));
                        return;
                    }
                    if (minute == 0) {
                        ToastUtils.show(getString(R.string.android_chooseTimeCannotZero));
                        return;
                    }
                    // The dialog is dismissed only after both checks pass, just before the request
                    // is sent.
                    dataApi.onDismiss();
                    loadAddAheadtime(minute);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The initial value comes from AccessUtil. The cast on the next line only succeeds if the
        // factory returned a TimeDayWithHourAndMinDialog for this DialogType, and the title is set
        // after showing.
        dataApi.onShow(AccessUtil.accessDayWithHourAndMin(DialogType.FILTER_TIME_DAY_HOUR_MIN, String.valueOf(30)));
        ((TimeDayWithHourAndMinDialog) dataApi).setTitle(getString(R.string.editMatter_remindAheadOfTime));
    }

}
