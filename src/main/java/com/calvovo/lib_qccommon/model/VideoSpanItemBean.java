/*
 * Describes one video by a local path, a remote URL and two ids. It can be passed in a Parcel or
 * through Java serialization. getPlayPath picks the URL when there is one and falls back to the
 * local path.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Describe: 视频
 */
public class VideoSpanItemBean implements Parcelable, Serializable {

    private String mVideoPath;
    private String mVideoUrl;
    private String mId;
    private String mExtendId;

    /**
     * Sets only path and URL; mId and mExtendId stay null until their setters are called.
     */
    public VideoSpanItemBean(String mVideoPath, String mVideoUrl) {
        this.mVideoPath = mVideoPath;
        this.mVideoUrl = mVideoUrl;
    }

    public String getmVideoPath() {
        return mVideoPath;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public String getmVideoUrl() {
        return mVideoUrl;
    }

    public void setmVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }

    /**
     * Returns the URL when it is non-null and non-empty, otherwise the path, which may itself be
     * null. For example, URL "" and path "/a.mp4" give "/a.mp4".
     */
    public String getPlayPath() {
        return !TextUtils.isEmpty(mVideoUrl) ? mVideoUrl : mVideoPath;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmExtendId() {
        return mExtendId;
    }

    public void setmExtendId(String mExtendId) {
        this.mExtendId = mExtendId;
    }

    public static final Creator<VideoSpanItemBean> CREATOR = new Creator<VideoSpanItemBean>() {
        @Override
        public VideoSpanItemBean createFromParcel(Parcel source) {
            return new VideoSpanItemBean(source);
        }

        @Override
        public VideoSpanItemBean[] newArray(int size) {
            return new VideoSpanItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is path, URL, id, extendId, and it must match the read order in the Parcel
        // constructor; changing either side alone swaps field values.
        dest.writeString(this.mVideoPath);
        dest.writeString(this.mVideoUrl);
        dest.writeString(this.mId);
        dest.writeString(this.mExtendId);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel strings carry null through, so unset
     * ids come back null.
     */
    protected VideoSpanItemBean(Parcel in) {
        this.mVideoPath = in.readString();
        this.mVideoUrl = in.readString();
        this.mId = in.readString();
        this.mExtendId = in.readString();
    }
}
