/*
 * Groups one record summary with four lists of PicUpload entries, for photos, videos, audio and
 * tags, and passes them as a Parcelable. The summary travels inside the parcel through Java
 * serialization, while each list goes through PicUpload's own parcel code.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.daily.RecordBean;

import java.util.List;

public class RecordDetailBean implements Parcelable, NotProGuard {
    private RecordBean summaryOutput;
    private List<PicUpload> photoList;
    private List<PicUpload> videoList;
    private List<PicUpload> audioList;
    private List<PicUpload> tagList;

    public RecordBean getSummaryOutput() {
        return summaryOutput;
    }

    public void setSummaryOutput(RecordBean summaryOutput) {
        this.summaryOutput = summaryOutput;
    }

    public List<PicUpload> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PicUpload> photoList) {
        this.photoList = photoList;
    }

    public List<PicUpload> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<PicUpload> videoList) {
        this.videoList = videoList;
    }

    public List<PicUpload> getAudioList() {
        return audioList;
    }

    public void setAudioList(List<PicUpload> audioList) {
        this.audioList = audioList;
    }

    public List<PicUpload> getTagList() {
        return tagList;
    }

    public void setTagList(List<PicUpload> tagList) {
        this.tagList = tagList;
    }

    /**
     * Relies on each member's toString; PicUpload does not override it, so list elements print as
     * their class name and hash.
     */
    @Override
    public String toString() {
        return "RecordDetailBean{" +
                "summaryOutput=" + summaryOutput +
                ", photoList=" + photoList +
                ", videoList=" + videoList +
                ", audioList=" + audioList +
                ", tagList=" + tagList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeSerializable only accepts a Serializable, so RecordBean must implement it. The summary
     * is written first, then the four lists in photo, video, audio and tag order, which the Parcel
     * constructor repeats.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.summaryOutput);
        // A null list is written as a marker and comes back null; otherwise each PicUpload writes
        // itself through its own writeToParcel.
        dest.writeTypedList(this.photoList);
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.audioList);
        dest.writeTypedList(this.tagList);
    }

    public RecordDetailBean() {
    }

    protected RecordDetailBean(Parcel in) {
        // The cast matches the type written above; readSerializable returns null when null was
        // written.
        this.summaryOutput = (RecordBean) in.readSerializable();
        this.photoList = in.createTypedArrayList(PicUpload.CREATOR);
        this.videoList = in.createTypedArrayList(PicUpload.CREATOR);
        this.audioList = in.createTypedArrayList(PicUpload.CREATOR);
        this.tagList = in.createTypedArrayList(PicUpload.CREATOR);
    }

    public static final Creator<RecordDetailBean> CREATOR = new Creator<RecordDetailBean>() {
        @Override
        public RecordDetailBean createFromParcel(Parcel source) {
            return new RecordDetailBean(source);
        }

        @Override
        public RecordDetailBean[] newArray(int size) {
            return new RecordDetailBean[size];
        }
    };
}
