package com.calvovo.ui.pagerandindex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One ring (sound) of the ring pickers: its server fields (title, preview images, code, url,
 * type, seconds) and the local state the pickers keep (bundled resources, selection, download).
 * Every item has view type 0, the ring row of the adapters.
 */
public class FoucesRingBean implements MultiItemEntity {
    private String title;
    private String blueimg;
    private String blackimg;
    private String grayimg;
    private String code;
    private String url;
    private String type;
    private String seconds;
    private boolean isSelected;
    private int localUrl;
    private int localBackImg;
    private int localBlueImg;
    private String localUrlResource;
    private boolean isDownLoading;
    private boolean exists;
    private boolean downloadFinish;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlueImg() {
        return blueimg;
    }

    public String getBlackImg() {
        return blackimg;
    }

    public String getGrayImg() {
        return grayimg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public void setLocalUrl(int localUrl) {
        this.localUrl = localUrl;
    }

    public int getLocalBackImg() {
        return localBackImg;
    }

    public void setLocalBackImg(int localBackImg) {
        this.localBackImg = localBackImg;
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

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setDownloadFinish(boolean downloadFinish) {
        this.downloadFinish = downloadFinish;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /** The focus music list: {"list": [...]}. */
    public static class FoucesRingBeanList {
        private List<FoucesRingBean> list;

        public List<FoucesRingBean> getList() {
            return list;
        }
    }

    /** The wake-up / sleep music list: {"musicList": [...]}. */
    public static class AlarmClockList {
        public List<FoucesRingBean> musicList;
    }
}
