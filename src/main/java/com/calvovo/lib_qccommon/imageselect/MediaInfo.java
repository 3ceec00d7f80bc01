/*
 * Mutable holder for one selector grid cell. The no-argument constructor makes a media row whose
 * fields are set one by one. The two-argument constructor makes the camera tile with only isCamera
 * and cameraTitle set.
 */
package com.calvovo.lib_qccommon.imageselect;

/**
 * One image or video of the media selector (MediaStore columns), or the camera tile that opens
 * the recorder.
 */
public class MediaInfo {

    public enum Type {
        IMAGE,
        VIDEO
    }

    public boolean isCamera;
    public String cameraTitle;
    /**
     * The selection state that MediaSelectAdapter draws as the check mark.
     */
    public boolean isSelected;
    public Type mediaInfoType;

    public int id;
    public String data;
    public long size;
    public String displayName;
    public String title;
    public long dateAdded;
    public long dateModified;
    public String mimeType;
    /**
     * In milliseconds: MediaSelectAdapter divides it by 1000 before showing minutes and seconds.
     */
    public long duration;
    public String artist;
    public String album;
    public String resolution;
    public String description;
    public int isPrivate;
    public String tags;
    public String category;
    public double latitude;
    public double longitude;
    public int dateTaken;
    public int miniThumbMagic;
    public String bucketId;
    public String bucketDisplayName;
    public int bookmark;

    /**
     * Path of a thumbnail; MediaSelectAdapter loads it instead of data whenever it is not empty.
     */
    public String thumbnailData;
    public int kind;
    public long width;
    public long height;

    public MediaInfo() {
    }

    public MediaInfo(boolean isCamera, String cameraTitle) {
        this.isCamera = isCamera;
        this.cameraTitle = cameraTitle;
    }
}
