/*
 * Contract for one item drawn in the weekly table. Its start, end and duration place it on the
 * grid, the repeat fields bound the query range for repeated items, and the display getters supply
 * the background, text and strike-through state. Only two members are writable: the repeat
 * handling choice and an opaque item node, so a holder can attach view state to the data after the
 * data is built.
 */
package com.calvovo.ui.weeklyviewtable.holder;

import java.util.Calendar;
import java.util.List;

/**
 * 数据接口定义
 *
 */
public interface IData {
    /*******************************************************数据显示类*****************************************************/
    WeeklyTableViewDataType getDataType();//显示的类型 task或event

    /**
     * Matches the span between getStartTime and getEndTime in milliseconds, so a one-hour item
     * gives 3600000.
     */
    long duration();//表格中的用于定位数据显示的duration，毫秒时间差

    Calendar getStartTime();//表格中的用于定位数据显示的位置起始时间

    Calendar getEndTime();//表格中的用于定位数据显示的位置结束时间

    String getParentDataId();

    String getFromId();

    String getEventType();

    boolean isDeleteLineEnable();//是不是删除线

    /*******************************************************重复显示类*****************************************************/
    boolean isRepeat();//是否重复

    Calendar getRepeatStartTime();//重复数据的查询开始时间

    Calendar getRepeatEndTime();//重复数据的查询结束时间

    /*******************************************************数据处理上返回类*****************************************************/
    WeeklyTableViewTimeType getTimeType();//time类型是FILL表示数据填充

    int restCrossDayCount();//剩下跨取Item天数的标识

    /**
     * Stored per item, so a value set through setRepeatHandleType is what later reads of the same
     * object return. It takes one of the three RepeatHandleType values declared below.
     */
    RepeatHandleType getRepeatHandleType();
    void setRepeatHandleType(RepeatHandleType repeatHandleType);


    /*******************************************************数据显示类*****************************************************/
    String getBackground();

    String rawType();

    long rawTodoTime();

    Object mRaw();

    /**
     * Takes both items as arguments instead of comparing against this, so the result does not
     * depend on which instance it is called on.
     */
    boolean isEqual(IData o, IData other);


    /*******************************************************构建本地数据得到参数类*****************************************************/
    Object getEntity();       //实体对象
    List<IData> getChildData();//分割后子数据

    Calendar getCreateTime();//创建时间

    String getContextText(); //显示的字体内容

    String getSpecialType();//创建的类型，即立即创建，半天创建，全天创建三者的标识

    /*******************************************************页面展示类*****************************************************/
    void setItemNode(Object itemNode);

    /**
     * Paired with setItemNode. It is typed Object, so callers must cast it to the node type they
     * stored.
     */
    Object getItemNode();

    boolean isFinish();

    long todotime();

    long viewDateTime();

    /*******************************************************重复事件类型*****************************************************/
    enum RepeatHandleType {
        ONLY_NOE_DAY,//仅本日
        ALL_REPEAT,//所有重复
        AFTER_TODAY_REPEAT//包含（今天）之后重复
    }

}
