/*
 * Shows a bottom sheet of festival groups, lets the user pick festivals, and saves the picked set
 * on the server. Calling show queues the sheet and starts loadFestival. A successful load rebuilds
 * the ids list from every festival already marked selected before the data reaches the pager.
 * Image clicks then add or remove ids to match each festival's selected flag. Confirm sends the
 * whole list through insertOrUpdate. After a successful save and the festival sync callback, it
 * posts refresh and update events and closes the sheet. When the sheet was opened with an
 * AI_DECODE_BEAN argument, it also posts either an AI result or an AI cancel event.
 */
package com.calvovo.module_importantday.ui.add.festival;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvovo.dros.nativepackage.callback.CommonBooleanCallBack;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.FestivalIds;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.itemview.base.IRecycleViewBean;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseUIAPI;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexType;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;
import com.calvovo.ui.pagerandindex.bean.FestivalBean;
import com.calvovo.ui.pagerandindex.bean.FestivalDatas;
import com.calvovo.ui.pagerandindex.index.festivalpagerindex.ZoomablePagerIndexApi;
import com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager.FestivalItemViewPagerListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FestivalStrokesFragment extends BaseBottomSheetFragment {
    ViewPagerAndIndexFactory vpif;
    ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    ZoomablePagerIndexApi api;
    FoucesPauseUIAPI<IRecycleViewBean> foucesFinishUIAPI;
    private TextView close_iv;
    private TextView confirm;
    /**
     * Festival ids, as strings, that are currently picked: rebuilt on each load, changed by image
     * clicks, and sent in full by confirm.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        viewPagerAndIndexParentView = vpif.obtain(ViewPagerAndIndexType.FESTIVAL_VIEW_PAGER_AND_INDEX);
        api = (ZoomablePagerIndexApi) viewPagerAndIndexParentView.getPagerIndexApi();
        // The decode bean is optional; when it is present, insertOrUpdate posts an AI result or an
        // AI cancel event after saving.
        if(getArguments() != null && getArguments().containsKey("AI_DECODE_BEAN")){
            mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
        }
    }

    @Override
    protected void setListenner() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This reads viewPagerAndIndexParentView, so setListenner must run after setUpData.
        viewPagerAndIndexParentView.setViewPagerListener(new FestivalItemViewPagerListener() {
            @Override
            public void onItemImageClick(FestivalBean festivalBean, View view, int parentIndex, int pagerIndex, int pagerItemIndex) {
                // Items with itemType 3 never change ids.
                if(festivalBean.itemType == 3) {
                    return;
                }
                // The bean's selected flag decides the change: selected adds the id once, and not
                // selected removes it. Tapping festival 12 on and then off leaves 12 out of ids.
                if (festivalBean.isSelected()) {
                    if (!ids.contains(String.valueOf(festivalBean.getFestivalId()))) {
                        ids.add(String.valueOf(festivalBean.getFestivalId()));
                    }
                }else {
                    if (ids.contains(String.valueOf(festivalBean.getFestivalId()))) {
                        ids.remove(String.valueOf(festivalBean.getFestivalId()));
                    }
                }
            }

            // Text taps change nothing.
            @Override
            public void onItemTextClick(FestivalBean festivalBean, View view, int parentIndex, int pagerIndex, int pagerItemIndex) {

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live ids list is passed with no removals; an empty list is still sent, as an
                // empty festivalIdSet.
                insertOrUpdate(getLifecycleActivity(), ids, null);
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Loading starts after super.show has queued the sheet, so the pager exists by the time
        // onLoadFestivalDataSuccess runs.
        super.show(manager, tag);
        loadFestival();
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_festival_strokes;
    }

    @Override
    protected void setUpView(View view) {
        vpif = view.findViewById(R.id.vpif);
        close_iv = view.findViewById(R.id.close_iv);
        confirm = view.findViewById(R.id.confirm);
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));
    }

    /**
     * An unsuccessful load hides the dialog and does nothing else: no message appears and ids stay
     * as they were.
     */
    private void loadFestival() {
        showLoadingDialog();
        HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class)
                .getFestivalDatas()
                .subscribe(new BaseSubscriber<BaseResult<FestivalDatas>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FestivalDatas> importantDayListBaseResult) {
                        hideLoadingDialog();
                        if (importantDayListBaseResult.isSuccessful()) {
                            onLoadFestivalDataSuccess(importantDayListBaseResult.getData());
                        }
                    }
                });
    }

    /**
     * Copies ids into a new list and appends removeids when they are given, so the caller's lists
     * are not changed. With ids [1, 2] and removeids [3], festivalIdSet is [1, 2, 3]; adds and
     * removals share that one field.
     */
    public void insertOrUpdate(Context context, List<String> ids, List<String> removeids) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        List<String> ids2 = new ArrayList<>();
        ids2.addAll(ids);
        if (removeids != null) {
            ids2.addAll(removeids);
        }
        params.put("festivalIdSet", ids2);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .insertOrUpdate(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<FestivalIds>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(final BaseResult<FestivalIds> importantDayListBaseResult) {
                        hideLoadingDialog();
                        if (importantDayListBaseResult.isSuccessful()) {
                            // The events and the dismiss run only inside the sync callback, and
                            // they run whether success is true or false.
                            SyncHelperUtils.syncFestival(new CommonBooleanCallBack() {
                                @Override
                                public void callBack(boolean success) {
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FESTIVAL_WIDGET");
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FESTIVAL_ADD_MORE");
                                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                                    eventActionBean.setAction_data("KEY_IMPORTANT_DAY_TYPE","5");
                                    EventBus.getDefault().post(eventActionBean);

                                    // The festival update event carries the returned id list under
                                    // key id, and is posted only when that list is non-empty.
                                    FestivalIds festivalIds = importantDayListBaseResult.getData();
                                    if (festivalIds != null && festivalIds.getIds() != null && festivalIds.getIds().size() > 0) {
                                        EventActionBean eventActionBean2 = new EventActionBean("EVENT_KEY_IMPORTANT_FESTIVAL_UPDATE");
                                        eventActionBean2.setAction_data("id", festivalIds.getIds());
                                        eventActionBean2.setAction_data("schedule_id","5");
                                        EventBus.getDefault().post(eventActionBean2);
                                    }
                                    // Dismiss comes before the AI events, which still use
                                    // mDecodeAppletBean and the response held by this callback.
                                    dismiss();
                                    if(mDecodeAppletBean != null){
                                        // With non-empty rows, the last row's detail is turned
                                        // into JSON with Gson and read back as an
                                        // ImportantDayFestivalBean; with three rows, index 2 is
                                        // used. With no rows, a cancel event carries the decode
                                        // bean instead.
                                        if(festivalIds != null && festivalIds.getRows() != null && festivalIds.getRows().size() > 0) {
                                            EventActionBean eventActionBean1 = new EventActionBean("event_key_ai_event_data_bean");
                                            ImportantDayBean importantDayBean = importantDayListBaseResult.getData().getRows().get(importantDayListBaseResult.getData().getRows().size() - 1);
                                            eventActionBean1.setAction_data("event_key_ai_event_data_bean", GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(importantDayBean.detail), ImportantDayFestivalBean.class));
                                            eventActionBean1.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                                            EventBus.getDefault().post(eventActionBean1);
                                        }else{
                                            EventActionBean eventActionBean2 = new EventActionBean("event_key_ai_cancel");
                                            eventActionBean2.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                                            EventBus.getDefault().post(eventActionBean2);
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtils.show(importantDayListBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Set from the arguments in setUpData; it stays null when the sheet is opened without
     * AI_DECODE_BEAN.
     */
    private BaseDecodeResult.DecodeAppletBean  mDecodeAppletBean;

    /**
     * Clears ids first, so a reload replaces earlier picks instead of adding to them. The four
     * groups then fill ids before the data goes to the pager.
     */
    public void onLoadFestivalDataSuccess(FestivalDatas festivalDatas) {
        ids.clear();
        initSelectedIds(festivalDatas.getChinaFestival());
        initSelectedIds(festivalDatas.getInternationalFestival());
        initSelectedIds(festivalDatas.getReligionFestival());
        initSelectedIds(festivalDatas.getOnlineFestival());
        viewPagerAndIndexParentView.setViewPagerData(festivalDatas);
    }

    /**
     * A null map or null list is skipped, and map keys are ignored. The contains check keeps a
     * festival marked selected in two groups in ids only once.
     */
    private void initSelectedIds(Map<String, List<FestivalBean>> map) {
        if (map != null) {
            Set<Map.Entry<String, List<FestivalBean>>> entries = map.entrySet();
            for (Map.Entry<String, List<FestivalBean>> entry : entries) {
                List<FestivalBean> festivalBeans = entry.getValue();
                if (festivalBeans != null) {
                    for (FestivalBean festivalBean : festivalBeans) {
                        if (festivalBean.isSelected() && !ids.contains(String.valueOf(festivalBean.getFestivalId()))) {
                            ids.add(String.valueOf(festivalBean.getFestivalId()));
                        }
                    }
                }
            }

        }
    }
}
