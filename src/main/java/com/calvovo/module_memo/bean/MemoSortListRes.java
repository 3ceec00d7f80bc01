/*
 * A response bean for the memo folder list. Each SummaryFolderBean pairs a folder's numeric id
 * with its display name, and the outer list keeps whatever order it was filled in.
 */
package com.calvovo.module_memo.bean;

import java.util.List;

/**
 * The user's memo folders in their saved order.
 */
public class MemoSortListRes {
    /**
     * Stays null until set or filled, so callers must handle null as well as an empty list.
     */
    private List<SummaryFolderBean> summaryFolderList;

    public List<SummaryFolderBean> getSummaryFolderList() {
        return summaryFolderList;
    }

    public void setSummaryFolderList(List<SummaryFolderBean> summaryFolderList) {
        this.summaryFolderList = summaryFolderList;
    }

    public static class SummaryFolderBean {
        private long id;
        private String folderName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }
    }
}
