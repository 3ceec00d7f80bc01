/*
 * Declares what a pull-out header or footer must do: report its content height, react to pull
 * distance and release, and hold a State value.
 */
package com.calvovo.lib_qccommon.widget.pullextends;

/**
 * 扩展的头部与底部交互接口
 */
public interface IExtendLayout {


    enum State {
        NONE,
        RESET,
        beyondListHeight,
        startShowList,
        arrivedListHeight
    }

    /**
     * 获取高度内容高度
     */
    int getContentSize();

    /**
     * 下拉或者上拉
     */
    void onPull(int scrollValue);//正在下拉或者上拉列表


    /**
     * 用户松开,拖拽列表
     */
    void onReleaseHeader(int deltaY);

    /**
     * 设置当前的状态
     */
    void setState(State state);



    /**
     * 获取当前的状态
     */
    State getState();
}
