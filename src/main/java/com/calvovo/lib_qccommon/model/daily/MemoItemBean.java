/*
 * A memo list entry that also serves as a multi-type adapter item: getItemType returns
 * displayType, so one field picks the row layout. Equality and hashing depend only on id and uuid,
 * so items with different content but the same identifiers count as equal. compareTo sorts pinned
 * items first and then by sortDateTime, largest string first, and the date part is kept small
 * enough never to override pinning.
 */
package com.calvovo.lib_qccommon.model.daily;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MemoItemBean implements MultiItemEntity, Serializable, Comparable<MemoItemBean> {
    /**
     * A fixed stream id, so adding or removing fields does not by itself break reading previously
     * serialized objects.
     */
    public static final long serialVersionUID = 7936069870142575052L;
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String content;
    public String coverAnnexType;
    public String coverAnnexUrl;
    public Long created;

    public String remindTime;//时间提醒/周期提醒/系统提醒
    public boolean top;//是否置顶
    public boolean encryption;//是否加密
    public boolean remindSwitch;//是否开启提醒
    /**
     * Also returned by getItemType, so changing it changes which view type the adapter uses for
     * this row.
     */
    public int displayType = 0;//显示类型(默认：0、普通：1、预览：2、夹心组件：3;vip购买弹窗：4;)
    public boolean isLock = false;//是否加锁
    public String extendDataJson;

    public String getExtendDataJson() {
        return extendDataJson;
    }

    public void setExtendDataJson(String extendDataJson) {
        this.extendDataJson = extendDataJson;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * -1 is the starting value and matches none of the 0, 1 or 2 codes in the comment.
     */
    public int uploadStatus = -1;//服务器数据时使用：0新加1修改2删除

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverAnnexType() {
        return coverAnnexType;
    }

    public void setCoverAnnexType(String coverAnnexType) {
        this.coverAnnexType = coverAnnexType;
    }

    public String getCoverAnnexUrl() {
        return coverAnnexUrl;
    }

    public void setCoverAnnexUrl(String coverAnnexUrl) {
        this.coverAnnexUrl = coverAnnexUrl;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public int getFrontEditorVersion() {
        return frontEditorVersion;
    }

    public void setFrontEditorVersion(int frontEditorVersion) {
        this.frontEditorVersion = frontEditorVersion;
    }

    public String getGpsName() {
        return gpsName;
    }

    public void setGpsName(String gpsName) {
        this.gpsName = gpsName;
    }

    public String getGpsX() {
        return gpsX;
    }

    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }

    public String getGpsY() {
        return gpsY;
    }

    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortDateTime() {
        return sortDateTime;
    }

    public void setSortDateTime(String sortDateTime) {
        this.sortDateTime = sortDateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String richTextContent;
    public String superFolderId;
    public int frontEditorVersion;
    public String gpsName;
    public String gpsX;
    public String gpsY;
    public String id;
    public String folderId;
    /**
     * Defaults to "0" and is compared as text in compareTo, so ordering is lexicographic: "9"
     * ranks above "10".
     */
    public String sortDateTime = "0";
    public String title;
    public String userId;
    public String uuid;// 备忘录uuid为备忘录的唯一标识，id有可能为空的三种情况是新建备忘录、账号切换、多端同步，用uuid唯一标识做匹配来操作备忘录。

    /*是否加密*/
    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public boolean isRemindSwitch() {
        return remindSwitch;
    }

    public void setRemindSwitch(boolean remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public int getDisplayType() {
        return displayType;
    }


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Adapter view type equals displayType.
     */
    @Override
    public int getItemType() {
        return displayType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MemoItemBean that = (MemoItemBean) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with the usual factor of 31, so equal items
        // always hash alike.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(MemoItemBean o) {
        int result = 0;
        if (top && !o.top) {
            result -= 2;
        } else if (!top && o.top) {
            result += 2;
        }
        // When only this item's sortDateTime is null it is placed before the other, at equal pin state.
        if (sortDateTime == null) {
            result -= o.sortDateTime == null ? 0 : 1;
        } else if (o.sortDateTime == null) {
            result += 1;
        } else {
            // Arguments are reversed, so the larger string sorts first. For example, this "5" and
            // other "3" give "3".compareTo("5") < 0, and this comes first.
            int compare = o.sortDateTime.compareTo(sortDateTime);
            // String.compareTo can return any magnitude, for example -2 for "3" against "5".
            // Clamping to -1, 0 or 1 stops the date part from cancelling the plus or minus 2 from
            // pinning.
            compare = compare > 0 ? 1 : (compare < 0 ? -1 : 0);
            result += compare;
        }
        return result;
    }
}
