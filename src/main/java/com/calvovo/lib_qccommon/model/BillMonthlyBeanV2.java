/*
 * Carries one month of an account book as read-only data. The class has getters only and no
 * setters or constructor, so every field keeps its Java default (0, 0.0 or null) unless something
 * fills the private fields directly, such as a JSON parser working by reflection.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A month of an account book: the book, the month's totals and budget, and its days.
 */
public class BillMonthlyBeanV2 implements Serializable, NotProGuard {

    private int bookId;
    private String bookName;
    private String bookImageUrl;
    private String bookNameBgColor;
    private String bookNameTextColor;
    /**
     * The totals are doubles that default to 0.0, so a zero cannot tell an empty month from a
     * missing field.
     */
    private double income;
    private double expend;
    private MonthBudget monthBudget;
    /**
     * The list is null, not empty, when it is not filled, so callers must check it before
     * iterating.
     */
    private List<BillMonthList> list;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public String getBookNameBgColor() {
        return bookNameBgColor;
    }

    public String getBookNameTextColor() {
        return bookNameTextColor;
    }

    public double getIncome() {
        return income;
    }

    public double getExpend() {
        return expend;
    }

    public MonthBudget getMonthBudget() {
        return monthBudget;
    }

    public List<BillMonthList> getList() {
        return list;
    }
}
