package com.calvovo.module_memo.bean;

import com.calvovo.lib_qccommon.model.daily.RecordBean;

import java.util.List;

/**
 * One page of memos (a folder's page, or the memo part of the global search). errorMsg is set
 * instead of rows when the server could not list them.
 */
public class MemoListRes {
    private List<RecordBean> rows;
    private int total;
    private int pageNumber;
    private int pageSize;
    private int totalPages;
    private String errorMsg;

    public List<RecordBean> getRows() {
        return rows;
    }

    public void setRows(List<RecordBean> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
