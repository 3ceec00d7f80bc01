/*
 * Gathers a multi-focus plan's title, focus type and repeat settings into one request body. The
 * same shape serves both add and update, told apart only by whether id is set.
 */
package com.calvovo.module_fouces.bean.req;

import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;


/**
 * Body of adding or updating a multi-focus plan. id is set only for an update.
 */
public class FocusMultiReq {

    /**
     * Boxed, so leaving it unset for an add keeps it null rather than 0.
     */
    private Long id;
    private Integer focusType;
    private String title;
    private FocusMultiBean.RepeatConfigDTO repeatConfig;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getFocusType() {
        return focusType;
    }

    public void setFocusType(Integer focusType) {
        this.focusType = focusType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FocusMultiBean.RepeatConfigDTO getRepeatConfig() {
        return repeatConfig;
    }

    public void setRepeatConfig(FocusMultiBean.RepeatConfigDTO repeatConfig) {
        this.repeatConfig = repeatConfig;
    }
}
