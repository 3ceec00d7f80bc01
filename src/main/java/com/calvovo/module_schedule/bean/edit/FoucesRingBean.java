/*
 * Holds one selectable list entry: text and image fields stored as strings, int fields under
 * local* names, a selection flag and a download-in-progress flag, each behind a plain getter and
 * setter. Through MultiItemEntity, BaseRecyclerViewAdapterHelper adapters ask getItemType for a
 * view type, and this bean always answers 0, so every instance uses the same item layout. No
 * method reads or changes another field, so callers must keep the string and int forms consistent
 * themselves.
 */
package com.calvovo.module_schedule.bean.edit;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

public class FoucesRingBean implements MultiItemEntity, NotProGuard {
    private String title;//预览名称
    private String blueimg;//预览图蓝色
    private String blackimg;//预览图黑色
    private String code;//编码
    private String grayimg;//灰色图片
    private String url;//资源地址
    private String type;//分类
    /**
     * Starts false and changes only through setSelected, so a single-choice list has to clear the
     * previous item's flag itself.
     */
    private boolean isSelected;
    private int localUrl;
    private int localBackImg;
    private int localBlueImg;

    private String localUrlResource;
    /**
     * Changes only through setDownLoading, so code that starts a download must reset it on
     * completion or failure, or the item stays marked as loading.
     */
    private boolean isDownLoading = false;
    private String seconds;

    public String getBlackimg() {
        return blackimg;
    }

    public void setBlackimg(String blackimg) {
        this.blackimg = blackimg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlueimg() {
        return blueimg;
    }

    public void setBlueimg(String blueimg) {
        this.blueimg = blueimg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGrayimg() {
        return grayimg;
    }

    public void setGrayimg(String grayimg) {
        this.grayimg = grayimg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(int localUrl) {
        this.localUrl = localUrl;
    }

    public int getLocalBackImg() {
        return localBackImg;
    }

    public void setLocalBackImg(int localBlackImg) {
        this.localBackImg = localBlackImg;
    }

    public int getLocalBlueImg() {
        return localBlueImg;
    }

    public void setLocalBlueImg(int localBlueImg) {
        this.localBlueImg = localBlueImg;
    }


    public String getLocalUrlResource() {
        return localUrlResource;
    }

    public void setLocalUrlResource(String localUrlResource) {
        this.localUrlResource = localUrlResource;
    }

    public boolean isDownLoading() {
        return isDownLoading;
    }

    public void setDownLoading(boolean downLoading) {
        isDownLoading = downLoading;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    @Override
    public int getItemType() {
        // The value is fixed at 0 whatever the fields hold, so selection or download state never
        // changes which view type the adapter picks for this item.
        return 0;
    }
}
