/*
 * Carries the settings for one share action between screens, either through Java serialization or
 * as an Android Parcelable. A new instance takes its title, content and link from
 * Constant.systemConfig and starts with ShareType.SHARE_URL. Callers then fill in whichever image
 * source applies (image type, file path, raw bytes, resource id or network URL), the music or
 * video links with their thumbnails, an app id, and some flags. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a parcel holds no field
 * names.
 */
package com.calvovo.lib_qccommon.ui.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.config.Constant;

import java.io.Serializable;
import java.util.Arrays;

public class ShareDataBean implements Serializable, Parcelable {
    /**
     * Changing this value makes instances written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7091051893598566471L;

    /**
     * These three defaults are read from Constant.systemConfig each time an instance is built. The
     * Parcel constructor runs these initializers too, before overwriting the fields, so
     * Constant.systemConfig must already be available whenever a bean is unparceled.
     */
    private String appShareTitle = Constant.systemConfig.getShareTitle();
    private String appShareContent = Constant.systemConfig.getShareContent();
    private String appShareUrl = Constant.systemConfig.getShareUrl();
    /**
     * Defaults to a link share. It becomes null only through setShareType(null) or a parcel that
     * stored -1 for it.
     */
    private ShareType shareType = ShareType.SHARE_URL;
    private ImageType imageType;
    private String imageFileUrl;
    /**
     * Image content held in memory. toString prints every element through Arrays.toString, so a
     * large image gives a very long log string.
     */
    private byte[] shareImagesByte;
    private int imageRes;
    private String imageNetUrl;
    private String musicUrl; //音乐地址
    private String musicThumb; //音乐图片地址
    private String muscTargetUrl;
    private String videoUrl; //视频地址
    private String videoThumb; //视频图片地址
    private int previewImageMarginTopInDp;
    private String appid;
    private boolean isAddBottom;

    /**
     * Both flags start false and each is parceled as a single byte.
     */
    private boolean isNeedFinishActivity = false;
    private boolean needSave = false;

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    public ShareDataBean() {
    }

    public String getAppShareTitle() {
        return appShareTitle;
    }

    public void setAppShareTitle(String appShareTitle) {
        this.appShareTitle = appShareTitle;
    }

    public String getAppShareContent() {
        return appShareContent;
    }

    public void setAppShareContent(String appShareContent) {
        this.appShareContent = appShareContent;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public void setAppShareUrl(String appShareUrl) {
        this.appShareUrl = appShareUrl;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public boolean isNeedFinishActivity() {
        return isNeedFinishActivity;
    }

    public void setNeedFinishActivity(boolean needFinishActivity) {
        isNeedFinishActivity = needFinishActivity;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public byte[] getShareImagesByte() {
        return shareImagesByte;
    }

    public void setShareImagesByte(byte[] shareImagesByte) {
        this.shareImagesByte = shareImagesByte;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicThumb() {
        return musicThumb;
    }

    public void setMusicThumb(String musicThumb) {
        this.musicThumb = musicThumb;
    }

    public String getMuscTargetUrl() {
        return muscTargetUrl;
    }

    public void setMuscTargetUrl(String muscTargetUrl) {
        this.muscTargetUrl = muscTargetUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getImageNetUrl() {
        return imageNetUrl;
    }

    public void setImageNetUrl(String imageNetUrl) {
        this.imageNetUrl = imageNetUrl;
    }

    public int getPreviewImageMarginTopInDp() {
        return previewImageMarginTopInDp;
    }

    public void setPreviewImageMarginTopInDp(int previewImageMarginTopInDp) {
        this.previewImageMarginTopInDp = previewImageMarginTopInDp;
    }

    @Override
    public String toString() {
        // Lists the fields for logging. needSave and previewImageMarginTopInDp are not included.
        return "ShareDataBean{" +
                "appShareTitle='" + appShareTitle + '\'' +
                ", appShareContent='" + appShareContent + '\'' +
                ", appShareUrl='" + appShareUrl + '\'' +
                ", shareType=" + shareType +
                ", imageType=" + imageType +
                ", imageFileUrl='" + imageFileUrl + '\'' +
                ", shareImagesByte=" + Arrays.toString(shareImagesByte) +
                ", imageRes=" + imageRes +
                ", imageNetUrl='" + imageNetUrl + '\'' +
                ", isNeedFinishActivity=" + isNeedFinishActivity +
                ", musicUrl='" + musicUrl + '\'' +
                ", musicThumb='" + musicThumb + '\'' +
                ", muscTargetUrl='" + muscTargetUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoThumb='" + videoThumb + '\'' +
                ", appid='" + appid + '\'' +
                ", isAddBottom='" + isAddBottom + '\'' +
                '}';
    }

    /**
     * Reads values in the same order writeToParcel writes them, so a new field must go at the same
     * position in both methods. Enums travel as ordinals, so reordering the constants of ShareType
     * or ImageType would map old parcels to different constants.
     */
    protected ShareDataBean(Parcel in) {
        appShareTitle = in.readString();
        appShareContent = in.readString();
        appShareUrl = in.readString();
        int tmpShareType = in.readInt();
        // -1 marks null. Any other value indexes values(). For example, 0 restores the first
        // declared constant.
        shareType = tmpShareType == -1 ? null : ShareType.values()[tmpShareType];
        int tmpImageType = in.readInt();
        imageType = tmpImageType == -1 ? null : ImageType.values()[tmpImageType];
        imageFileUrl = in.readString();
        // Parcel.createByteArray returns null when writeByteArray was given null, so a missing
        // image stays null.
        shareImagesByte = in.createByteArray();
        imageRes = in.readInt();
        imageNetUrl = in.readString();
        musicUrl = in.readString();
        musicThumb = in.readString();
        muscTargetUrl = in.readString();
        videoUrl = in.readString();
        videoThumb = in.readString();
        // Booleans are stored as bytes, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        isNeedFinishActivity = in.readByte() != 0;
        needSave = in.readByte() != 0;
        previewImageMarginTopInDp = in.readInt();
        appid = in.readString();
        isAddBottom = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format and must match the Parcel constructor line for
        // line.
        dest.writeString(appShareTitle);
        dest.writeString(appShareContent);
        dest.writeString(appShareUrl);
        dest.writeInt(shareType == null ? -1 : shareType.ordinal());
        dest.writeInt(imageType == null ? -1 : imageType.ordinal());
        dest.writeString(imageFileUrl);
        dest.writeByteArray(shareImagesByte);
        dest.writeInt(imageRes);
        dest.writeString(imageNetUrl);
        dest.writeString(musicUrl);
        dest.writeString(musicThumb);
        dest.writeString(muscTargetUrl);
        dest.writeString(videoUrl);
        dest.writeString(videoThumb);
        dest.writeByte((byte) (isNeedFinishActivity ? 1 : 0));
        dest.writeByte((byte) (needSave ? 1 : 0));
        dest.writeInt(previewImageMarginTopInDp);
        dest.writeString(appid);
        dest.writeByte((byte) (isAddBottom ? 1 : 0));
    }

    /**
     * Android finds this factory through the public static field named CREATOR when it rebuilds
     * the bean from a parcel.
     */
    public static final Creator<ShareDataBean> CREATOR = new Creator<ShareDataBean>() {
        @Override
        public ShareDataBean createFromParcel(Parcel in) {
            return new ShareDataBean(in);
        }

        @Override
        public ShareDataBean[] newArray(int size) {
            return new ShareDataBean[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean isAddBottom() {
        return isAddBottom;
    }

    public void setIsAddBottom(boolean addBottom) {
        isAddBottom = addBottom;
    }
}
