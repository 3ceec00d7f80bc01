package com.calvovo.module_accounting.model;

/**
 * accountBookName 账本名字
 * income 收入
 * expend 支出
 * surplus 结余
 * date 日期
 * content 分类名称
 */

public class BillQueryIntentBean {

    /**
     * All values are strings; the amounts are not parsed here.
     */
    public String accountBookName;

    public String income;

    public String expend;

    public String surplus;

    public String date;

    public String content;
}
