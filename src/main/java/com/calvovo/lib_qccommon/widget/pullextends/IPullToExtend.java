/*
 * Contract for a container that exposes its header and footer ExtendLayout views and lets callers
 * switch pull-down and pull-up independently.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

public interface IPullToExtend {


    ExtendLayout getHeaderExtendLayout();

    ExtendLayout getFooterExtendLayout();

    /**
     * 获取是否开启下拉刷新功能
     */
    boolean isPullRefreshEnabled();

    /**
     * 获取是否开启上拉加载功能
     */
    boolean isPullLoadEnabled();

    /**
     * 设置是否开启下拉刷新功能
     */
    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    /**
     * 设置是否开启上拉加载功能
     */
    void setPullLoadEnabled(boolean pullLoadEnabled);
}
