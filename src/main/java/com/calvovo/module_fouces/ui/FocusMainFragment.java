/*
 * Hosts the single and multi focus pages in a non-swiping pager and stores the chosen page in user
 * preferences. On setup it injects the service provider, registers for EventBus events, optionally
 * starts the lock-phone service and syncs offline data. When a lock session finishes, it formats
 * and uploads the record. On success it opens the finish screen; on failure it offers a retry
 * dialog. An early stop by the user also posts an early-finish count and, for a repeat item with a
 * stored timing lock, switches that lock off on the server and removes it locally.
 */
package com.calvovo.module_fouces.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsFragmentInterface;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FocusTimingLockBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.FoucesClockCacheUtil;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.req.FocusMultiReq;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.multi.FocusMultiFragment;
import com.calvovo.module_fouces.ui.service.LockPhoneService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

@Route(path = "/focus/main")
public class FocusMainFragment extends BasePermissionFragment implements AppletsFragmentInterface {

    private NoScrollViewPager vpFocus;
    /**
     * Index 0 holds the single page and index 1 the multi page. This order must match the
     * isFocusMultiSelected preference and the type index carried by events.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter adapter;

    public static FocusMainFragment newInstance() {
        return new FocusMainFragment();
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_focus_main;
    }

    @Override
    protected void setUpView(View v) {
        vpFocus = (NoScrollViewPager) v.findViewById(R.id.vp_focus);
        FocusSingleFragment singleFragment = new FocusSingleFragment();
        // Both pages receive the same arguments Bundle object as this fragment.
        singleFragment.setArguments(getArguments());
        FocusMultiFragment multiFragment =  FocusMultiFragment.newInstance();
        multiFragment.setArguments(getArguments());
        fragments.add(singleFragment);
        fragments.add(multiFragment);
        // With this behavior only the visible page reaches the resumed state. getItem returns the
        // pre-built instances, so refreshBundleData reaches the same fragment objects.
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        vpFocus.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both attached while the user switches between
        // them.
        vpFocus.setOffscreenPageLimit(2);
        // A stored true restores page 1 (multi) and a stored false restores page 0 (single).
        int current = UserInfoPref.getInstance().isFocusMultiSelected() ? 1 : 0;
        vpFocus.setCurrentItem(current);
        // The listener is added after the initial setCurrentItem, so restoring the page does not
        // write the preference back.
        vpFocus.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UserInfoPref.getInstance().putFocusMultiSelected(position == 1);
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Injection must come before the syncOfflineData call below, because focusServiceProvider
        // is null until it runs.
        ARouter.getInstance().inject(this);
        // Registration lasts until onDestroy rather than onDestroyView, so events still arrive
        // while the view is torn down.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            boolean goLock = getArguments().getBoolean("go_lockphone", false);
            if (goLock) {
                //开启锁机
                Intent intent = new Intent(context, LockPhoneService.class);
                // The lock duration comes from the stored preference, not from the fragment
                // arguments.
                intent.putExtra("key_focus_time", UserInfoPref.getInstance().getFoucesTimeLongLock());
                ContextImplUtils.startForegroundServiceSafe(context, intent);
            }
        }

        focusServiceProvider.syncOfflineData(getContext());
    }

    @Override
    protected void setListenner() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left package-private so that the ARouter injector in this package can assign it.
     */
    IFocusServiceProvider focusServiceProvider;

    @Subscribe
    public void subscribe(EventActionBean eventBean) {
        if ("EVENT_KEY_FOCUS_TYPE_CHANGE".equals(eventBean.getAction_key())) {
            if (eventBean.getAction_data() != null) {
                // The event's type entry is unboxed straight into a page index: 0 means single and
                // 1 means multi.
                int current = (int) eventBean.getAction_data().get("type");
                vpFocus.setCurrentItem(current);
            }
        } else if ("EVENT_KEY_FOCUS_LOCK_PHONE_FINISH".equals(eventBean.getAction_key())) {

            // The payload is stored under the same key as the action. A payload that is not a
            // Bundle ends handling before any upload or finish notice.
            Object data = eventBean.getAction_data().get("EVENT_KEY_FOCUS_LOCK_PHONE_FINISH");
            if (!(data instanceof Bundle)) {
                return;
            }
            final Bundle bundle = (Bundle) data;
            // The early-finish count request starts here, but the upload below does not wait for
            // it. Both requests run independently.
            if (bundle.containsKey("EVENT_KEY_FOCUS_STOP_BY_USER") && bundle.getBoolean("EVENT_KEY_FOCUS_STOP_BY_USER", false)) {
                //提早干掉
                HttpUtils.createRetrofit(context, FoucesAPIService.API.class).addEarLyFinishCount().subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The timing-lock shutdown runs only after the count request succeeds. It
                        // re-reads the record from the captured bundle.
                        if (bundle.getSerializable("FOUCES_FINISH_DATA") instanceof FoucesFinish) {
                            FoucesFinish foucesFinish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                            //开启单次循环专注结束 关闭闹钟
                            if (foucesFinish.getRepeatId() > 0) {
                                final List<FocusTimingLockBean> list = UserInfoPref.getInstance().getFocusTimingLockConfig();
                                if (list == null || list.size() == 0) {
                                    return;
                                }
                                for (final FocusTimingLockBean focusTimingLockBean : list) {
                                    // Each stored entry with a matching repeat id triggers its own
                                    // update request.
                                    if (foucesFinish.getRepeatId() == focusTimingLockBean.getRepeatId()) {
                                        //提早结束 需要关闭
                                        FocusMultiReq reqDto = new FocusMultiReq();
                                        reqDto.setId(focusTimingLockBean.getRepeatId());
                                        reqDto.setFocusType(4);
                                        reqDto.setTitle(focusTimingLockBean.getTitle());
                                        FocusMultiBean.RepeatConfigDTO dto = new FocusMultiBean.RepeatConfigDTO();
                                        dto.setLockType("timing");
                                        dto.setWeekRule(focusTimingLockBean.getWeekRule());
                                        dto.setStartTime(focusTimingLockBean.getStartTime());
                                        dto.setEndTime(focusTimingLockBean.getEndTime());
                                        dto.setOpened(false);
                                        reqDto.setRepeatConfig(dto);
                                        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).updMultiFocus(reqDto)
                                                .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {
                                                    @Override
                                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                                    }

                                                    @Override
                                                    public void onNext(BaseResult<FocusMultiBean> result) {
                                                        // The local config changes only after the server
                                                        // accepts the update. An error is ignored and leaves
                                                        // the entry stored.
                                                        list.remove(focusTimingLockBean);
                                                        UserInfoPref.getInstance().putFocusTimingLockConfig(list);
                                                        EventBus.getDefault().post("EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE");
                                                    }


                                                });
                                    }
                                }
                            }
                        }
                    }
                });
            }
            // Upload happens for every finish that carries a record, whether it ended early or
            // not.
            if (bundle.getSerializable("FOUCES_FINISH_DATA") instanceof FoucesFinish) {
                FoucesFinish foucesFinish = (FoucesFinish) bundle.getSerializable("FOUCES_FINISH_DATA");
                // Times are reformatted once here. The retry path in showUpdateErrorDialog reuses
                // this already formatted object, so the conversion never runs twice on the same
                // record.
                foucesFinish.setStartTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getStartTime())));
                foucesFinish.setEndTime(DateUtils.transformDate2YYYYMMddHHmm(new DateTime(foucesFinish.getEndTime())));
                sendStatic(foucesFinish);
            }
            // The finish notice runs even when the bundle held no FoucesFinish record.
            FoucesFinishOneActivity.foucesFnishNotice();
        }
    }

    /**
     * Clears the clock cache and uploads the record, whose startTime and endTime the caller has
     * already formatted through transformDate2YYYYMMddHHmm. The retry path passes this same object again.
     */
    private void sendStatic(final FoucesFinish foucesFinish) {
        // The cache is cleared before the request, so a failed upload does not bring the cached
        // clock data back.
        FoucesClockCacheUtil.clearCache();

        NetObservable<BaseResult<FoucesFinish>> nObservable;
        // A non-zero repeatId sends the typed record to the repeat endpoint. Zero sends a
        // Gson-built JSON body to focusAdd. The application context keeps the request independent
        // of this fragment's context.
        if (foucesFinish.getRepeatId() != 0) {
            nObservable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).addMultiFocusRecord(foucesFinish);
        } else {
            nObservable = HttpUtils.createRetrofit(BaseApplication.getInstance().getApplicationContext(), FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(foucesFinish));
        }
        nObservable.subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showUpdateErrorDialog(foucesFinish);
            }

            @Override
            public void onNext(BaseResult<FoucesFinish> baseResult) {
                // The widget refresh is posted before the isAlive check, so it fires even after
                // the fragment is gone. Only the finish screen is skipped then. That screen
                // receives the server's returned record, not the local one.
                if (baseResult.isSuccessful()) {
                    FoucesFinish static_data = baseResult.getData();
                    Bundle finishBundle = new Bundle();
                    finishBundle.putSerializable("FOUCES_FINISH_DATA", static_data);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FOUCES_WIDGET");
                    if (!isAlive()) {
                        return;
                    }
                    Intent intent = new Intent(context, FoucesFinishNewActivity.class);
                    intent.putExtras(finishBundle);
                    startActivity(intent);
                } else {
                    // An unsuccessful result shows the same retry dialog as a network error.
                    showUpdateErrorDialog(foucesFinish);
                }
            }
        });
    }


    /**
     * Shows nothing when the fragment is no longer alive, so the record is silently dropped in
     * that case.
     */
    private void showUpdateErrorDialog(final FoucesFinish foucesFinish) {
        if (!isAlive()) {
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.show();
        commonDialog.setTitle(getResources().getString(R.string.focus_matterFinishedFocus_networkError_hint_1));
        commonDialog.setContent(getResources().getString(R.string.focus_neteork_err_content));
        commonDialog.setLeftTextColor(Color.parseColor("#CC3C3C43"));
        commonDialog.setLeftTitle(getResources().getString(R.string.focus_matterFinishedFocus_leave));
        commonDialog.setRightTextColor(Color.parseColor("#FF2899FB"));
        commonDialog.setRightTitle(getResources().getString(R.string.focus_matterFinishedFocus_uploadAgain));
        // Leaving only dismisses the dialog, so the record is not uploaded and the cache has
        // already been cleared.
        commonDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });

        commonDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying repeats sendStatic with the same object, so a further failure opens a
                // new dialog for the same record.
                sendStatic(foucesFinish);
                commonDialog.dismiss();
            }
        });
    }


    /**
     * Forwards the bundle to the visible page, which must implement AppletsFragmentInterface.
     * Nothing happens before setUpView has created the adapter.
     */
    @Override
    public void refreshBundleData(Bundle bundle) {
        if (adapter != null) {
            ((AppletsFragmentInterface) adapter.getItem(vpFocus.getCurrentItem())).refreshBundleData(bundle);
        }
    }
}
