package com.calvovo.module_accounting.model;

import java.io.Serializable;
import java.util.List;

/**
 *accountBookStatementList (Array[AccountBookStatementListBean], optional): 账本记账情况统计集合 ,
   statementList (Array[StatementListBean], optional): 流水账集合 ,
   totalExpend (number, optional): 总支出 ,
   totalIncome (number, optional): 总收入 ,
   totalSurplus (number, optional): 总结余
 */

public class BillStatisticsBillBean  implements Serializable {
    /**
     * Either list may be null. The totals read 0 when absent. totalSurplus is taken as given, not
     * computed here.
     */
    public List<BillStatisticsAccountBookStatementListBean> accountBookStatementList;

    public List<BillStatisticsStatementListBean> statementList;

    public double totalExpend;

    public double totalIncome;

    public double totalSurplus;
}
