/*
 * Loads deleted bills from the recycle-bin endpoint, flattens them into day header rows each
 * followed by that day's bill rows, and tracks which rows the user has selected so they can be
 * restored or permanently deleted in one batch request. Results reach the UI only through four
 * LiveData fields, each exposed by an observe method bound to a lifecycle owner. getBillData fills
 * the row list and clears the selection. itemSelect and itemSelectAll build the selection. restore
 * and delete read it and publish a success flag with the server or error message.
 */
package com.calvovo.module_accounting.vm;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillMonthList;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillRecycleBinList;
import com.calvovo.module_accounting.model.BillRecycleBinVO;
import com.calvovo.module_accounting.model.req.BillBatchRealDeleteReq;
import com.calvovo.module_accounting.model.req.BillBatchRestoreReq;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class BillRecycleBinViewModel extends ViewModel {

    /**
     * Holds the latest load outcome. vos is null both on failure and when the recycle bin is
     * empty, so observers must treat null as no rows.
     */
    private MutableLiveData<DataResult> data = new MutableLiveData<>();
    /**
     * Current selection. Null means nothing is selected, and so does the empty list that
     * deselect-all publishes.
     */
    private MutableLiveData<List<BillRecycleBinVO>> selectBillData = new MutableLiveData<>();
    /**
     * Each of these carries the batch call's success flag and message. They are set even when the
     * server answers but reports failure.
     */
    private MutableLiveData<Pair<Boolean, String>> restoreResult = new MutableLiveData<>();
    private MutableLiveData<Pair<Boolean, String>> deleteResult = new MutableLiveData<>();

    public class DataResult {
        public boolean success;
        public String msg;
        public List<BillRecycleBinVO> vos;

        public DataResult(boolean success, String msg, List<BillRecycleBinVO> vos) {
            this.success = success;
            this.msg = msg;
            this.vos = vos;
        }
    }

    public void observeDataResult(LifecycleOwner owner, Observer<DataResult> observer) {
        data.observe(owner, observer);
    }

    public void observeSelectBillData(LifecycleOwner owner, Observer<List<BillRecycleBinVO>> observer) {
        selectBillData.observe(owner, observer);
    }

    public void observeRestoreResult(LifecycleOwner owner, Observer<Pair<Boolean, String>> observer) {
        restoreResult.observe(owner, observer);
    }

    public void observeDeleteResult(LifecycleOwner owner, Observer<Pair<Boolean, String>> observer) {
        deleteResult.observe(owner, observer);
    }

    public void getBillData() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getRecycleBinList()
                .subscribe(new BaseSubscriber<BaseResult<BillRecycleBinList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        data.setValue(new DataResult(false, e.getMessage(), null));
                    }

                    @Override
                    public void onNext(BaseResult<BillRecycleBinList> billRecycleBinListBaseResult) {
                        // A successful response with no data counts as a failure and carries the
                        // server's message.
                        if (!billRecycleBinListBaseResult.isSuccessful() || billRecycleBinListBaseResult.getData() == null) {
                            data.setValue(new DataResult(false, billRecycleBinListBaseResult.getMsg(), null));
                            return;
                        }
                        // The selection is reset after a reload so rows from the old list cannot
                        // be sent to restore or delete.
                        convertList(billRecycleBinListBaseResult.getData());
                        selectBillData.setValue(null);
                    }
                });
    }

    private void convertList(BillRecycleBinList billRecycleBinList) {
        List<BillRecycleBinVO> datas = new ArrayList<>();
        List<BillMonthList> list = billRecycleBinList.getList();
        // An empty or missing list still counts as success and is published with null rows.
        if (list == null || list.size() <= 0) {
            data.setValue(new DataResult(true, "", null));
            return;
        }
        for (BillMonthList billMonthList : list) {
            BillRecycleBinVO billVO = new BillRecycleBinVO();
            // day header row
            billVO.setItemType(1);
            // The day value is parsed as a long before formatting, so a non-numeric day throws
            // NumberFormatException and aborts the whole conversion.
            billVO.setTime(DateUtils.transformYYYYMMdd2Date(Long.parseLong(billMonthList.getDay())).toString("yyyy/MM/dd EE"));
            datas.add(billVO);
            // No scheduler is set, so this Rx chain runs synchronously: by the time subscribe
            // returns, the day's bill rows are appended right after its header.
            Observable.from(billMonthList.getDayList())
                    .map(billBean -> {
                        BillRecycleBinVO childBillVO = new BillRecycleBinVO();
                        childBillVO.setId(billBean.getId());
                        childBillVO.setContent(billBean.getAccountTypeName());
                        childBillVO.setType(billBean.getWalletName());
                        childBillVO.setTips(billBean.getRemark());
                        childBillVO.setSymbol(billBean.getSymbol());
                        // Two fixed decimals without grouping: 5 becomes "5.00", 0.5 becomes
                        // "0.50", 1234.5 becomes "1234.50".
                        childBillVO.setMoney(new DecimalFormat("#0.00").format(billBean.getMoney()));
                        childBillVO.setTime(String.valueOf(billBean.getUseTime()));
                        childBillVO.setTypeColor(billBean.getColor());
                        childBillVO.setTypeIconUrl(billBean.getAccountTypeLogoUrl());
                        // Only records whether images exist; the images themselves are not carried
                        // into the row.
                        childBillVO.setHasImg(billBean.getImgList() != null && billBean.getImgList().size() > 0);
                        return childBillVO;
                    }).toList()
                    .subscribe(billRecycleBinVOS -> {
                        datas.addAll(billRecycleBinVOS);
                    });
            // This runs inside the loop, so observers receive the growing list once per day group,
            // and the last emission holds every row.
            data.setValue(new DataResult(true, "", datas));
            selectBillData.setValue(null);
        }
    }

    /**
     * Mutates the current list in place and republishes the same instance. Selecting the same bill
     * twice adds it twice, and deselecting removes the first entry equal to it.
     */
    public void itemSelect(BillRecycleBinVO bill, boolean select) {
        List<BillRecycleBinVO> value = selectBillData.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        if (select) {
            value.add(bill);
        } else {
            value.remove(bill);
        }
        selectBillData.setValue(value);
    }

    /**
     * Selecting all publishes a copy of the caller's list, not the list itself. Deselecting publishes an empty
     * list rather than null.
     */
    public void itemSelectAll(List<BillRecycleBinVO> datas, boolean select) {

        List<BillRecycleBinVO> value = new ArrayList<>();
        if (select) {
            value = new ArrayList<>(datas);
        }
        selectBillData.setValue(value);
    }

    /**
     * Sends all selected ids in one batch. With no selection it returns without a request or a
     * result, and afterwards the selection is left as it was.
     */
    public void restore() {
        List<BillRecycleBinVO> value = selectBillData.getValue();
        if (value == null || value.size() == 0) {
            return;
        }
        // Ids are gathered into a single list so the request goes out once, not once per bill.
        Observable.from(value)
                .map(vo -> {
                    return vo.getId();
                }).toList()
                .flatMap(strings -> {
                    BillBatchRestoreReq billBatchRestoreReq = new BillBatchRestoreReq(strings);
                    return HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                            .batchRestore(billBatchRestoreReq)
                            .getObservable();
                })
                .subscribe(baseResult -> {
                    restoreResult.setValue(new Pair<>(baseResult.isSuccessful(), baseResult.getMsg()));
                }, throwable -> {
                    // Transport or parsing errors report false with the throwable's message, which
                    // may be null.
                    restoreResult.setValue(new Pair<>(false, throwable.getMessage()));
                });
    }

    /**
     * Follows the same flow as restore, but calls the permanent-delete endpoint and reports into
     * deleteResult.
     */
    public void delete() {
        List<BillRecycleBinVO> value = selectBillData.getValue();
        if (value == null || value.size() == 0) {
            return;
        }
        Observable.from(value)
                .map(vo -> {
                    return vo.getId();
                }).toList()
                .flatMap(strings -> {
                    BillBatchRealDeleteReq billBatchRestoreReq = new BillBatchRealDeleteReq(strings);
                    return HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                            .batchRealDelete(billBatchRestoreReq)
                            .getObservable();
                })
                .subscribe(baseResult -> {
                    deleteResult.setValue(new Pair<>(baseResult.isSuccessful(), baseResult.getMsg()));
                }, throwable -> {
                    deleteResult.setValue(new Pair<>(false, throwable.getMessage()));
                });
    }


}
