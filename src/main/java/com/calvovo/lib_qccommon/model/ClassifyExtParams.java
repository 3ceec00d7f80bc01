/*
 * Bundles the colour and background picked for a category so the pair can cross Android component
 * boundaries in a Parcel. Each inner bean writes its six strings in a fixed order and reads them
 * back in that order through its protected Parcel constructor. The outer object writes the two
 * beans as nested Parcelables, colour first, and reads them back in the same order using each
 * bean's class loader; either bean may be null and comes back null.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassifyExtParams implements Parcelable {
    private ColorBean color;
    private BackgroundBean background;

    /**
     * Public no-arg constructor; without it, the protected Parcel constructor alone would leave no
     * public way to create an empty instance for setters or a JSON mapper.
     */
    public ClassifyExtParams(){}
    public ColorBean getColor() {
        return color;
    }

    public void setColor(ColorBean color) {
        this.color = color;
    }

    public BackgroundBean getBackground() {
        return background;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    /**
     * Returning 0 declares that no file descriptors are written, which holds for all three types
     * here since they carry only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static class ColorBean implements Parcelable {
        private String defaultColor;
        private String completeColor;
        /**
         * In the default categories built by ClassifyList, index joins id, appletId and version
         * with underscores: id "10055", appletId "49" and version "3" give "10055_49_3". This
         * class never builds or checks it.
         */
        private String index;
        private String appletId;
        private String id;
        private String version;
        public String getDefaultColor() {
            return defaultColor;
        }

        public void setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
        }

        public String getCompleteColor() {
            return completeColor;
        }

        public void setCompleteColor(String completeColor) {
            this.completeColor = completeColor;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getAppletId() {
            return appletId;
        }

        public void setAppletId(String appletId) {
            this.appletId = appletId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout is defaultColor, completeColor, index, appletId, id, version; the
         * constructor below must read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.defaultColor);
            dest.writeString(this.completeColor);
            dest.writeString(this.index);
            dest.writeString(this.appletId);
            dest.writeString(this.id);
            dest.writeString(this.version);
        }

        public ColorBean() {
        }

        protected ColorBean(Parcel in) {
            this.defaultColor = in.readString();
            this.completeColor = in.readString();
            this.index = in.readString();
            this.appletId = in.readString();
            this.id = in.readString();
            this.version = in.readString();
        }

        /**
         * Lets Android recreate a ColorBean from a Parcel, including when the outer object reads
         * it back with readParcelable.
         */
        public static final Creator<ColorBean> CREATOR = new Creator<ColorBean>() {
            @Override
            public ColorBean createFromParcel(Parcel source) {
                return new ColorBean(source);
            }

            @Override
            public ColorBean[] newArray(int size) {
                return new ColorBean[size];
            }
        };
    }

    public static class BackgroundBean implements Parcelable {
        private String index;
        private String appletId;
        private String bgImgUrl;
        private String id;
        private String version;
        /**
         * Display name stored with the background; in the default data it repeats the category
         * name.
         */
        private String appletName;
        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getAppletId() {
            return appletId;
        }

        public void setAppletId(String appletId) {
            this.appletId = appletId;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAppletName() {
            return appletName;
        }

        public void setAppletName(String appletName) {
            this.appletName = appletName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout is index, appletId, bgImgUrl, id, version, appletName, mirrored by the
         * Parcel constructor that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.index);
            dest.writeString(this.appletId);
            dest.writeString(this.bgImgUrl);
            dest.writeString(this.id);
            dest.writeString(this.version);
            dest.writeString(this.appletName);
        }

        public BackgroundBean() {
        }

        protected BackgroundBean(Parcel in) {
            this.index = in.readString();
            this.appletId = in.readString();
            this.bgImgUrl = in.readString();
            this.id = in.readString();
            this.version = in.readString();
            this.appletName = in.readString();
        }

        public static final Creator<BackgroundBean> CREATOR = new Creator<BackgroundBean>() {
            @Override
            public BackgroundBean createFromParcel(Parcel source) {
                return new BackgroundBean(source);
            }

            @Override
            public BackgroundBean[] newArray(int size) {
                return new BackgroundBean[size];
            }
        };
    }

    /**
     * writeParcelable records each bean's class name before its contents and writes a null marker
     * when the bean is null, so a category with no colour or background still round-trips.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.color, flags);
        dest.writeParcelable(this.background, flags);
    }

    /**
     * The class loader lets readParcelable find the bean class from the stored name; colour must
     * be read before background because that is the write order.
     */
    protected ClassifyExtParams(Parcel in) {
        this.color = in.readParcelable(ColorBean.class.getClassLoader());
        this.background = in.readParcelable(BackgroundBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild the whole object, which in turn pulls both beans through
     * their own CREATORs.
     */
    public static final Parcelable.Creator<ClassifyExtParams> CREATOR = new Parcelable.Creator<ClassifyExtParams>() {
        @Override
        public ClassifyExtParams createFromParcel(Parcel source) {
            return new ClassifyExtParams(source);
        }

        @Override
        public ClassifyExtParams[] newArray(int size) {
            return new ClassifyExtParams[size];
        }
    };
}
