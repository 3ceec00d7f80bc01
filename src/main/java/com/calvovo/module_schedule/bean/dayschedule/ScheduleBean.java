/*
 * Holds one schedule or to-do entry as a mutable bean, together with the string codes its fields
 * take, and feeds list adapters that group entries under parents. The field parenttype drives
 * several derived answers: itemType(), isParent(), isChild() and the first branch of
 * getCurRepeatStatus(), while repeattype and isautotime decide the rest of that status. The field
 * recycleItemType is returned both as the adapter item type and as the expand level, and mSubItems
 * with mExpandable hold the expandable child rows that the sub-item helpers edit in place.
 * equals(ScheduleBean) compares a fixed set of content fields, separate from Java's identity-based
 * equals(Object) that list lookups use.
 */
package com.calvovo.module_schedule.bean.dayschedule;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.practicalrecyclerview.ItemType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cloneable backs clone(); MultiItemEntity and IExpandable let the adapter library read
 * getItemType(), getLevel(), isExpanded() and getSubItems(), and ItemType adds a second type
 * number through itemType(), which is computed differently from getItemType().
 */
public class ScheduleBean implements ItemType, Serializable, Cloneable , MultiItemEntity, IExpandable<ScheduleBean>, NotProGuard {

    /***新增***/
    public static final String STATUS_ADD = "add";
    /***节假日***/
    public static final String SPECIAL_SYSTEM = "100";
    /***账单***/
    public static final String SPECIAL_BILL = "7";
    public static final String BIG_AUNT = "8";
    /***正常日程***/
    public static final String SPECIAL_DEFALUE = "0";
    /***上班***/
    public static final String SPECIAL_ALARM_UP = "3";
    /***下班***/
    public static final String SPECIAL_ALARM_DOWN = "4";
    public static final String SPECIAL_CREDIT = "5";
    /***休息日***/
    public static final String SPECIAL_REST = "6";
    /***生日***/
    public static final String SPECIAL_BIRTHDAY = "1";

    /***节日***/
    public static final String SPECIAL_FESTIVAL = "2";
    /***编辑**/
    public static final String STATUS_UPDATE = "update";
    /***还原删除的重复 一次***/
    public static final String STATUS_RESET = "reset";
    /***删除（一次）**/
    public static final String STATUS_DELETE = "delete";
    /***永久删除**/
    public static final String STATUS_FOREVERDELETE = "foreverdelete";
    /**
     * Check and uncheck status codes sit alongside the add, update, reset and delete status
     * strings above.
     */
    public static final String STATUS_CHECK = "check";
    public static final String STATUS_UNCHECK = "uncheck";
    /***父任务类型**/
    public static final String TYPE_PARENT = "parent";
    /***修改、添加类型***/
    public static final String TYPE_ADDUPDATE = "addupdate";
    /***删除类型***/
    public static final String TYPE_DELETE = "delete";

    /**
     * 重复类型：
     * 0：无重复，tk：待办 , p0:父类 , p1:子类 ,d: 每天 , w: 每周 , m: 每月, y:每年, sp:固定某些天
     */
    public static final String REPEAT_STATUS_0 = "0";
    /**
     * Returned by getCurRepeatStatus() for an entry that does not repeat, has no parent type, and
     * whose isautotime is "1".
     */
    public static final String REPEAT_STATUS_TK = "tk";
    /**
     * Returned by getCurRepeatStatus() whenever parenttype is "0", before repeattype is even
     * looked at.
     */
    public static final String REPEAT_STATUS_P0 = "p0";
    /**
     * Returned by getCurRepeatStatus() whenever parenttype is "1", taking precedence over any
     * repeat code.
     */
    public static final String REPEAT_STATUS_P1 = "p1";
    public static final String REPEAT_STATUS_D = "d";
    public static final String REPEAT_STATUS_W = "w";
    public static final String REPEAT_STATUS_M = "m";
    public static final String REPEAT_STATUS_Y = "y";
    /**
     * Also the fallback in getCurRepeatStatus() for any repeat code that is not empty, "0", "d",
     * "w", "m" or "y", so an unknown code such as "x" is reported as sp.
     */
    public static final String REPEAT_STATUS_SP = "sp";

    /***每次重复剩余次数***/
    public int repeatCountdown;

    /**
     * 日程ID
     */
    private String id;

    /**
     * 日程标题
     */
    private String title;

    /**
     * 日程时间
     */
    private long todotime;

    /**
     * 完成时间
     */
    private long finishtime;

    /**
     * 结束时间
     */
    private long endtime;

    /**
     * 图标
     */
    private String typeimg;

    /**
     * 用户code
     */
    private int usercode;

    /**
     * 待办状态
     */
    private String usercheck = "0";

    /**
     * 使用状态
     */
    private String usestate;

    /**
     * 状态
     */
    private String state = "1";

    /**
     * 手机类型，0：ios，1，安卓
     */
    private int ostype;
    /**
     * 日程类型0：日程，1：备忘录
     */
    private String type;
    private String keycode;
    /**
     * Public and also exposed through its getter and setter; the getter hands back this same map
     * instance, so edits made through it change this bean.
     */
    public HashMap<String, String> androidKeycode;

    /**
     * 日程标签
     */
    private String tagname;

    /**
     * 日程颜色
     */
    private String color;

    /***
     * 颜色id
     */
    private String colorid = "5";

    /***
     * 经度
     */
    private double lng;

    /**
     * 纬度
     */
    private double lat;
    /***
     * 地址
     */
    private String address;

    /**
     * 省级名
     */
    private String province;
    /**
     * 市名
     */
    private String city;

    /**
     * 区名
     */
    private String area;
    /***
     * 备注
     */
    private String remark;
    /***
     * 重复类型
     */
    private String repeattype = "0";
    /***
     * 重复类型是否结束
     */
    private String isend = "0";
    /***
     * 循环结束日期
     */
    private long endingdate;

    /***
     * 地址字符串
     */
    public String locationStr;

    /**
     * 老版本待办时间（用来备份）
     */
    private long oldtodotime;

    /**
     * 是否需要重新生成
     */
    private String changetype;

    /**
     * 是否是自动时间（0否1是）：默认无时间就是1
     */
    private String isautotime = "1";

    /**
     * 关联类型（九宫格类型）
     */
    private String linkcode;

    /**
     * 关联id
     */
    private String linkid;

    /***
     * 特殊重复备注，用于展示
     */
    private String specremark;

    /***
     * 所属父id
     */
    private String parentid;

    /***
     * 父类型可为空
     */
    private String parenttype;

    /***用于子查父旧任务时间
     */
    private String oldtodotype;

    /***任务叉叉类型
     */
    private String xmarktype;

    /***
     * 本地特殊字段，用于设置任务的分割名称
     */
    private String sorttitle;

    //-------------------------本地重复字段----------------------------
    private List<RepeatActionConfig> adlist;


    /**
     * Maps parenttype to 0 or 1: null, empty or "0" give 0, and any other non-empty value gives 1,
     * so "1" and an unexpected "2" both yield 1.
     */
    @Override
    public int itemType() {
        // Null and empty parenttype are handled together here, which keeps the equals call below
        // from ever seeing null.
        if (!TextUtils.isEmpty(parenttype)) {
            if ("0".equals(parenttype)) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public ScheduleBean clone() {
        ScheduleBean o = null;
        try {
            o = (ScheduleBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here; this branch and
            // the null return are reached only if that changes.
            e.printStackTrace();
        }
        return o;
    }

    /***
     * 结束日期（日程）、结束时间（日历任务）
     */
    private String deadline;

    /**
     * 提醒类型，默认3
     */
    private String remindtype = "3";

    /**
     * 自定义提醒时间
     */
    private long aheadtime;

    /**
     * 间隔天数
     */
    private String betweenday;

    /**
     * 特殊类型
     */
    private String specialtype = "0";

    /**
     * 提前提醒类型
     */
    private String aheadtype;

    /**
     * 提醒类型字符串
     */
    private String remindtypeStr;

    /**
     * 提前提醒类型字符串
     */
    private String aheadtypeStr;

    /**
     * 日程重要程度
     */
    private String isimportant;

    /**
     * 是否为灰色不可以编辑状态
     */
    private String isgray;

    /**
     * 重复类型对应的提醒数组
     */
    private List<RepeatActionConfig> repeatConfigs;

    /**
     * 提前类型对应的提醒数组
     */
    private List<RepeatActionConfig> aheadtimeList;

    private DateScheduleEntity todoUnitData;

    /**
     * 父任务
     */
    private ScheduleBean parentScheduleBean;

    public DateScheduleEntity getTodoUnitData() {
        return todoUnitData;
    }

    public void setTodoUnitData(DateScheduleEntity todoUnitData) {
        this.todoUnitData = todoUnitData;
    }
    /**
     * Resolves one repeat code in a fixed order: parent or child first, then a real repeat type,
     * then whether the time is automatic. Example: parenttype "1" with repeattype "w" gives "p1";
     * parenttype null, repeattype "m" gives "m"; repeattype "0" with isautotime "1" gives "tk" and
     * with isautotime "0" or null gives "0".
     */
    public String getCurRepeatStatus() {
        if (isParent()) {
            return REPEAT_STATUS_P0;
        } else if (isChild()) {
            return REPEAT_STATUS_P1;
        }
        // isRepeattype() is false for null, empty and "0", so only genuine repeat codes reach the
        // d, w, m, y and sp branches.
        if (isRepeattype()) {
            if (REPEAT_STATUS_D.equals(getRepeattype())) {
                return REPEAT_STATUS_D;
            } else if (REPEAT_STATUS_W.equals(getRepeattype())) {
                return REPEAT_STATUS_W;
            } else if (REPEAT_STATUS_M.equals(getRepeattype())) {
                return REPEAT_STATUS_M;
            } else if (REPEAT_STATUS_Y.equals(getRepeattype())) {
                return REPEAT_STATUS_Y;
            } else {
                return REPEAT_STATUS_SP;
            }
        } else if ("1".equals(getIsautotime())) {
            return REPEAT_STATUS_TK;
        } else {
            return REPEAT_STATUS_0;
        }
    }
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<ScheduleBean> getSonlist() {
        return sonlist;
    }

    public void setSonlist(List<ScheduleBean> sonlist) {
        this.sonlist = sonlist;
    }

    public String getBetweenday() {
        return betweenday;
    }

    public void setBetweenday(String betweenday) {
        this.betweenday = betweenday;
    }

    public String getSpecialtype() {
        return specialtype;
    }

    public void setSpecialtype(String specialtype) {
        this.specialtype = specialtype;
    }

    public ScheduleBean getParentScheduleBean() {
        return parentScheduleBean;
    }

    public void setParentScheduleBean(ScheduleBean parentScheduleBean) {
        this.parentScheduleBean = parentScheduleBean;
    }

    /***
     * 排序
     */
    private int sort = 0;


    public String getOldtodotype() {
        return oldtodotype;
    }

    public void setOldtodotype(String oldtodotype) {
        this.oldtodotype = oldtodotype;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public List<ScheduleBean> getRepeatList() {
        return repeatList;
    }

    public void setRepeatList(List<ScheduleBean> repeatList) {
        this.repeatList = repeatList;
    }

    public List<ScheduleBean> getChildList() {
        return childList;
    }

    public void setChildList(List<ScheduleBean> childList) {
        this.childList = childList;
    }

    /**
     * Returns recycleItemType, not the value from itemType(); the adapter view type therefore
     * depends on whatever setRecycleItemType stored, with 0 by default.
     */
    @Override
    public int getItemType() {
        return recycleItemType;
    }

    public int getRecycleItemType() {
        return recycleItemType;
    }

    public void setRecycleItemType(int recycleItemType) {
        this.recycleItemType = recycleItemType;
    }

    public String getRepeatconfig() {
        return repeatconfig;
    }

    public void setRepeatconfig(String repeatconfig) {
        this.repeatconfig = repeatconfig;
    }

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    /**
     * Lazily creates an empty list, so this getter never returns null; after setAdlist(null) the
     * next call creates and keeps a fresh empty list.
     */
    public List<RepeatActionConfig> getAdlist() {
        if (adlist == null) {
            adlist = new ArrayList<>();
        }
        return adlist;
    }

    public void setAdlist(List<RepeatActionConfig> adlist) {
        this.adlist = adlist;
    }

    /***
     * 重复列表前端临时使用
     */
    private List<ScheduleBean> repeatList;

    /***
     * 子任务列表前端临时使用
     */
    private List<ScheduleBean> childList;

    /***
     * 时间表达式
     */
    private String timeexpression;

    /***
     * 重复配置表达式
     */
    private String repeatconfig;

    /**
     * 待办类型
     */
    private String todotype;

    /***
     * 列表类型
     */
    private int recycleItemType = 0;
    /**
     * A list of its own, kept apart from repeatList, childList and mSubItems; setting one does not
     * affect the others.
     */
    private List<ScheduleBean> sonlist;

    /**
     * Starts unselected and visible; both flags are plain UI state with no effect on
     * equals(ScheduleBean).
     */
    private boolean isSelect = false;//是否选中

    private boolean isShow = true;//是否显示

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getLocalid() {
        return localid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public String getUsercheck() {
        return usercheck;
    }

    public void setUsercheck(String usercheck) {
        this.usercheck = usercheck;
    }

    public long getAheadtime() {
        return aheadtime;
    }

    public void setAheadtime(long aheadtime) {
        this.aheadtime = aheadtime;
    }

    public String getAheadtype() {
        return aheadtype;
    }

    public void setAheadtype(String aheadtype) {
        this.aheadtype = aheadtype;
    }

    public String getAheadtypeStr() {
        return aheadtypeStr;
    }

    public void setAheadtypeStr(String aheadtypeStr) {
        this.aheadtypeStr = aheadtypeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsgray() {
        return isgray;
    }

    public void setIsgray(String isgray) {
        this.isgray = isgray;
    }

    public String getIsimportant() {
        return isimportant;
    }

    public void setIsimportant(String isimportant) {
        this.isimportant = isimportant;
    }

    public String getRemindtype() {
        return remindtype;
    }

    public void setRemindtype(String remindtype) {
        this.remindtype = remindtype;
    }

    public String getRemindtypeStr() {
        return remindtypeStr;
    }

    public void setRemindtypeStr(String remindtypeStr) {
        this.remindtypeStr = remindtypeStr;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTodotime() {
        return todotime;
    }

    public void setTodotime(long todotime) {
        this.todotime = todotime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getTypeimg() {
        return typeimg;
    }

    public void setTypeimg(String typeimg) {
        this.typeimg = typeimg;
    }

    public int getUsercode() {
        return usercode;
    }

    public void setUsercode(int usercode) {
        this.usercode = usercode;
    }

    public String getUsestate() {
        return usestate;
    }

    public void setUsestate(String usestate) {
        this.usestate = usestate;
    }

    public int getOstype() {
        return ostype;
    }

    public void setOstype(int ostype) {
        this.ostype = ostype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public HashMap<String, String> getAndroidKeycode() {
        return androidKeycode;
    }

    public void setAndroidKeycode(HashMap<String, String> androidKeycode) {
        this.androidKeycode = androidKeycode;
    }

    public String getColorid() {
        return colorid;
    }

    public void setColorid(String colorid) {
        this.colorid = colorid;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Maps a null repeattype to an empty string, so callers can call equals on the result without
     * a null check; the field itself stays null.
     */
    public String getRepeattype() {
        return repeattype == null ? "" : repeattype;
    }

    public void setRepeattype(String repeattype) {
        this.repeattype = repeattype;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public long getEndingdate() {
        return endingdate;
    }

    public void setEndingdate(long endingdate) {
        this.endingdate = endingdate;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    public long getOldtodotime() {
        return oldtodotime;
    }

    public void setOldtodotime(long oldtodotime) {
        this.oldtodotime = oldtodotime;
    }

    public String getIsautotime() {
        return isautotime;
    }

    public void setIsautotime(String isautotime) {
        this.isautotime = isautotime;
    }

    public String getLinkcode() {
        return linkcode;
    }

    public void setLinkcode(String linkcode) {
        this.linkcode = linkcode;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getSpecremark() {
        return specremark;
    }

    public void setSpecremark(String specremark) {
        this.specremark = specremark;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getParenttype() {
        return parenttype;
    }

    public void setParenttype(String parenttype) {
        this.parenttype = parenttype;
    }

    public String getXmarktype() {
        return xmarktype;
    }

    public void setXmarktype(String xmarktype) {
        this.xmarktype = xmarktype;
    }

    /**
     * Falls back to title when sorttitle is null or empty, so it returns null only when both are
     * unset.
     */
    public String getSorttitle() {
        if (TextUtils.isEmpty(this.sorttitle)) {
            return this.title;
        }
        return sorttitle;
    }

    public void setSorttitle(String sorttitle) {
        this.sorttitle = sorttitle;
    }

    public long getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(long finishtime) {
        this.finishtime = finishtime;
    }

    /**
     * Computed from other fields rather than read from isMultiAhead: true only when aheadtimeList
     * has at least two entries, the entry does not repeat and parenttype is empty. Example: two
     * reminders with repeattype "0" and parenttype null give true; the same with repeattype "d",
     * or with parenttype "0", gives false.
     */
    public boolean isMultiAhead() {
        return !(aheadtimeList == null || aheadtimeList.size() <= 1 || isRepeattype() || isParentType());
    }

    public void setMultiAhead(boolean multiAhead) {
        isMultiAhead = multiAhead;
    }

    /***
     * 本地id
     */
    private String localid;

    /***是否有多个提前提醒*/
    private boolean isMultiAhead = false;

    /**
     * 比较两个日程的主要字段是否相同
     */
    public boolean equals(ScheduleBean bean) {
        // An overload taking ScheduleBean, not an override of equals(Object), so list methods such
        // as indexOf, contains and remove still compare by identity. A null argument is never
        // equal, and the same instance is always equal.
        if (bean == null) {
            return false;
        }

        //判断是否是同一个实例
        if (this == bean) {
            return true;
        }

        //判断标题是否相同
        if ((TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(bean.getTitle()))
                || (TextUtils.isEmpty(bean.getTitle()) && !TextUtils.isEmpty(this.title))
                || (!TextUtils.isEmpty(this.title) && !TextUtils.isEmpty(bean.getTitle()) && !this.title.equals(bean.getTitle()))) {
            return false;
        }
        //判断时间是否相同
        if (this.todotime != bean.getTodotime()) {
            return false;
        }
        //判断类型是否相同
        if ((TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(bean.getType()))
                || (!TextUtils.isEmpty(this.type) && TextUtils.isEmpty(bean.getType()))
                || (!TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(bean.getType()) && !this.type.equals(bean.getType()))) {
            return false;
        }
        //判断提醒类型是否相同
        if ((TextUtils.isEmpty(this.remindtype) && !TextUtils.isEmpty(bean.getRemindtype()))
                || (!TextUtils.isEmpty(this.remindtype) && TextUtils.isEmpty(bean.getRemindtype()))
                || (!TextUtils.isEmpty(this.remindtype) && !TextUtils.isEmpty(bean.getRemindtype()) && !this.remindtype.equals(bean.getRemindtype()))) {
            return false;
        }
        //判断提前提醒类型是否相同
        if ((TextUtils.isEmpty(this.aheadtype) && !TextUtils.isEmpty(bean.getAheadtype()))
                || (!TextUtils.isEmpty(this.aheadtype) && TextUtils.isEmpty(bean.getAheadtype()))
                || (!TextUtils.isEmpty(this.aheadtype) && !TextUtils.isEmpty(bean.getAheadtype()) && !this.aheadtype.equals(bean.getAheadtype()))) {
            return false;
        }
        //判断重要程度是否相同
        if ((TextUtils.isEmpty(this.isimportant) && !TextUtils.isEmpty(bean.getIsimportant()))
                || (!TextUtils.isEmpty(this.isimportant) && TextUtils.isEmpty(bean.getIsimportant()))
                || (!TextUtils.isEmpty(this.isimportant) && !TextUtils.isEmpty(bean.getIsimportant()) && !this.isimportant.equals(bean.getIsimportant()))) {
            return false;
        }
        //判断备注是否相同
        if ((TextUtils.isEmpty(this.remark) && !TextUtils.isEmpty(bean.getRemark()))
                || (!TextUtils.isEmpty(this.remark) && TextUtils.isEmpty(bean.getRemark()))
                || (!TextUtils.isEmpty(this.remark) && !TextUtils.isEmpty(bean.getRemark()) && !this.remark.equals(bean.getRemark()))) {
            return false;
        }
        //判断重复类型是否相同
        if ((TextUtils.isEmpty(this.repeattype) && !TextUtils.isEmpty(bean.getRepeattype()))
                || (!TextUtils.isEmpty(this.repeattype) && TextUtils.isEmpty(bean.getRepeattype()))
                || (!TextUtils.isEmpty(this.repeattype) && !TextUtils.isEmpty(bean.getRepeattype()) && !this.repeattype.equals(bean.getRepeattype()))) {
            return false;
        }
        //判断重复类型是否相同
        if ((TextUtils.isEmpty(this.repeattype) && !TextUtils.isEmpty(bean.getRepeattype()))
                || (!TextUtils.isEmpty(this.repeattype) && TextUtils.isEmpty(bean.getRepeattype()))
                || (!TextUtils.isEmpty(this.repeattype) && !TextUtils.isEmpty(bean.getRepeattype()) && !this.repeattype.equals(bean.getRepeattype()))) {
            return false;
        }
        //判断重复结束日期是否相同
        if (this.endingdate != bean.getEndingdate()) {
            return false;
        }
        //判断地址是否相同
        if ((TextUtils.isEmpty(this.locationStr) && !TextUtils.isEmpty(bean.getLocationStr()))
                || (!TextUtils.isEmpty(this.locationStr) && TextUtils.isEmpty(bean.getLocationStr()))
                || (!TextUtils.isEmpty(this.locationStr) && !TextUtils.isEmpty(bean.getLocationStr()) && !this.locationStr.equals(bean.getLocationStr()))) {
            return false;
        }
        // Fields not checked above, such as id, parenttype, color or the picture list, do not
        // affect the result.
        return true;
    }


    /******************************************RecyclerView多列表类扩展部分********************************************/
    /***
     * isExpanded == true的时候表示展开了
     */
    protected boolean mExpandable = false;
    /**
     * Child rows for the expandable adapter; null until addSubItem or setSubItems sets it, and
     * every helper below checks for that null.
     */
    protected List<ScheduleBean> mSubItems;
    /***
     * 是否属于系统日程
     */
    private boolean isSystem = false;
    private String systemEventId;

    /**
     * True for any non-empty code other than "0", including codes outside the listed constants.
     */
    public boolean isRepeattype() {
        return !(TextUtils.isEmpty(this.repeattype) || "0".equals(this.repeattype));
    }

    /**
     * True for any non-empty parenttype, so a value other than "0" or "1" counts here while
     * isParent() and isChild() both return false.
     */
    public boolean isParentType() {
        return !TextUtils.isEmpty(this.parenttype);
    }

    public boolean isParent() {
        return "0".equals(this.parenttype);
    }

    public boolean isChild() {
        return "1".equals(this.parenttype);
    }

    /**
     * With the default usercheck of "0", or a null value, the entry counts as unfinished.
     */
    public boolean isFinish() {
        return "1".equals(getUsercheck());
    }

    /**
     * The default isautotime of "1" means no specific time; a null or any other value counts as
     * having a to-do time.
     */
    public boolean isHaveToDoTime() {
        return !"1".equals(getIsautotime());
    }

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<ScheduleBean> getSubItems() {
        return mSubItems;
    }

    /**
     * Uses the same recycleItemType as getItemType(), so the expand level and the view type always
     * match.
     */
    @Override
    public int getLevel() {
        return recycleItemType;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasSubItem() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public void setSubItems(List<ScheduleBean> list) {
        mSubItems = list;
    }

    /**
     * Only the upper bound is checked, so callers must pass a non-negative pos; a pos at or beyond
     * the size, or an empty or null list, returns null.
     */
    public ScheduleBean getSubItem(int pos) {
        if (hasSubItem()) {
            if (pos < mSubItems.size()) {
                return mSubItems.get(pos);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * indexOf relies on equals(Object), which this class does not override, so only the same
     * instance is found, never an entry that merely matches under equals(ScheduleBean).
     */
    public int getSubItemPosition(ScheduleBean item) {
        if (mSubItems != null) {
            return mSubItems.indexOf(item);
        } else {
            return -1;
        }
    }

    /**
     * Creates the list on the first add, so adding to a fresh bean works without setSubItems.
     */
    public void addSubItem(ScheduleBean subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /**
     * Inserts only for a position inside 0 to size minus one; anything else appends instead of
     * throwing. Example: with three children, position 1 inserts before the second, while position
     * 3, 10 or -1 adds at the end.
     */
    public void addSubItem(int position, ScheduleBean subItem) {
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.add(position, subItem);
        } else {
            addSubItem(subItem);
        }
    }

    public boolean contains(ScheduleBean subItem) {
        return mSubItems != null && mSubItems.contains(subItem);
    }

    /**
     * Removes by identity for the same reason as getSubItemPosition; returns false when the list
     * is null or the instance is absent.
     */
    public boolean removeSubItem(ScheduleBean subItem) {
        return mSubItems != null && mSubItems.remove(subItem);
    }

    /**
     * Out-of-range or negative positions and a null list return false instead of throwing.
     */
    public boolean removeSubItem(int position) {
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.remove(position);
            return true;
        } else {
            return false;
        }
    }

    public List<RepeatActionConfig> getAheadtimeList() {
        return aheadtimeList;
    }

    public void setAheadtimeList(List<RepeatActionConfig> aheadtimeList) {
        this.aheadtimeList = aheadtimeList;
    }

    public List<RepeatActionConfig> getRepeatConfigs() {
        return repeatConfigs;
    }

    public void setRepeatConfigs(List<RepeatActionConfig> repeatConfigs) {
        this.repeatConfigs = repeatConfigs;
    }

    public int getRepeatCountdown() {
        return repeatCountdown;
    }

    public void setRepeatCountdown(int repeatCountdown) {
        this.repeatCountdown = repeatCountdown;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public String getSystemEventId() {
        return systemEventId;
    }

    public void setSystemEventId(String systemEventId) {
        this.systemEventId = systemEventId;
    }

    public String getTimeexpression() {
        return timeexpression;
    }

    public void setTimeexpression(String timeexpression) {
        this.timeexpression = timeexpression;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    private int picNum = 0;//默认为0

    /**
     * Derived from the picture list size rather than from the picNum field, so it returns 0 when
     * the list is null and otherwise the current number of items.
     */
    public int getPicNum() {
        return picSequence == null ? 0 : picSequence.size();
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    /**
     * Starts as an empty list, but setPicSequence accepts null, so readers other than getPicNum
     * must handle null.
     */
    private ArrayList<PicUpload> picSequence = new ArrayList<>();//图片序列

    public ArrayList<PicUpload> getPicSequence() {
        return picSequence;
    }

    public void setPicSequence(ArrayList<PicUpload> picSequence) {
        this.picSequence = picSequence;
    }

    private boolean systemRepeat = false;

    public boolean isSystemRepeat() {
        return systemRepeat;
    }

    public void setSystemRepeat(boolean systemRepeat) {
        this.systemRepeat = systemRepeat;
    }
}
