/*
 * Defines the MVP pair for the bill main screen: presenter methods start a load or a change, and
 * the matching view callbacks receive the result.
 */
package com.calvovo.module_accounting.main;

import com.calvovo.library.base.mvp.IBaseView;
import com.calvovo.module_accounting.model.BillListBean;
import com.calvovo.module_accounting.model.BillMonthlyBean;
import com.calvovo.module_accounting.model.InputHistoryBean;

import java.util.List;

public interface BillMainContract {
    /**
     * Callbacks the presenter invokes on success. Position arguments echo the index given to the
     * presenter, so the view can update that row.
     */
    interface IBillMainView extends IBaseView{

        //    根据月份加载新的账单数据
        void onLoadBillDatasByMonthSuccess(BillListBean istObj, List<BillMonthlyBean.BillDailyBean> listObj);
        //    成功删除一条数据
        void onLoadDeleteBillDataSuccess(int position);
        //   编辑当月预算成功
        void onLoadEditMonthBudgetSuccess();
        //    成功添加新的账单数据
        void onLoadPutBillDataSuccess(BillMonthlyBean.BillDailyBean item);
        //    成功更新一条数据
        void onLoadUpdateBillDataSuccess(int position, BillMonthlyBean.BillDailyBean item);
        //    加载历史记录
        void onLoadInputHistoryData(List<InputHistoryBean> istObj);

    }

    /**
     * Each request reports back only through IBillMainView. yearMonth strings carry the year in
     * their first four characters and the month in the next two.
     */
    interface IBillMainPresenter{
        void loadBillDatasByMonth(String month);

        void loadPutBillData(BillMonthlyBean.BillDailyBean item);

        void loadUpdateBillData(int position,BillMonthlyBean.BillDailyBean item);

        void loadDeleteBillData(int position,BillMonthlyBean.BillDailyBean item);

        void loadInputHistoryData();

        void loadEditMonthBudget(String yearMonth, String budget);
    }
}
