/*
 * Carries one reading note between Android components: its id, creation time, text, image list,
 * owning book, start page, name, cover and rate type. writeToParcel flattens the note and the
 * Parcel constructor rebuilds it, while CREATOR gives the framework access to that constructor.
 * Both must keep the same field order and types.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NoteItemBean implements Parcelable {
    private long created;
    private String experience;
    private long id;
    private String noteContent;
    private List<String> noteImg;
    private BookModelBean bookOwn;
    private float startPage;
    private String name;
    private String coverImg;
    /**
     * Held as a plain string rather than as a RateType value.
     */
    private String rateType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public BookModelBean getBookOwn() {
        return bookOwn;
    }

    public void setBookOwn(BookModelBean bookOwn) {
        this.bookOwn = bookOwn;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public List<String> getNoteImg() {
        return noteImg;
    }

    public void setNoteImg(List<String> noteImg) {
        this.noteImg = noteImg;
    }

    public float getStartPage() {
        return startPage;
    }

    public void setStartPage(float startPage) {
        this.startPage = startPage;
    }

    public NoteItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: created, experience, id, noteContent, noteImg, startPage,
     * name, coverImg, rateType, and bookOwn last. A new field must be added at the same position
     * here and in the Parcel constructor, or every later read shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.created);
        dest.writeString(this.experience);
        dest.writeLong(this.id);
        dest.writeString(this.noteContent);
        // A null list is written as a marker and comes back null; a non-null list comes back as a
        // new ArrayList holding the same strings.
        dest.writeStringList(this.noteImg);
        dest.writeFloat(this.startPage);
        dest.writeString(this.name);
        dest.writeString(this.coverImg);
        dest.writeString(this.rateType);
        // writeParcelable records the class name first, so a null bookOwn is allowed and is read
        // back as null.
        dest.writeParcelable(this.bookOwn, flags);
    }

    protected NoteItemBean(Parcel in) {
        this.created = in.readLong();
        this.experience = in.readString();
        this.id = in.readLong();
        this.noteContent = in.readString();
        this.noteImg = in.createStringArrayList();
        this.startPage = in.readFloat();
        this.name = in.readString();
        this.coverImg = in.readString();
        this.rateType = in.readString();
        // BookModelBean's class loader lets readParcelable find the class named in the parcel.
        this.bookOwn = in.readParcelable(BookModelBean.class.getClassLoader());
    }

    public static final Creator<NoteItemBean> CREATOR = new Creator<NoteItemBean>() {
        @Override
        public NoteItemBean createFromParcel(Parcel source) {
            return new NoteItemBean(source);
        }

        @Override
        public NoteItemBean[] newArray(int size) {
            return new NoteItemBean[size];
        }
    };
}
