package com.calvovo.module_main.impl;

public interface ChangeSearchSortImpl {

    //全部
    int ALL = 0;
    //任务
    int RECORD = 1;
    //随笔
    int MEMO = 2;
    //账本
    int Account = 3;
    //日记
    int diary = 4;
    //还贷，卡片
    int repayment = 5;
    //课程
    int course = 6;
    //阅读
    int read = 7;
    int importday = 8;
    //习惯
    int habit = 9;

    //目标
    int targert = 10;

    /**
     * sortType takes one of the constants above, which run 0 through 10 without gaps.
     */
    void changeSort(int sortType, String query);
}
