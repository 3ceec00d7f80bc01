/*
 * Carries out the bill main screen's requests: loading a month of bills, adding, updating and
 * deleting single bills, saving a month's budget, and reading the locally stored input history.
 * Every network call builds the API through HttpUtils.createRetrofit and posts a JSON body from
 * GsonUtils. Each call shows loading first, hides it in both onNext and onError, then reports
 * success through the matching IBillMainView callback. Errors reaching onError are toasted and
 * logged, while an unsuccessful result only hides the loading. Each network callback re-checks
 * getView() for null before touching the view.
 */
package com.calvovo.module_accounting.main;

import android.text.TextUtils;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillBean;
import com.calvovo.module_accounting.model.BillListBean;
import com.calvovo.module_accounting.model.BillMonthlyBean;
import com.calvovo.module_accounting.model.InputHistoryBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class BillMainPresenter extends BasePresenter<BillMainContract.IBillMainView> implements BillMainContract.IBillMainPresenter {

    public BillMainPresenter(BillMainContract.IBillMainView mView) {
        super(mView);
    }

    //    根据月份加载新的账单数据
    @Override
    public void loadBillDatasByMonth(String yearMonth) {
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, Object> requestParams = new HashMap<>();
        // yearMonth needs at least six characters: 0–3 are the year and 4–5 the month, both sent
        // as integers, so a month of "07" goes out as 7.
        requestParams.put("month", Integer.valueOf(yearMonth.substring(4, 6)));
        requestParams.put("year", Integer.valueOf(yearMonth.substring(0, 4)));
        AccountAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        service.searchBookKeepingBillByMonth(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult<BillListBean>>() {
                    @Override
                    public void onNext(BaseResult<BillListBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData()!=null) {
                                // Flattens the per-day groups of the month into one list for the
                                // view.
                                List<BillMonthlyBean.BillDailyBean> tempList = new ArrayList<>();
                                BillListBean listData = baseResult.getData();
                                if (listData.getList() != null && listData.getList().size() > 0) {
                                    for (BillMonthlyBean itemMonthly : listData.getList()) {
                                        if (itemMonthly.getDaylist() != null && itemMonthly.getDaylist().size() > 0) {
                                            for (BillMonthlyBean.BillDailyBean itemDaily : itemMonthly.getDaylist()) {
                                                // Each daily entry is stamped with its group's day,
                                                // income and expend, so a flat row still carries its
                                                // day's totals. Groups with a null or empty daylist
                                                // add nothing.
                                                itemDaily.setDay(itemMonthly.getDay());
                                                itemDaily.setIncome(itemMonthly.getIncome());
                                                itemDaily.setExpend(itemMonthly.getExpend());
                                                tempList.add(itemDaily);
                                            }
                                        }
                                    }
                                }
                                if (getView() != null) {
                                    // The view gets both the raw month result and the flat list.
                                    // When the data is null, neither is delivered.
                                    getView().onLoadBillDatasByMonthSuccess(baseResult.getData(),tempList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                        LogUtil.Log.e(TAG, responeThrowable.getMessage());
                    }
                });
    }

    //    添加新的账单数据
    @Override
    public void loadPutBillData(BillMonthlyBean.BillDailyBean item) {
        if (getView() != null) {
            getView().showLoading();
        }
        // useTime is parsed as a long millisecond value into a Joda DateTime.
        // DateUtils.transformDate2YYYYMMddHHmm then turns it into a long that is sent as a string.
        DateTime dateTime = new DateTime(StringUtils.parseLong(item.getUseTime()));
        long useTime = DateUtils.transformDate2YYYYMMddHHmm(dateTime);
        BillBean requestParams = new BillBean(item.getTitle(),item.getSymbol(),item.getMoney(),String.valueOf(useTime));
        AccountAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        service.addBookKeepingBill(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthlyBean.BillDailyBean>>() {
                    @Override
                    public void onNext(BaseResult<BillMonthlyBean.BillDailyBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData()!=null && getView() != null) {
                                getView().onLoadPutBillDataSuccess(baseResult.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                        LogUtil.Log.e(TAG, responeThrowable.getMessage());
                    }
                });
    }

    @Override
    public void loadUpdateBillData(int index,BillMonthlyBean.BillDailyBean item) {
        if (getView() != null) {
            getView().showLoading();
        }
        // Update sends getUseTime unchanged, along with the id that picks the bill, whereas add
        // converts the time first.
        BillBean requestParams = new BillBean(item.getId(),item.getTitle(),item.getSymbol(),item.getMoney(),item.getUseTime());
        AccountAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        service.updateBookKeepingBill(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthlyBean.BillDailyBean>>() {
                    @Override
                    public void onNext(BaseResult<BillMonthlyBean.BillDailyBean> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (baseResult.isSuccessful()) {
                            if (baseResult.getData()!=null && getView() != null) {
                                // index is passed through untouched, so the view can replace the
                                // row at that position with the returned bean.
                                getView().onLoadUpdateBillDataSuccess(index, baseResult.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                        LogUtil.Log.e(TAG, responeThrowable.getMessage());
                    }
                });
    }

    @Override
    public void loadDeleteBillData(int index,BillMonthlyBean.BillDailyBean item) {
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, Object> requestParams = new HashMap<>();
        // Only the id is sent to identify the bill.
        requestParams.put("id", item.getId());

        AccountAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        service.deleteBookKeepingBill(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (getView() != null  && baseResult.isSuccessful()) {
                            // Delete success reports only the index, since the response carries no
                            // bill.
                            getView().onLoadDeleteBillDataSuccess(index);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                        LogUtil.Log.e(TAG, responeThrowable.getMessage());
                    }
                });
    }

    @Override
    public void loadInputHistoryData() {
        // History is a JSON array string kept in UserInfoPref. When it is empty, nothing is
        // delivered to the view.
        String inputHistoryStr = UserInfoPref.getInstance().getInputHistory();
        if (!TextUtils.isEmpty(inputHistoryStr)) {
            Type type = new TypeToken<List<InputHistoryBean>>(){}.getType();
            List<InputHistoryBean> historyList = GsonUtils.getInstance().getGson().fromJson(inputHistoryStr,type);
            if (historyList != null && historyList.size() > 0) {
                // Sorts newest first: compare returns -1 when o1's createtime is larger, so
                // createtimes 5 and 9 end up ordered 9, 5.
                Collections.sort(historyList, new Comparator<InputHistoryBean>() {
                    @Override
                    public int compare(InputHistoryBean o1, InputHistoryBean o2) {
                        return o1.getCreatetime() > o2.getCreatetime() ? -1 : (o1.getCreatetime() < o2.getCreatetime() ? 1 : 0);
                    }
                });
            }
            // The parsed list goes to the view even when Gson yields null or an empty list.
            getView().onLoadInputHistoryData(historyList);
        }
    }

    @Override
    public void loadEditMonthBudget(String yearMonth, String budget) {
        if (getView() != null) {
            getView().showLoading();
        }
        Map<String, Object> requestParams = new HashMap<>();
        // Unlike loadBillDatasByMonth, year and month go out as strings, so a month of "07" stays
        // "07". The budget is sent as given.
        requestParams.put("money", budget);
        requestParams.put("month", yearMonth.substring(4,6));
        requestParams.put("year", yearMonth.substring(0,4));
        AccountAPIService.API service = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        service.setBudgetByMonth(GsonUtils.createJsonRequestBody(requestParams))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (getView() != null  && baseResult.isSuccessful()) {
                            getView().onLoadEditMonthBudgetSuccess();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ToastUtils.show(responeThrowable.getMessage());
                        LogUtil.Log.e(TAG, responeThrowable.getMessage());
                    }
                });
    }

}
