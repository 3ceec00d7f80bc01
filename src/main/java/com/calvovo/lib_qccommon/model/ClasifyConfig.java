/*
 * Describes three catalogues of category styling options (backgrounds, colours and icons), each
 * held as a list of small item beans behind plain getters and setters. Every item type reports
 * adapter item type 0 and carries a mutable isSelected flag for the view layer. Only the
 * background item can travel through an Android Parcel, and only it compares by id; the colour and
 * icon items use identity equality. The lists stay null until set, and nothing here cross-checks
 * ids between them.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Objects;

public class ClasifyConfig {

    /**
     * The snake_case field names are the keys that a field-name JSON mapper such as Gson reads, so
     * renaming a field changes which key fills it.
     */
    private List<MatterSortBg> matter_sort_bg;
    private List<MatterSortColor> matter_sort_color;
    private List<MatterSortIcon> matter_sort_icon;

    public List<MatterSortBg> getMatter_sort_bg() {
        return matter_sort_bg;
    }

    public void setMatter_sort_bg(List<MatterSortBg> matter_sort_bg) {
        this.matter_sort_bg = matter_sort_bg;
    }

    public List<MatterSortColor> getMatter_sort_color() {
        return matter_sort_color;
    }

    public void setMatter_sort_color(List<MatterSortColor> matter_sort_color) {
        this.matter_sort_color = matter_sort_color;
    }

    public List<MatterSortIcon> getMatter_sort_icon() {
        return matter_sort_icon;
    }

    public void setMatter_sort_icon(List<MatterSortIcon> matter_sort_icon) {
        this.matter_sort_icon = matter_sort_icon;
    }

    /**
     * Background choice that can be passed between Android components; its Parcel layout is the
     * six values written below, in order.
     */
    public static class MatterSortBg implements MultiItemEntity, Parcelable {
        private String appletId;
        private String id;
        private String version;
        private String bgType;
        private String bgImgUrl;
        /**
         * Selection state lives in the bean itself, so it is also written into the Parcel and
         * survives a round trip.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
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

        public String getBgType() {
            return bgType;
        }

        public void setBgType(String bgType) {
            this.bgType = bgType;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public void setBgImgUrl(String bgImgUrl) {
            this.bgImgUrl = bgImgUrl;
        }

        /**
         * Always 0, so a multi-type adapter treats every background item as one layout type.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equality rests on id alone. Two items with id "20002" are equal even when their image
         * URLs differ, and two items whose ids are both null are also equal, since
         * Objects.equals(null, null) is true. List lookups such as contains or indexOf therefore
         * match by id.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MatterSortBg that = (MatterSortBg) o;
            return Objects.equals(id, that.id);
        }

        @Override
        public int hashCode() {
            // Hashes only id so that equal items land in the same hash bucket, keeping the equals
            // contract for sets and maps.
            return Objects.hash(id);
        }

        /**
         * Field order here is the Parcel format; the Parcel constructor must read the same six
         * values in the same order, or later fields pick up the wrong data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appletId);
            dest.writeString(this.id);
            dest.writeString(this.version);
            dest.writeString(this.bgType);
            dest.writeString(this.bgImgUrl);
            // The boolean goes out as byte 1 or 0 and is read back as true for any non-zero byte.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public MatterSortBg() {
        }

        protected MatterSortBg(Parcel in) {
            this.appletId = in.readString();
            this.id = in.readString();
            this.version = in.readString();
            this.bgType = in.readString();
            this.bgImgUrl = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        /**
         * Android rebuilds instances through this static CREATOR; newArray only allocates an array
         * of nulls of the requested size.
         */
        public static final Parcelable.Creator<MatterSortBg> CREATOR = new Parcelable.Creator<MatterSortBg>() {
            @Override
            public MatterSortBg createFromParcel(Parcel source) {
                return new MatterSortBg(source);
            }

            @Override
            public MatterSortBg[] newArray(int size) {
                return new MatterSortBg[size];
            }
        };
    }

    /**
     * Colour choice; unlike the background item it is not Parcelable and does not override equals,
     * so two instances with the same id are still different objects in list lookups.
     */
    public static class MatterSortColor implements MultiItemEntity {
        private String appletId;
        private String defaultColor;
        private String completeColor;
        private String id;
        private String version;

        /**
         * Holds 0 until setPosition is called; no code in this class derives it.
         */
        private int position;


        private boolean isSelected;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAppletId() {
            return appletId;
        }

        public void setAppletId(String appletId) {
            this.appletId = appletId;
        }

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
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Icon choice that stores defaultColorId and bgImgId as plain strings next to its own id;
     * nothing in this class resolves them against the colour or background lists. Like the colour
     * item, it has no Parcel support and uses identity equality.
     */
    public static class MatterSortIcon implements MultiItemEntity {
        private String appletId;
        private String defaultColorId;
        private String bgImgId;
        private String flatIcon;
        private String completeIcon;
        private String id;
        private String version;
        private String linearIcon;

        private String appletName;
        /**
         * Defaults to false and, unlike the background item, has no Parcel path, so it lasts only
         * as long as this object.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDefaultColorId() {
            return defaultColorId;
        }

        public void setDefaultColorId(String defaultColorId) {
            this.defaultColorId = defaultColorId;
        }

        public String getBgImgId() {
            return bgImgId;
        }

        public void setBgImgId(String bgImgId) {
            this.bgImgId = bgImgId;
        }

        public String getFlatIcon() {
            return flatIcon;
        }

        public void setFlatIcon(String flatIcon) {
            this.flatIcon = flatIcon;
        }

        public String getCompleteIcon() {
            return completeIcon;
        }

        public void setCompleteIcon(String completeIcon) {
            this.completeIcon = completeIcon;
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

        public String getLinearIcon() {
            return linearIcon;
        }

        public void setLinearIcon(String linearIcon) {
            this.linearIcon = linearIcon;
        }

        public String getAppletName() {
            return appletName;
        }

        public void setAppletName(String appletName) {
            this.appletName = appletName;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
