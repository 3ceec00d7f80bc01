/*
 * Collects the extra details of a schedule being edited: picture paths and upload records, a
 * comment, a location and the schedule's id. The two picture lists start null and are created on
 * the first non-empty add, while the size getters report 0 for a null list, so callers can count
 * without a null check. The location setters write into the held ScheduleLocationBean rather than
 * into this bean, so anyone holding that instance from getLocationBean sees their writes.
 */
package com.calvovo.module_schedule.bean.edit;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.ScheduleLocationBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdditionalInfoBean implements NotProGuard {

    /**
     * Independent of the lists: adding pictures does not set it, and clearing it removes nothing.
     */
    private boolean addPic=false;
    private ArrayList<PicUpload> picUploadList;

    private List<String> picList;
    private String editedCommentInfo;
    /**
     * Created up front so the four location setters have a target; after setLocationBean(null)
     * those setters silently do nothing.
     */
    private ScheduleLocationBean locationBean = new ScheduleLocationBean();
    private String editedLocationInfo;

    private long scheduleID;

    public String getEditedCommentInfo() {
        return editedCommentInfo;
    }

    public void setEditedCommentInfo(String editedCommentInfo) {
        this.editedCommentInfo = editedCommentInfo;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public ArrayList<PicUpload> getPicUploadList() {
        return picUploadList;
    }

    public void setPicUploadList(ArrayList<PicUpload> picUploadList) {
        this.picUploadList = picUploadList;
    }

    public int getPicUploadListSize(){
        if (null == (picUploadList)){
            return 0;
        }
        return picUploadList.size();
    }

    public void addPicUploadInfo(List<PicUpload> picUploads){
        // Empty input returns before the list is created, so a list that is still null means no
        // upload record was ever added.
        if (ScheduleEditDataHelper.getListSize(picUploads) <= 0){
            return;
        }
        if (null == picUploadList){
            picUploadList = new ArrayList<>();
        }
        // Appends without checking for repeats, so adding the same record twice stores it twice.
        picUploadList.addAll(picUploads);
    }

    public void addPicList(List<String> sourcePicList){
        if (ScheduleEditDataHelper.getListSize(sourcePicList) <= 0){
            return;
        }
        if (null == picList){
            picList = new ArrayList<String>();
        }
        // Example: with picList null, adding [a, b] creates it with 2 entries; adding [a] next
        // gives [a, b, a], and getPicNum returns 3.
        picList.addAll(sourcePicList);
    }

    public long getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(long scheduleID) {
        this.scheduleID = scheduleID;
    }


    public ScheduleLocationBean getLocationBean() {
        return locationBean;
    }

    public String getEditedLocationInfo() {
        return editedLocationInfo;
    }

    public void setEditedLocationInfo(String editedLocationInfo) {
        this.editedLocationInfo = editedLocationInfo;
    }

    public void setDetailAddress(String detailAddress){
        if (null != locationBean){
            locationBean.setAddressDetail(detailAddress);
        }
    }
    public void setAddress(String address){
        if (null != locationBean){
            locationBean.setAddress(address);
        }
    }

    public void setLongitude(String longitude){
        if (null != locationBean){
            locationBean.setLongitude(longitude);
        }
    }

    public void setLatitude(String latitude){
        if (null != locationBean){
            locationBean.setLatitude(latitude);
        }
    }

    public void setLocationBean(ScheduleLocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public int getPicNum() {
        if (null == picList){
            return 0;
        }
        return picList.size();
    }

    public boolean isAddPic() {
        return addPic;
    }

    public void setAddPic(boolean addPic) {
        this.addPic = addPic;
    }
}
