/*
 * Declares the accounting module's HTTP endpoints as a Retrofit interface and binds them to a host
 * through a BaseAPIService subclass. The outer class only answers two questions for its base
 * class: which host to contact, and which interface type describes the calls. The nested API
 * interface has one method per server route. Each method is a POST whose path, headers, request
 * body and expected payload type all come from its annotations and signature. Every call returns a
 * NetObservable over a BaseResult envelope, and the envelope's type argument names the model that
 * the response payload is read into.
 */
package com.calvovo.module_accounting.api;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailListBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanOneDetailListBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillRepayReceiveDetailBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_accounting.model.BillAccountBookList;
import com.calvovo.module_accounting.model.BillAccountBookSysList;
import com.calvovo.module_accounting.model.BillCircleBean;
import com.calvovo.module_accounting.model.BillConfig;
import com.calvovo.module_accounting.model.BillListBean;
import com.calvovo.module_accounting.model.BillMonthlyBean;
import com.calvovo.module_accounting.model.BillQueryIntentBean;
import com.calvovo.module_accounting.model.BillRecycleBinList;
import com.calvovo.module_accounting.model.BillReportDetail;
import com.calvovo.module_accounting.model.BillStaticsBean;
import com.calvovo.module_accounting.model.BillStatisticsBillBean;
import com.calvovo.module_accounting.model.BillStatisticsDetailBean;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.model.WalletDetailBean;
import com.calvovo.module_accounting.model.req.BillBatchRealDeleteReq;
import com.calvovo.module_accounting.model.req.BillBatchRestoreReq;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The type argument and the class returned by getAPI must name the same interface, or the generic
 * view of the service and the runtime class handed to the base class disagree.
 */
public class AccountAPIService extends BaseAPIService<AccountAPIService.API> {

    /**
     * Supplies the host for every route below. Each path starts with "/", so under Retrofit's URL
     * rules it resolves against the root of the host and replaces any path segment the base URL
     * carries.
     */
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    /**
     * Returns the interface as a Class object. Retrofit can only build proxies for interface
     * types, and API is one.
     */
    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {

        /**
         * Interface fields are implicitly public static final. This one is a compile-time
         * constant, so code that reads it gets the value copied in at compile time and must be
         * recompiled if the value changes.
         */
        String baseUrl = "";

        /**
         * This is not a constant expression, so the native helper runs once, when the API
         * interface is first initialized through a read of this field, and the result is kept from
         * then on. If getHttpPort throws at that point, the read fails with an initialization
         * error.
         */
        int port = CXXOperateHelper.getHttpPort();

        /**
         * The versioned segments (v1, v2, v3) are separate server routes from unversioned ones.
         * The payload is the same BillAccountBookBean that detail and update return, so a created
         * book can be handled like a fetched one.
         */
        @POST("/base/bill/v2/account_book_add")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillAccountBookBean>> accountBookAdd(@Body RequestBody requestBody);

        /**
         * A raw BaseResult leaves the payload untyped: callers can inspect the envelope but get no
         * model back. Most mutating routes below are declared this way.
         */
        @POST("/base/bill/account_book_delete_all")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> accountBookDeleteAll(@Body RequestBody requestBody);

        /**
         * The delete_all and delete_remove routes (here and for wallets at 329 and 333) are
         * distinct paths that take the same kind of body. Only the route chosen and the body
         * fields the caller builds tell them apart on the client side.
         */
        @POST("/base/bill/account_book_delete_remove")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> accountBookDeleteRemove(@Body RequestBody requestBody);

        @POST("/base/bill/account_book_detail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillAccountBookBean>> accountBookDetail(@Body RequestBody requestBody);

        /**
         * Lists books through the v3 route into BillAccountBookList, a separate model from the
         * single-book bean used by add, detail and update.
         */
        @POST("/base/bill/v3/account_book_list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillAccountBookList>> accountBookListV3(@Body RequestBody requestBody);

        @POST("/base/bill/v2/account_book_sys_list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillAccountBookSysList>> accountBookSysList();

        @POST("/base/bill/account_book_update")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillAccountBookBean>> accountBookUpdate(@Body RequestBody requestBody);

        @POST("/base/bill/v2/accountTypeDeleteAll")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> accountTypeDeleteAll(@Body RequestBody requestBody);

        /**
         * The delete-all and delete-move routes for account types sit under v2 and use camel-case
         * paths, unlike the book routes above.
         */
        @POST("/base/bill/v2/accountTypeDeleteMove")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> accountTypeDeleteMove(@Body RequestBody requestBody);

        /**
         * Both this route and account_type_list_all at 133 return BillTypeList, so callers read
         * either result through the same model.
         */
        @POST("/base/bill/getAccountTypeList")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillTypeList>> accountTypeList(@Body RequestBody requestBody);

        /**
         * The payload is a raw Map: its keys and values have no static types, and callers must
         * cast whatever they read out of it. checkBillExist at 185 works the same way.
         */
        @POST("/base/bill/addBillByIntent")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map>> addBillByIntent(@Body RequestBody requestBody);

        /**
         * 添加分类
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/accountTypeAdd")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> addBillClassify(@Body RequestBody requestBody);

        /**
         * 添加记账
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/add_bookkeeping_bill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthlyBean.BillDailyBean>> addBookKeepingBill(@Body RequestBody requestBody);

        /**
         * Uses the same path as addBookKeepingBill above; only the declared payload differs
         * (BillMonthBean instead of BillMonthlyBean.BillDailyBean). The server response is parsed
         * into whichever model the chosen method names, and changing the route affects both
         * methods.
         */
        @POST("/base/bill/add_bookkeeping_bill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthBean>> addBookkeepingBillV2(@Body RequestBody requestBody);

        /**
         * Among the cycle-bill routes, only cycleBillList at 189 returns data. Add, update at 321
         * and delete at 213 return untyped envelopes.
         */
        @POST("/base/bill/addCycleBill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> addCycleBill(@Body RequestBody requestBody);

        @POST("/base/bill/account_type_list_all")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillTypeList>> allAccountTypeList(@Body RequestBody requestBody);

        @POST("/base/bill/v2/batchDeleteBill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchDeleteBill(@Body RequestBody requestBody);

        /**
         * Unlike most methods, this one takes a typed request object. Retrofit must serialize it
         * with a converter registered on its instance, and building this method fails if no
         * registered converter accepts the type.
         */
        @POST("/base/bill/batchRealDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchRealDelete(@Body BillBatchRealDeleteReq requestBody);

        /**
         * Posts to the route that moves bills into or out of the trash, with a BillBatchRestoreReq
         * body that is serialized the same way as the request above.
         */
        @POST("/base/bill/batchMoveInOrOutTrash")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchRestore(@Body BillBatchRestoreReq requestBody);

        @POST("/base/bill/v2/batchUpdateBillWallet")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchUpdateBillWallet(@Body RequestBody requestBody);

        @POST("/base/bill/billStatement")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillStatisticsBillBean>> billStatement(@Body RequestBody requestBody);

        /**
         * Shares BillStatisticsDetailBean with reportDataDetailV2 at 253, so both detail views
         * parse into one model.
         */
        @POST("/base/bill/billStatementDetail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillStatisticsDetailBean>> billStatementDetail(@Body RequestBody requestBody);

        /**
         * Add and update for borrow/lend records return BillBorrowLoanDetailBean. The repayment
         * routes that follow return no typed payload.
         */
        @POST("/base/bill/borrowLendAdd")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillBorrowLoanDetailBean>> borrowLendAdd(@Body RequestBody requestBody);

        @POST("/base/bill/borrowLendDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> borrowLendDelete(@Body RequestBody requestBody);

        @POST("/base/bill/borrowLendRepayAdd")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> borrowLendRepayAdd(@Body RequestBody requestBody);

        @POST("/base/bill/borrowLendRepayDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> borrowLendRepayDelete(@Body RequestBody requestBody);

        @POST("/base/bill/borrowLendRepayUpdate")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> borrowLendRepayUpdate(@Body RequestBody requestBody);

        @POST("/base/bill/borrowLendUpdate")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillBorrowLoanDetailBean>> borrowLendUpdate(@Body RequestBody requestBody);

        @POST("/base/bill/isExistBill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map>> checkBillExist(@Body RequestBody requestBody);

        /**
         * The list arrives wrapped in CommonBeanWarpper inside the envelope, so callers unwrap
         * twice to reach the BillCircleBean elements.
         */
        @POST("/base/bill/cycleBillList")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<BillCircleBean>>>> cycleBillList();

        /**
         * 删除分类信息
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/accountTypeDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> deleteBillClassify(@Body RequestBody requestBody);

        /**
         * 删除记账
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/delete_bookkeeping_bill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> deleteBookKeepingBill(@Body RequestBody requestBody);

        @POST("/base/bill/deleteCycleBill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> deleteCycleBill(@Body RequestBody requestBody);

        /**
         * Fetches one bill as a BillMonthBean. That model is also returned by the V2 add and
         * update methods and by the wallet transfer routes, and it is the element type of keyword
         * search results.
         */
        @POST("/base/bill/getBillDetailById")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthBean>> getBillDetailById(@Body RequestBody requestBody);

        /**
         * A single borrow record's detail uses BillBorrowLoanOneDetailListBean, which is a
         * different model from the list returned at 225.
         */
        @POST("/base/bill/getBorrowDetail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillBorrowLoanOneDetailListBean>> getBorrowDetail(@Body RequestBody requestBody);

        @POST("/base/bill/getBorrowList")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillBorrowLoanDetailListBean>> getBorrowLoanList(@Body RequestBody requestBody);

        /**
         * Reads configuration without a body, into BillConfig. Changes are posted separately
         * through update_config at 317.
         */
        @POST("/base/bill/get_config_info")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillConfig>> getConfigInfo();

        @POST("/base/bill/trashList")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillRecycleBinList>> getRecycleBinList();

        /**
         * Repay/receive detail has its own model, BillRepayReceiveDetailBean, separate from the
         * borrow detail models.
         */
        @POST("/base/bill/getRepayReceiveDetail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillRepayReceiveDetailBean>> getRepayReceiveDetail(@Body RequestBody requestBody);

        @POST("/base/bill/queryIntent")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillQueryIntentBean>> queryIntent(@Body RequestBody requestBody);

        /**
         * The summary report comes from the v2 route into BillStaticsBean.
         */
        @POST("/base/bill/v2/report_data")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillStaticsBean>> reportData(@Body RequestBody requestBody);

        /**
         * The unversioned detail route parses into BillReportDetail, while its v2 counterpart at
         * 253 uses BillStatisticsDetailBean. Picking the wrong method gives the wrong model for
         * that route.
         */
        @POST("/base/bill/report_data_detail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillReportDetail>> reportDataDetail(@Body RequestBody requestBody);

        @POST("/base/bill/v2/report_data_detail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillStatisticsDetailBean>> reportDataDetailV2(@Body RequestBody requestBody);

        /**
         * Search results come as a wrapped list of BillMonthBean, the same element model used for
         * single bills.
         */
        @POST("/base/bill/v1/select-by-keyword")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<BillMonthBean>>>> searchBillByKeyword(@Body RequestBody requestBody);

        /**
         * Month queries return BillListBean rather than the wrapped list used by keyword search.
         */
        @POST("/base/bill/search_bookkeeping_bill_by_month")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillListBean>> searchBookKeepingBillByMonth(@Body RequestBody requestBody);

        @POST("/base/bill/set_budget_by_month")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> setBudgetByMonth(@Body RequestBody requestBody);

        /**
         * The sort routes for books, categories and wallets (269, above 283, and 283) return only
         * untyped envelopes.
         */
        @POST("/base/bill/sort_account_book")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> sortAccountBook(@Body RequestBody requestBody);

        /**
         * 保存分类排序
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/sortAccountType")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> sortClassify(@Body RequestBody requestBody);

        @POST("/base/bill/sort_wallet")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> sortWallet(@Body RequestBody requestBody);

        /**
         * 分类编辑
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/accountTypeUpdate")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> updateBillClassifyInfo(@Body RequestBody requestBody);

        /**
         * 编辑记账
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/update_bookkeeping_bill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthlyBean.BillDailyBean>> updateBookKeepingBill(@Body RequestBody requestBody);

        /**
         * 编辑记账
         *
         * @param requestBody
         * @return
         */
        @POST("/base/bill/update_bookkeeping_bill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthBean>> updateBookKeepingBillV2(@Body RequestBody requestBody);

        /**
         * Posts configuration changes; no updated BillConfig is returned, so callers wanting the
         * new state call getConfigInfo again.
         */
        @POST("/base/bill/update_config")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> updateConfig(@Body RequestBody requestBody);

        @POST("/base/bill/updateCycleBill")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> updateCycleBill(@Body RequestBody requestBody);

        /**
         * Deletes a wallet balance log entry and returns an untyped envelope.
         */
        @POST("/base/bill/walletBalanceLogDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> walletBalanceLogDelete(@Body RequestBody requestBody);

        @POST("/base/bill/wallet_delete_all")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> walletDeleteAll(@Body RequestBody requestBody);

        @POST("/base/bill/wallet_delete_remove")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> walletDeleteRemove(@Body RequestBody requestBody);

        /**
         * Wallet detail and the v2 wallet_update at 357 both parse into BillWalletBean.
         */
        @POST("/base/bill/wallet_detail")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillWalletBean>> walletDetail(@Body RequestBody requestBody);

        /**
         * Month-based wallet detail lists use WalletDetailBean, a separate model from the
         * single-wallet bean.
         */
        @POST("/base/bill/v2/walletDetailListByMonth")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<WalletDetailBean>> walletDetailListByMonth(@Body RequestBody requestBody);

        /**
         * A transfer log entry is returned as a BillMonthBean, so a new transfer can be shown with
         * the same model as a bill. Update at 353 does the same, while delete at 349 returns
         * nothing typed.
         */
        @POST("/base/bill/walletTransferLogAdd")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthBean>> walletTransferLogAdd(@Body RequestBody requestBody);

        @POST("/base/bill/walletTransferLogDelete")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> walletTransferLogDelete(@Body RequestBody requestBody);

        @POST("/base/bill/walletTransferLogUpdate")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillMonthBean>> walletTransferLogUpdate(@Body RequestBody requestBody);

        /**
         * Wallet update goes through the v2 route and returns the updated wallet as
         * BillWalletBean.
         */
        @POST("/base/bill/v2/wallet_update")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BillWalletBean>> walletUpdate(@Body RequestBody requestBody);
    }

}
