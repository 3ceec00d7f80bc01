/*
 * Lets the user pick up to three default "remind in advance" offsets from a grid and saves them on
 * leaving. loadAheadtimeOptionsFromNet merges the system and user options, sorts them by minutes
 * and preselects those matching the cached offsets. Tapping an item toggles its selection. The
 * edit button sends the full list to another route, and the list that comes back replaces the
 * grid. Leaving through the back key or the title back icon runs loadAheadTimeModify. It posts the
 * chosen minutes plus a 0-minute on-time entry to a local HTTP service, and in both the success
 * and the error callback then calls onFinish, which returns the list under "item" and finishes.
 * optionMenuBean carries the selection across the edit round-trip.
 */
package com.calvovo.module_user.ui.noticesetting.defaultremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认提醒-选择提醒时间
 */
@Route(path = "/mine/ahead_time")
public class DefaultAheadTimeActivity extends BaseTitleActivity {



    /*** @param REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE 提醒编辑,请求码 */
    public static final int REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE = 99;
    /*** @param KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE key参数: 当前的提醒时长列表  */
    public static final String KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE = "curent_selected_ahead_type";
    /*** @param EXTRA_SELECT_ITEM key参数:DefaultAheadTimeActivity的提醒方式选定的item  */
    public static final String EXTRA_SELECT_ITEM = "item";
    private String aheadTime = null;

    //常用提醒方式列表
    private DefaultAheadtimeAdapter normalAdapter;
    /**
     * Beans currently marked selected. It is filled when cached offsets match loaded options and
     * when items are tapped, and is read after the edit screen returns to restore selection by
     * advance minute. A minute that repeats in the cached offsets adds the same bean twice.
     */
    private List<AheadTimeBean.ScheduleNoticeTypeBean> optionMenuBean = new ArrayList<>();
    private RecyclerView rvNormalAheadtime;
    private NestedScrollView parentView;

    private TextView tv_notice_detail;

    private TextView tv_noticetitle;
    private TextView tv_noticedetail;

    private NestedScrollView scrollView;
    @Override
    protected void setUpViews() {
        rvNormalAheadtime = findViewById(R.id.rv_aheadtime);

        tv_notice_detail = (TextView) findViewById(R.id.tv_notice_detail);
        tv_noticetitle = (TextView) findViewById(R.id.tv_noticetitle);
        tv_noticedetail = (TextView) findViewById(R.id.tv_noticedetail);

        parentView = (NestedScrollView) findViewById(R.id.nsv_menu);
        // Options are laid out in a three-column grid.
        rvNormalAheadtime.setLayoutManager(new GridLayoutManager(context,3));
        // The adapter starts empty; the items are added once the options response arrives.
        normalAdapter = new DefaultAheadtimeAdapter(null);
        rvNormalAheadtime.setAdapter(normalAdapter);
    }

    @Override
    protected void setUpDatas() {

        mTitle.setText(R.string.importantDaySidebar_notificationSetting_remindInAdvance);
        // The right title button opens the custom edit screen; its listener is set in
        // setListenner.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.uc_icon_remind_edit);
        rlRight.setVisibility(View.VISIBLE);
        UserInfoPref.getInstance().getDefaultAheadtypeCode();
        loadAheadtimeOptionsFromNet(context);

    }

    @Override
    protected void setListenner() {
        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is the adapter's own object, so changing its flag changes what
                // getSelectItem returns and what gets saved.
                AheadTimeBean.ScheduleNoticeTypeBean optionBean = normalAdapter.getData().get(position);

                if (optionBean.isSelected()) {
                    optionBean.setSelected(false);
                    normalAdapter.notifyDataSetChanged();
                    // Removal is by object identity; a bean added twice from duplicate cached
                    // offsets leaves one copy behind.
                    optionMenuBean.remove(optionBean);
                } else {

                    List<AheadTimeBean.ScheduleNoticeTypeBean>  beanList = normalAdapter.getSelectItem();
                    // At most three chosen offsets: with three already selected, a fourth tap only
                    // shows a toast. The 0-minute on-time entry added on save is not counted.
                    if (beanList.size() >= 3) {
                        ToastUtils.show(getString(R.string.user_tips_notice_select_limit));
                        return;
                    }

                    optionBean.setSelected(true);
                    optionMenuBean.add(optionBean);
                    normalAdapter.notifyDataSetChanged();
                }
            }
        });
        //自定义
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Every option is passed, selected or not, so the edit screen can return a full
                // replacement list.
                List<AheadTimeBean.ScheduleNoticeTypeBean>    positions = (ArrayList)normalAdapter.getData();
                bundle.putParcelableArrayList(KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE, (ArrayList<? extends Parcelable>) positions);
                // Opened for a result with REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE; the answer is
                // handled in onActivityResult.
                ARouter.getInstance().build("/schedule/schedule_aheader_time_edit").with(bundle).navigation(context, REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The back icon saves before closing instead of finishing at once; the screen
              // finishes through onFinish after the request returns.
              loadAheadTimeModify(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same save-then-finish path; super is not called, so the
        // activity closes only through onFinish.
        loadAheadTimeModify(true);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_default_ahead_time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This case runs whatever the resultCode is; only an intent carrying a list under
        // KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE changes the grid.
        switch (requestCode) {
            case REQUEST_CODE_CUSTOM_EDIT_AHEAD_TYPE:
                Bundle bundle = (data == null ? null : data.getExtras());
                if (bundle == null) {
                    return;
                }
                List<AheadTimeBean.ScheduleNoticeTypeBean> arrayList = bundle.getParcelableArrayList(KEY_EXTRA_PARAM_SELECTED_AHEAD_TYPE);
                if(arrayList==null){
                    return;
                }
                if (optionMenuBean != null) {
                    for (AheadTimeBean.ScheduleNoticeTypeBean newBean: arrayList) {
                        if (optionMenuBean != null && optionMenuBean.size() > 0) {
                            for (AheadTimeBean.ScheduleNoticeTypeBean oldBean : optionMenuBean) {
                                // Selection survives editing by matching minutes. For example, if
                                // 15 was selected before and the returned list holds a new bean
                                // with 15, that bean is marked selected. optionMenuBean itself
                                // still holds the old beans.
                                if (newBean.getAdvanceMinute() == oldBean.getAdvanceMinute()) {
                                    newBean.setSelected(true);
                                }
                            }
                        }
                    }
                }
                    // The returned list replaces the whole grid content.
                    normalAdapter.setNewData(arrayList);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void onFinish() {
        // The selected options from the grid, at most three because of the tap limit.
        List<AheadTimeBean.ScheduleNoticeTypeBean> beans = normalAdapter.getSelectItem();
        if(beans !=null){
            //添加准点提醒
            AheadTimeBean.ScheduleNoticeTypeBean noticeTypeBean=new AheadTimeBean.ScheduleNoticeTypeBean();
            // The on-time entry has advance minute 0 and is added in both branches, so the result
            // holds one more entry than the selection.
            noticeTypeBean.setAdvanceMinute(0);
            ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> list=(ArrayList<AheadTimeBean.ScheduleNoticeTypeBean>)beans;
            list.add(noticeTypeBean);
            // Sorted ascending by minutes: selections 30 and 5 plus the 0 entry give 0, 5, 30.
            Collections.sort(list, new Comparator<AheadTimeBean.ScheduleNoticeTypeBean>() {
                @Override
                public int compare(AheadTimeBean.ScheduleNoticeTypeBean o1, AheadTimeBean.ScheduleNoticeTypeBean o2) {
                    return o1.getAdvanceMinute()-o2.getAdvanceMinute();
                }
            });

            Intent intent = new Intent();
            // The list goes back under "item" as a parcelable ArrayList, with RESULT_OK set before
            // finish.
            intent.putParcelableArrayListExtra(EXTRA_SELECT_ITEM, list);
            setResult(RESULT_OK, intent);

        }else{
            //添加准点提醒
            AheadTimeBean.ScheduleNoticeTypeBean noticeTypeBean=new AheadTimeBean.ScheduleNoticeTypeBean();
            noticeTypeBean.setAdvanceMinute(0);
            ArrayList<AheadTimeBean.ScheduleNoticeTypeBean> list=(ArrayList<AheadTimeBean.ScheduleNoticeTypeBean>)beans;
            list.add(noticeTypeBean);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(EXTRA_SELECT_ITEM, list);
            setResult(RESULT_OK, intent);
        }
        context.finish();

    }

    /**
     * Builds the save request for customType "alltodoaheadtype". Each selected advance minute
     * becomes an AheaderOffset, an offset of 0 is appended, and the JSON array goes under
     * "customValue". With isFinish false no offsets or customValue are added, and onFinish is not
     * called.
     */
    private void loadAheadTimeModify(boolean isFinish) {
      Map<String, String> map = new HashMap<>();
        map.put("customType", "alltodoaheadtype");
        final List<AheaderOffset> list = new ArrayList<>();
        if(isFinish){
            List<AheadTimeBean.ScheduleNoticeTypeBean> beans = normalAdapter.getSelectItem();
            if (beans != null && beans.size()>0) {//添加选中的数据

                for (AheadTimeBean.ScheduleNoticeTypeBean bean :beans) {
                    AheaderOffset aheaderOffset = new AheaderOffset();
                    aheaderOffset.setOffset(bean.getAdvanceMinute());
                    list.add(aheaderOffset);
                }
                AheaderOffset aheaderOffset1 = new AheaderOffset();
                aheaderOffset1.setOffset(0);
                list.add(aheaderOffset1);
                // customValue is serialized before the sort below, while the list cached after
                // success is sorted. For example, a selection of 30 then 5 sends offsets 30, 5, 0
                // in that order but caches 0, 5, 30.
                map.put("customValue", GsonUtils.getInstance().toJson(list));
            } else {
                AheaderOffset aheaderOffset1 = new AheaderOffset();
                aheaderOffset1.setOffset(0);
                list.add(aheaderOffset1);
                map.put("customValue", GsonUtils.getInstance().toJson(list));
            }
        }
       Collections.sort(list, new Comparator<AheaderOffset>() {
            @Override
            public int compare(AheaderOffset o1, AheaderOffset o2) {
                return o1.getOffset()-o2.getOffset();
            }
        });

        // The base URL is the loopback host with the port returned by
        // CXXOperateHelper.getHttpPort(). The list is captured by the callbacks so that the exact
        // saved offsets can be cached.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class).loadCustomupdate(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
            @Override
            public void onNext(BaseResult<Map<String, String>> result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                     // Only a successful save updates the cached offsets that the next options
                     // load uses for preselection; on failure the server message is shown and the
                     // old cache stays.
                     UserInfoPref.getInstance().putDefaultAheadtype( GsonUtils.getInstance().toJson(list));
                    if (isFinish) {
                        onFinish();
                    }
                } else {
                    ToastUtils.showCenter(result.getMsg());
                    if (isFinish) {
                        onFinish();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.showCenter(responeThrowable.getMessage());
                // A network error still finishes the screen with the selection as its result, so a
                // failed save does not keep the user on this screen.
                if (isFinish) {
                    onFinish();
                }
            }
        });

    }


    /**
     * Requests the available offsets and marks the ones matching the cached default offsets as
     * selected.
     */
    public void loadAheadtimeOptionsFromNet(Context context) {

        HttpUtils.createRetrofit(context,  UserAPIService.API.class).getRemindTimeList()
                .subscribe(new BaseSubscriber<BaseResult<AheadTimeBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure only a toast is shown and the grid stays empty.
                        com.calvovo.widget.toast.ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AheadTimeBean> remindTypeBaseResult) {

                        if (remindTypeBaseResult.isSuccessful() && remindTypeBaseResult.getData() != null) {

                            AheadTimeBean aheadTimeBean = remindTypeBaseResult.getData();
                            if (aheadTimeBean != null) {
                                List<AheadTimeBean.ScheduleNoticeTypeBean> sysDefaultList = aheadTimeBean.getSysDefaultList();
                                List<AheadTimeBean.ScheduleNoticeTypeBean> userList = aheadTimeBean.getUserList();
                                List<AheadTimeBean.ScheduleNoticeTypeBean> beans=new ArrayList<>();
                                // addAll needs both the system list and the user list to be
                                // non-null.
                                beans.addAll(sysDefaultList);
                                beans.addAll(userList);
                                // The merged options are ordered by minutes, so the grid runs from
                                // the shortest lead time to the longest.
                                Collections.sort(beans, new Comparator<AheadTimeBean.ScheduleNoticeTypeBean>() {
                                    @Override
                                    public int compare(AheadTimeBean.ScheduleNoticeTypeBean o1, AheadTimeBean.ScheduleNoticeTypeBean o2) {
                                        return o1.getAdvanceMinute()-o2.getAdvanceMinute();
                                    }
                                });

                                String aheadTimeStr = UserInfoPref.getInstance().getDefaultAheadtypeCode();
                                Type aheaderOffset = new TypeToken<List<AheaderOffset>>() {}.getType();
                                // The cached value is parsed as a JSON list of AheaderOffset, the
                                // form loadAheadTimeModify stores. A null result preselects
                                // nothing.
                                List<AheaderOffset> offsets= GsonUtils.getInstance().getGson().fromJson(aheadTimeStr,aheaderOffset);


                                for (AheadTimeBean.ScheduleNoticeTypeBean bean:beans){
                                    if(offsets!=null&&offsets.size()>0){
                                        for(AheaderOffset offset:offsets){
                                            // The cached list includes the on-time 0 entry, so an
                                            // option of 0 minutes would also be preselected. A
                                            // minute cached twice adds the bean twice to
                                            // optionMenuBean.
                                            if(bean.getAdvanceMinute()==offset.getOffset()){
                                                bean.setSelected(true);
                                                optionMenuBean.add(bean);}
                                        }
                                    }
                                }


                                // addData appends to the adapter, which starts with no data, so
                                // the grid is filled only here.
                                normalAdapter.addData(beans);

                            }
                        }


                    }
                });
    }



}
