/*
 * Describes one countdown item that can also sit in a multi-type list: getItemType turns the
 * isTitle flag into a view type, 1 for a title row and 0 for any other row. The rest is stored
 * data with plain getters and setters: boolean flags, an int sort, long time values and ids, and
 * string text fields. No method checks or converts any value, so any rules on ranges or formats
 * belong to whoever fills the object.
 */
package com.calvovo.module_year.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

public class CountdownData
        implements  NotProGuard, MultiItemEntity {

    /**
     * Exposed as isLunar()/setLunar(boolean), so bean tools that follow getter naming see the
     * property as "lunar", not "isLunar".
     */
    private boolean isLunar;
    private boolean top;
    private int sort;
    /**
     * The only field read by logic in this class, through getItemType. The accessors are
     * isTitle()/setTitle(boolean), so bean tools see the property as "title".
     */
    private boolean isTitle;

    private long endTime;
    private boolean sortable;

    private String desc;
    private String aheadtype;
    private long anniversary;
    private String content;
    private long created;// 创建时间
    private String delstate;
    private long id;
    private String image; // 图片
    private String keyword; // 关键字
    private String logo;// logo
    private String name;
    /**
     * A String, separate from the int sort field above; the class does not relate the two.
     */
    private String orderBy;// 排序
    private String remark;
    private String todotime;
    private long updateTime;
    private long usercode;

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAheadtype(String aheadtype){
        this.aheadtype = aheadtype;
    }
    public String getAheadtype(){
        return this.aheadtype;
    }
    public void setAnniversary(long anniversary){
        this.anniversary = anniversary;
    }
    public long getAnniversary(){
        return this.anniversary;
    }
    public void setContent(String content){
        this.content = content;
    }
    public String getContent(){
        return this.content;
    }
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDelstate(String delstate){
        this.delstate = delstate;
    }
    public String getDelstate(){
        return this.delstate;
    }
    public void setId(long id){
        this.id = id;
    }
    public long getId(){
        return this.id;
    }
    public void setImage(String image){
        this.image = image;
    }
    public String getImage(){
        return this.image;
    }
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    public String getKeyword(){
        return this.keyword;
    }
    public void setLogo(String logo){
        this.logo = logo;
    }
    public String getLogo(){
        return this.logo;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setOrderBy(String orderBy){
        this.orderBy = orderBy;
    }
    public String getOrderBy(){
        return this.orderBy;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public String getRemark(){
        return this.remark;
    }
    public void setTodotime(String todotime){
        this.todotime = todotime;
    }
    public String getTodotime(){
        return this.todotime;
    }
    public void setUpdateTime(long updateTime){
        this.updateTime = updateTime;
    }
    public long getUpdateTime(){
        return this.updateTime;
    }
    public void setUsercode(long usercode){
        this.usercode = usercode;
    }
    public long getUsercode(){
        return this.usercode;
    }

    /**
     * MultiItemEntity lets a multi-type list adapter pick a layout per item. For example,
     * setTitle(true) makes this return 1, and a new object, whose isTitle defaults to false,
     * returns 0.
     */
    @Override
    public int getItemType() {
        return isTitle ?1:0;
    }
}
