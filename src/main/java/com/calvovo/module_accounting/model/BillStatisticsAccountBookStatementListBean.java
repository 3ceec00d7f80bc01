package com.calvovo.module_accounting.model;

import java.io.Serializable;

/**
 *accountBookName (string, optional): 账本名字 ,
   expend (number, optional): 支出 ,
   income (number, optional): 收入 ,
   surplus (number, optional): 结余
 */

public class BillStatisticsAccountBookStatementListBean implements Serializable {

    public String accountBookName;

    /**
     * Amounts are doubles and read 0 when a key is missing.
     */
    public double expend;

    public double income;

    public double surplus;
}
