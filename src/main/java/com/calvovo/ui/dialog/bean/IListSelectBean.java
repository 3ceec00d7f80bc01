package com.calvovo.ui.dialog.bean;

/**
 * Input of the multiple-choice list dialog: the list plus its title, subtitle, confirm text and
 * the most items that may be checked.
 */
public class IListSelectBean<T> extends IListBean<T> {
    private String okText;
    private int selectMaxNum;
    private String title;
    private String subTitle;

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public int getSelectMaxNum() {
        return selectMaxNum;
    }

    public void setSelectMaxNum(int selectMaxNum) {
        this.selectMaxNum = selectMaxNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
