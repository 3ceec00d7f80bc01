/*
 * Describes one media item through string fields for photo, video, audio and tag data, the
 * isFromIntenet flag, a local file path and a content Uri. It can be passed either as a
 * Serializable or as a Parcelable. On the parcel path, writeToParcel writes all twenty fields in a
 * fixed order and the Parcel constructor reads them back in that same order. Every value except
 * the flag and the Uri is a string, including sort, state and audioDuration, so callers do any
 * number conversion themselves.
 */
package com.calvovo.lib_qccommon.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * 上传图片数据模型
 */
public class PicUpload implements Serializable, Parcelable, NotProGuard {

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * These fields are declared in a different order from the one used in the parcel below; only
     * the parcel order decides what is read back.
     */
    private String id;
    private String linkId;
    private String linkType;
    private String picName;
    private String sort;
    private String state;
    private String usercode;
    private String videoName;
    private String coverImg;
    private String audioName;
    private String tagName;
    private String audioDuration;
    private String name;
    private String img;
    private String url;
    private String size;
    /**
     * Carried in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isFromIntenet;
    private String localFilePath;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Kept apart from img; both are parceled, with image written before img.
     */
    private String image;
    /**
     * Parceled last through writeParcelable, so a null Uri comes back null.
     */
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public boolean isFromIntenet() {
        return isFromIntenet;
    }

    public void setFromIntenet(boolean fromIntenet) {
        isFromIntenet = fromIntenet;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public PicUpload() {
    }

    /**
     * Sets only picName; every other field stays null or false.
     */
    public PicUpload(String picName) {
        this.picName = picName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the twelve strings from id to audioDuration, then the isFromIntenet byte,
     * localFilePath, name, url, size, image and img, and finally uri. The five strings after
     * localFilePath come later than their declarations, so a new field must be added at the same
     * spot here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.linkId);
        dest.writeString(this.linkType);
        dest.writeString(this.picName);
        dest.writeString(this.sort);
        dest.writeString(this.state);
        dest.writeString(this.usercode);
        dest.writeString(this.videoName);
        dest.writeString(this.coverImg);
        dest.writeString(this.audioName);
        dest.writeString(this.tagName);
        dest.writeString(this.audioDuration);
        dest.writeByte(this.isFromIntenet ? (byte) 1 : (byte) 0);
        dest.writeString(this.localFilePath);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.size);
        dest.writeString(this.image);
        dest.writeString(this.img);
        dest.writeParcelable(this.uri, flags);
    }

    protected PicUpload(Parcel in) {
        this.id = in.readString();
        this.linkId = in.readString();
        this.linkType = in.readString();
        this.picName = in.readString();
        this.sort = in.readString();
        this.state = in.readString();
        this.usercode = in.readString();
        this.videoName = in.readString();
        this.coverImg = in.readString();
        this.audioName = in.readString();
        this.tagName = in.readString();
        this.audioDuration = in.readString();
        this.isFromIntenet = in.readByte() != 0;
        this.localFilePath = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.size = in.readString();
        this.image = in.readString();
        this.img = in.readString();
        // Uri's class loader is passed so readParcelable can rebuild the Uri that was written.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * RecordDetailBean also uses this to rebuild its typed lists of uploads.
     */
    public static final Creator<PicUpload> CREATOR = new Creator<PicUpload>() {
        @Override
        public PicUpload createFromParcel(Parcel source) {
            return new PicUpload(source);
        }

        @Override
        public PicUpload[] newArray(int size) {
            return new PicUpload[size];
        }
    };

}
