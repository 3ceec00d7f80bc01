package com.calvovo.module_main.bean;

import com.calvovo.module_main.ui.DiarySearchAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The title row of one section of the search results: its title, whether a "more" link and a top
 * line show, and the sort (the search tab) and keyword that "more" opens.
 */
public class HeaderBean implements MultiItemEntity {
    private String title;
    private String keyword;
    private boolean showHeaderLine;
    private boolean showMore;
    private int sort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isShowHeaderLine() {
        return showHeaderLine;
    }

    public void setShowHeaderLine(boolean showHeaderLine) {
        this.showHeaderLine = showHeaderLine;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int getItemType() {
        return DiarySearchAdapter.header;
    }
}
