/*
 * Presenter for the schedule edit screen. It loads classify types either from a locally built
 * model or from the classify-list API, and it reads a repeat record and its completion percentage
 * through ScheduleHelperUtils. Each result goes to the view through IScheduleEditView. The view
 * callbacks check mView for null, so results that arrive after the view is gone are dropped.
 * Failures of the repeat lookup and of the progress query are ignored.
 */
package com.calvovo.module_schedule.ui.edit.presenter;

import android.content.Context;

import com.calvovo.dros.nativepackage.callback.ProgressCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.base.mvp.IBaseView;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleClassifyCodeDataHelper;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ScheduleEditPresenter extends BasePresenter<ScheduleEditPresenter.IScheduleEditView> {

    public enum JumpType {
        PAGE_AHEADTYPE,
        PAGE_PLAN,
        PAGE_LOCATION,
        PAGE_PICTURE,
        PAGE_FOCUS
    }

    /**
     * Only categoryids[3], which is 3, is read here, as the classify id of the entity built in
     * mockData.
     */
    private static Integer[] categoryids = new Integer[]{
            7, 1, 5, 3, 6, 8, 9, 2, 4
    };
    /**
     * mockData reads importanceIds[3], which gives importance 0.
     */
    private static int[] importanceIds = new int[]{3, 2, 1, 0};

    public ScheduleEditPresenter(IScheduleEditView baseView) {
        super(baseView);
    }

    public DateScheduleEntity getScheduleDetailInfo(String uid) {
        return mockData();
    }

    private DateScheduleEntity mockData() {
        DateScheduleEntity dateScheduleEntity = new DateScheduleEntity(0, 0);
        dateScheduleEntity.setTodoclassifyid(categoryids[3]);
        dateScheduleEntity.setTodotime(DateTime.now().getMillis());
        dateScheduleEntity.setImportance(importanceIds[3]);
        dateScheduleEntity.setTodotype("s");
        dateScheduleEntity.setType(2);
        return dateScheduleEntity;
    }

    public void queryClassifyInfo(Context context) {
        // Loads without posting the sort-update event and passes classify id -1 through to
        // onClassifyTypeLoaded.
        queryClassifyInfo(context, false, -1);
    }

    public void queryClassifyInfo(Context context, boolean postEvent, long classifyid) {
        // The default callback fires before any loading, so the view can show a fallback first.
        // The loaded types follow at once on the local path, or later from the network.
        if (mView != null) {
            mView.onClassifyTypeLoadedDefault();
        }
        if (ScheduleClassifyCodeDataHelper.isClassifyMock()) {
            final ClassifyList classifyList = ScheduleClassifyCodeDataHelper.constructMockClassifyModel();
            if (mView != null) {
                mView.onClassifyTypeLoaded(classifyList, classifyid);
            }
        } else {
            ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
            Map<String, String> params = new HashMap<>();
            // Both version parameters are sent as the string "4" in a JSON request body.
            params.put("classifyVersion", "4");
            params.put("matterClassifyVersion", "4");
            api.classifyList(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    // Errors with codes 1002, 1006 and 1000 only hide the loading state; any other
                    // code also shows its message in a centred toast.
                    if (e.code != 1002
                            && e.code != 1006
                            && e.code != 1000) {
                        ToastUtils.showCenter(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseResult<ClassifyList> classifyListBaseResult) {
                    // A null or unsuccessful result leaves the view untouched, and so does a
                    // detached view.
                    if (classifyListBaseResult != null && classifyListBaseResult.isSuccessful()) {
                        if (mView != null) {
                            mView.onClassifyTypeLoaded(classifyListBaseResult.getData(), classifyid);
                            // The event is posted only after the view has the new types, and only
                            // when postEvent is set and the view is still attached.
                            if (postEvent) {
                                EventBus.getDefault().post("EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE");
                            }
                        }
                    }
                }
            });
        }
    }

    public void queryRepeatInfoByID(long repeatId){
        ScheduleHelperUtils.qureyRepeatEditInfoById(repeatId, new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity repeatEntity) {
                if (mView != null) {
                    mView.onRepeatInfoLoaded(repeatEntity);
                }
            }

            @Override
            public void onFail(String errorInfo) {

            }

        });
    }


    /**
     * The argument order differs from the helper's, which takes the time range first and the
     * repeat id last.
     */
    public void queryRepeatProgress(long repeatId, long startTime, long endTime) {
        ScheduleHelperUtils.queryRepeatProgress(startTime, endTime, repeatId, new ProgressCallBack() {
            @Override
            public void onSuccess(int i, int i1) {
                // A zero second count returns before the division, so the view gets no progress
                // call. Otherwise the first count times 100 is divided in float and truncated: 3
                // and 8 give 37.5, sent as 37.
                if (i1 == 0) {
                    return;
                }
                int percent = (int) ((i * 100f) / i1);
                if (mView != null) {
                    mView.onRepeatProgress(percent);
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }


    /**
     * Callbacks that the presenter drives. Within one queryClassifyInfo call,
     * onClassifyTypeLoadedDefault always comes before onClassifyTypeLoaded.
     */
    public interface IScheduleEditView extends IBaseView {
        void onClassifyTypeLoaded(ClassifyList classifyTypes, long classifyid);

        void onClassifyTypeLoadedDefault();

        void onRepeatInfoLoaded(RepeatEntity repeatEntity);

        void onRepeatProgress(int deadPercent);
    }

}
