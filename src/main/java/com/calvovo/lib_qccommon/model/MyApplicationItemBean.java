/*
 * Holds one applet or widget entry for a multi-type list adapter. It carries server fields such as
 * id, name, icon, preview images and sort order, plus screen state such as expand, isShow and a
 * preview bitmap. getItemType hands the adapter mType, which starts at 1 and can be changed
 * through either setmType or setType. An entry can hold child entries in two separate lists,
 * subViewList and subWidgetList. clone gives a shallow copy, and a static factory builds a fixed
 * management entry keyed by MANAGEMENT_ID.
 */
package com.calvovo.lib_qccommon.model;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.util.List;

public class MyApplicationItemBean implements Cloneable, MultiItemEntity {
    /**
     * Sentinel applet id given to the entry built by getManagementApplicationItemBean, so callers
     * can spot that entry by comparing appletId. It is public and not final, so any code can
     * reassign it, and entries built before such a change keep the old value.
     */
    public static int MANAGEMENT_ID = -9999;
    private int appletId;
    private String appletName;
    private String appletIcon;
    private boolean toped;//是否是置顶数据
    //是否显示 true显示 false隐藏
    private boolean isShow;
    /**
     * Held as a string; nothing in this class parses or counts it.
     */
    private String unreadCount;
    private String path;
    //小部件是否处于激活状态 true处于激活 false 未激活
    private boolean state;
    //是否已创建时间节点
    private boolean reminded;
    //是否是默认选中
    private boolean defaulted;
    public boolean expand = false;
    /**
     * Layout type returned by getItemType; it stays 1 unless setmType or setType changes it.
     */
    private int mType = 1;
    private int sort;

    private String operate;//操作类型

    private String previewImg;//小部件预览图
    private String appletFastPreviewImgs;//小部件快速预览图
    private String appletSubTitle;//父部件 子标题
    private int code;//子部件 code
    // the preview once it is drawn on screen: no part of the server's JSON
    private transient Bitmap previewBmp;
    /**
     * Child entries in a list kept apart from subWidgetList; setting one leaves the other as it
     * was.
     */
    private List<MyApplicationItemBean> subViewList;
    private boolean cannotUnsubscribe;

    public boolean isToped() {
        return toped;
    }

    public void setToped(boolean toped) {
        this.toped = toped;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public List<MyApplicationItemBean> getSubWidgetList() {
        return subWidgetList;
    }

    public void setSubWidgetList(List<MyApplicationItemBean> subWidgetList) {
        this.subWidgetList = subWidgetList;
    }

    private List<MyApplicationItemBean> subWidgetList;

    public boolean isCannotUnsubscribe() {
        return cannotUnsubscribe;
    }

    public void setCannotUnsubscribe(boolean cannotUnsubscribe) {
        this.cannotUnsubscribe = cannotUnsubscribe;
    }

    public Bitmap getPreviewBmp() {
        return previewBmp;
    }

    public void setPreviewBmp(Bitmap previewBmp) {
        this.previewBmp = previewBmp;
    }

    public String getAppletIcon() {
        return appletIcon;
    }

    public void setAppletIcon(String appletIcon) {
        this.appletIcon = appletIcon;
    }

    public int getAppletId() {
        return appletId;
    }

    public void setAppletId(int appletId) {
        this.appletId = appletId;
    }

    public String getAppletName() {
        return appletName;
    }

    public void setAppletName(String appletName) {
        this.appletName = appletName;
    }

    public String getAppletSubTitle() {
        return appletSubTitle;
    }

    public void setAppletSubTitle(String appletSubTitle) {
        this.appletSubTitle = appletSubTitle;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public String getAppletFastPreviewImgs() {
        return appletFastPreviewImgs;
    }

    public void setAppletFastPreviewImgs(String appletFastPreviewImgs) {
        this.appletFastPreviewImgs = appletFastPreviewImgs;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubViewList(List<MyApplicationItemBean> subViewList) {
        this.subViewList = subViewList;
    }

    public List<MyApplicationItemBean> getSubViewList() {
        return subViewList;
    }

    public boolean isReminded() {
        return reminded;
    }

    public void setReminded(boolean reminded) {
        this.reminded = reminded;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getOperate() {
        return operate;
    }

    /**
     * Copies through Object.clone, so the copy is shallow: it shares the same subViewList,
     * subWidgetList and previewBmp objects with the original, and a change made to a child list
     * through one is seen through the other. The class implements Cloneable, so super.clone does
     * not throw here, and the null return on the catch path is not reached in practice.
     */
    @Override
    public MyApplicationItemBean clone() {
        MyApplicationItemBean data = null;
        try {
            data = (MyApplicationItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Writes the same field as setmType; both set mType, which getItemType returns.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Read by the multi-type adapter to choose this row's layout; an entry that was never given a
     * type returns 1.
     */
    @Override
    public int getItemType() {
        return this.mType;
    }

    /**
     * Only id, icon and name are set, and the name is looked up from a string resource each time
     * this runs. Every other field keeps its default, so the entry has type 1, isShow false, toped
     * false and no children.
     */
    public static MyApplicationItemBean getManagementApplicationItemBean() {
        MyApplicationItemBean myApplicationItemBean = new MyApplicationItemBean();
        myApplicationItemBean.setAppletId(MANAGEMENT_ID);
        myApplicationItemBean.setAppletIcon("app_xcx_icon_manage");
        myApplicationItemBean.setAppletName(StringUtils.getString(R.string.matterSidebar_management));
        return myApplicationItemBean;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
