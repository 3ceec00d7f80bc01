/*
 * Fetches the reminder lead-time options from the remind-time API and hands the response data to
 * the select-aheadtime view. A loading state is shown while the request runs. The application
 * context is kept for building the Retrofit service.
 */
package com.calvovo.module_schedule.ui.edit.presenter;

import android.content.Context;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.edit.presenter.iviews.SelectAheadtimeContract;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAheadtimePresenter extends BasePresenter<SelectAheadtimeContract.ISelectAheadtimeView>
        implements SelectAheadtimeContract.ISelectAheadtimePresenter {

    private Context mContext;
    public List<Long> timestamp = new ArrayList<Long>();//时间戳
    public boolean isDontRemind = true;//是否是不提醒选项

    public SelectAheadtimePresenter(SelectAheadtimeContract.ISelectAheadtimeView baseView, Context context) {
        super(baseView);
        // Keeping the application context rather than the caller's means the presenter does not
        // hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void loadAheadtimeOptionsFromNet() {
        // Unlike the callbacks, this call does not check mView, so the view must be attached when
        // loading starts.
        mView.showLoading();
        HttpUtils.createRetrofit(mContext, ScheduleAPIService.API.class)
                .getRemindTimeList()
                .subscribe(new BaseSubscriber<BaseResult<AheadTimeBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (mView != null) {
                            mView.hideLoading();
                        }

                        // Codes 1002, 1006 and 1000 end silently; any other code shows its error
                        // message in a toast after the loading state is hidden.
                        if (e.code != 1002
                                && e.code != 1006
                                && e.code != 1000)
                            ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<AheadTimeBean> tagsListBaseResult) {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                        // Data is delivered only when the result reports success and carries
                        // non-null data; the loading state is hidden either way.
                        if (tagsListBaseResult.isSuccessful() && tagsListBaseResult.getData() != null)
                            if (mView != null) {
                                mView.loadAheadtimeOptionsFromNetSuccess(tagsListBaseResult.getData());
                            }
                    }
                });
    }
}
