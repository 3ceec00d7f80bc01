/*
 * Runs countdown schedule queries and deletions through ScheduleHelperUtils or an entity's own
 * operate object, then reports to the view. Loads always answer the view: a failure is turned into
 * an empty list. Deletes show loading first and hide it in both the success and failure callbacks.
 * Every view call is guarded against a null mView, so a result that arrives when mView is null is
 * dropped.
 */
package com.calvovo.module_year.presenter;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.OperateJsonCallBackFailToast;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.ArrayList;

public class CountdownPresenter extends BasePresenter<CountdownContract.ICountdownView>
        implements CountdownContract.ICountdownPresenter {

    public CountdownPresenter(CountdownContract.ICountdownView view) {
        super(view);
    }

    @Override
    public void loadCountdownDay(long startDate, long endDate) {
        // No token check here, unlike loadNextOrPreYear; the query runs whatever the login state.
        ScheduleHelperUtils.querySchedule4StartDate4Year(startDate, endDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> list) {
                // Callbacks can arrive when mView is null; in that case the result is dropped.
                if (mView != null) {
                    mView.loadCountdownSuccess(list);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                //本地获取数据为空直接赋值空
                if (mView != null) {
                    // A failure reaches the view as a success with an empty list, so the view
                    // handles both cases through one method.
                    mView.loadCountdownSuccess(new ArrayList<ScheduleEntity>());
                }
            }
        });
    }

    @Override
    public void loadNextOrPreYear(long startDate, long endDate, final boolean isNext) {
        // With no stored token (null or empty), the query is skipped and an empty list is returned
        // at once, still tagged with isNext.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            if (mView != null) {
                mView.loadNextOrPreYearSuccess(new ArrayList<ScheduleEntity>(), isNext);
            }
            return;
        }
        // isNext is final so the anonymous callback can read it.
        ScheduleHelperUtils.querySchedule4StartDate4Year(startDate, endDate, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> list) {
                if (mView != null) {
                    mView.loadNextOrPreYearSuccess(list, isNext);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                //本地获取数据为空直接赋值空
                if (mView != null) {
                    mView.loadNextOrPreYearSuccess(new ArrayList<ScheduleEntity>(), isNext);
                }
            }
        });
    }

    @Override
    public void deleteScheduleOnDay(final int position, ScheduleEntity entity) {
        if (mView != null) {
            // Each delete shows loading first; every branch below calls hideLoading before
            // anything else.
            mView.showLoading();
        }
        // The entity is handed to the helper here, while deleteSchedule below asks the entity's
        // own operate object to delete itself.
        ScheduleHelperUtils.deleteSchedule(entity, new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.deleteScheduleSuccess(position);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mView != null) {
                    mView.hideLoading();
                }
                // Runs after hideLoading, so the base callback's failure handling follows the
                // loading indicator being dismissed.
                super.onFail(errorMsg);
            }
        });
    }

    @Override
    public void deleteAllRepeatSchedule(final int position, String id) {
        if (mView != null) {
            mView.showLoading();
        }
        // id must be a decimal long string: Long.parseLong throws NumberFormatException for null
        // or non-numeric text, and here that would happen after showLoading has run.
        ScheduleHelperUtils.deleteAllSchedule(Long.parseLong(id), new OperateJsonCallBackFailToast() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.hideLoading();
                    // All three delete methods report success through deleteScheduleSuccess with
                    // the caller's position.
                    mView.deleteScheduleSuccess(position);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mView != null) {
                    mView.hideLoading();
                }
                super.onFail(errorMsg);
            }
        });
    }

    @Override
    public void deleteSchedule(final int position, ScheduleEntity entity) {
        if (mView != null) {
            mView.showLoading();
        }
        // Requires a non-null entity whose getOperate() returns an operate object, since the call
        // is made on that object directly.
        entity.getOperate().deleteSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity result) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.deleteScheduleSuccess(position);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                if (mView != null) {
                    mView.hideLoading();
                }
                // Same order as the other deletes: hide loading first, then hand the message to
                // the base callback.
                super.onFail(errorMsg);
            }
        });
    }
}
