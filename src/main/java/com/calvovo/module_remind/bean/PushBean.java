/*
 * Holds one push reminder's fields as a mutable bean and lets it travel through a Parcel.
 * writeToParcel and the Parcel constructor form a pair: they must write and read the same fields
 * in the same order and with the same types, because a Parcel carries no field names. CREATOR is
 * the entry point Android uses to call that constructor. The setters and getters do no checks, so
 * any String may be null and any number may stay zero.
 */
package com.calvovo.module_remind.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class PushBean implements Parcelable, NotProGuard {
    /**
     * Android looks up this public static field by name when it unparcels the type; newArray only
     * sizes the array and leaves every slot null.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };
    /**
     * Set to false by both constructors; it travels as the last byte of the parcel.
     */
    private boolean automaticPull;
    private long aheadtime;
    private String blockid;
    private String content;
    private String createtime;
    private int id;
    private String image;
    private String islast;
    private String isparent;
    private String isimportant;
    private long pushtime;
    private String remindtype;
    private String shakemode;
    private String soundmode;
    private String sorttitle;
    private long subtodotime;
    private String subtype;
    private String title;
    private String todotype;
    private long todotime;
    private String type;
    private String wisdom;
    private String otododate;
    private String otodotime;
    private String subid;

    /**
     * Declared apart from the other fields but parcelled like them, as the last long before the
     * automaticPull byte.
     */
    private long showtime;

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    /**
     * Every other field keeps its Java default: null for the Strings, 0 for id and the long
     * fields.
     */
    public PushBean() {
        this.automaticPull = false;
    }

    protected PushBean(Parcel in) {
        this.automaticPull = false;
        this.type = in.readString();
        this.remindtype = in.readString();
        this.title = in.readString();
        this.isimportant = in.readString();
        // readLong here must line up with writeLong there; reading a long where a String was
        // written would misalign everything after it.
        this.todotime = in.readLong();
        this.subtodotime = in.readLong();
        this.islast = in.readString();
        this.image = in.readString();
        this.sorttitle = in.readString();
        this.id = in.readInt();
        this.createtime = in.readString();
        this.wisdom = in.readString();
        this.content = in.readString();
        this.soundmode = in.readString();
        this.shakemode = in.readString();
        this.pushtime = in.readLong();
        this.aheadtime = in.readLong();
        this.isparent = in.readString();
        this.subtype = in.readString();
        this.todotype = in.readString();
        this.blockid = in.readString();
        // subid, otododate and otodotime follow blockid on both sides, so a new field has to be
        // added at the same position in this constructor and in writeToParcel.
        this.subid = in.readString();
        this.otododate = in.readString();
        this.otodotime = in.readString();
        this.showtime = in.readLong();
        // The byte written as 1 or 0 comes back as true only when it is non-zero, so a bean with
        // automaticPull true round-trips as true.
        this.automaticPull = in.readByte() != 0;
    }

    public String getOtododate() {
        return otododate;
    }

    public void setOtododate(String otododate) {
        this.otododate = otododate;
    }

    public String getOtodotime() {
        return otodotime;
    }

    public void setOtodotime(String otodotime) {
        this.otodotime = otodotime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemindtype() {
        return this.remindtype;
    }

    public void setRemindtype(String remindtype) {
        this.remindtype = remindtype;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsimportant() {
        return this.isimportant;
    }

    public void setIsimportant(String isimportant) {
        this.isimportant = isimportant;
    }

    public long getTodotime() {
        return this.todotime;
    }

    public void setTodotime(long todotime) {
        this.todotime = todotime;
    }

    public String getIslast() {
        return this.islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSorttitle() {
        return this.sorttitle;
    }

    public void setSorttitle(String sorttitle) {
        this.sorttitle = sorttitle;
    }

    public String getWisdom() {
        return this.wisdom;
    }

    public void setWisdom(String wisdom) {
        this.wisdom = wisdom;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSoundmode() {
        return this.soundmode;
    }

    public void setSoundmode(String soundmode) {
        this.soundmode = soundmode;
    }

    public String getShakemode() {
        return this.shakemode;
    }

    public void setShakemode(String shakemode) {
        this.shakemode = shakemode;
    }

    public boolean isAutomaticPull() {
        return this.automaticPull;
    }

    public void setAutomaticPull(boolean automaticPull) {
        this.automaticPull = automaticPull;
    }

    public long getPushtime() {
        return this.pushtime;
    }

    public void setPushtime(long pushtime) {
        this.pushtime = pushtime;
    }

    public long getAheadtime() {
        return this.aheadtime;
    }

    public void setAheadtime(long aheadtime) {
        this.aheadtime = aheadtime;
    }

    public String getIsparent() {
        return this.isparent;
    }

    public void setIsparent(String isparent) {
        this.isparent = isparent;
    }

    public String getSubtype() {
        return this.subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getTodotype() {
        return this.todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public String getBlockid() {
        return this.blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public long getSubtodotime() {
        return this.subtodotime;
    }

    public void setSubtodotime(long subtodotime) {
        this.subtodotime = subtodotime;
    }

    public long getShowtime() {
        return showtime;
    }

    public void setShowtime(long showtime) {
        this.showtime = showtime;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally; writeString accepts null, which
     * readString hands back as null on the reading side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.remindtype);
        dest.writeString(this.title);
        dest.writeString(this.isimportant);
        dest.writeLong(this.todotime);
        dest.writeLong(this.subtodotime);
        dest.writeString(this.islast);
        dest.writeString(this.image);
        dest.writeString(this.sorttitle);
        // id is the only int, read back with readInt at the same position.
        dest.writeInt(this.id);
        dest.writeString(this.createtime);
        dest.writeString(this.wisdom);
        dest.writeString(this.content);
        dest.writeString(this.soundmode);
        dest.writeString(this.shakemode);
        dest.writeLong(this.pushtime);
        dest.writeLong(this.aheadtime);
        dest.writeString(this.isparent);
        dest.writeString(this.subtype);
        dest.writeString(this.todotype);
        dest.writeString(this.blockid);
        dest.writeString(this.subid);
        dest.writeString(this.otododate);
        dest.writeString(this.otodotime);
        dest.writeLong(this.showtime);
        // The flag is packed into one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (this.automaticPull ? 1 : 0));
    }
}
