/*
 * Carries the fields of a push or reminder message and flattens them into an Android Parcel so the
 * message can be passed between components. writeToParcel writes the fields in a fixed order. The
 * Parcel constructor, which CREATOR calls, reads them back in exactly that order. The order is set
 * by those two methods, not by the order the fields are declared in. Any field added or reordered
 * in one method must be changed at the same position in the other; otherwise every value after it
 * lands in the wrong field, or the read fails on a type mismatch.
 */
package com.calvovo.module_fouces.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

public class PushBean implements Parcelable, NotProGuard {

    private String type;
    private String remindtype;
    private String title;
    private String isimportant;
    private long todotime;
    private long subtodotime;
    private String islast;
    private String image;
    private String sorttitle;
    private int id;
    private String createtime;
    private String wisdom;
    private String content;
    private String soundmode;
    private String shakemode;
    //是否是自动拉取日程的消息
    private boolean automaticPull = false;
    private long pushtime;
    private long aheadtime;
    private String isparent;
    private String subtype;
    private String todotype;
    private String blockid;
    private String subid;
    private String otododate;
    private String otodotime;
    private long showtime;

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    /**
     * No-argument constructor for building a bean and filling it through setters.
     */
    public PushBean() {
    }

    protected PushBean(Parcel in) {
        type = in.readString();
        remindtype = in.readString();
        title = in.readString();
        isimportant = in.readString();
        todotime = in.readLong();
        subtodotime = in.readLong();
        islast = in.readString();
        image = in.readString();
        sorttitle = in.readString();
        // id is the only int in the sequence; reading it with readLong would shift every later
        // field.
        id = in.readInt();
        createtime = in.readString();
        wisdom = in.readString();
        content = in.readString();
        soundmode = in.readString();
        shakemode = in.readString();
        pushtime = in.readLong();
        aheadtime = in.readLong();
        isparent = in.readString();
        subtype = in.readString();
        todotype = in.readString();
        blockid = in.readString();
        subid = in.readString();
        otododate = in.readString();
        otodotime = in.readString();
        showtime = in.readLong();
        // The flag is stored as a byte: 1 comes back as true and 0 as false, so any nonzero byte
        // reads as true.
        automaticPull = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, to rebuild PushBean
     * objects from a Parcel.
     */
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            // Returns an array whose slots are all null, for the Parcel machinery to fill.
            return new PushBean[size];
        }
    };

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
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemindtype() {
        return remindtype;
    }

    public void setRemindtype(String remindtype) {
        this.remindtype = remindtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsimportant() {
        return isimportant;
    }

    public void setIsimportant(String isimportant) {
        this.isimportant = isimportant;
    }

    public long getTodotime() {
        return todotime;
    }

    public void setTodotime(long todotime) {
        this.todotime = todotime;
    }

    public String getIslast() {
        return islast;
    }

    public void setIslast(String islast) {
        this.islast = islast;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSorttitle() {
        return sorttitle;
    }

    public void setSorttitle(String sorttitle) {
        this.sorttitle = sorttitle;
    }

    public String getWisdom() {
        return wisdom;
    }

    public void setWisdom(String wisdom) {
        this.wisdom = wisdom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSoundmode() {
        return soundmode;
    }

    public void setSoundmode(String soundmode) {
        this.soundmode = soundmode;
    }

    public String getShakemode() {
        return shakemode;
    }

    public void setShakemode(String shakemode) {
        this.shakemode = shakemode;
    }

    public boolean isAutomaticPull() {
        return automaticPull;
    }

    public void setAutomaticPull(boolean automaticPull) {
        this.automaticPull = automaticPull;
    }

    public long getPushtime() {
        return pushtime;
    }

    public void setPushtime(long pushtime) {
        this.pushtime = pushtime;
    }

    public long getAheadtime() {
        return aheadtime;
    }

    public void setAheadtime(long aheadtime) {
        this.aheadtime = aheadtime;
    }

    public String getIsparent() {
        return isparent;
    }

    public void setIsparent(String isparent) {
        this.isparent = isparent;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public String getBlockid() {
        return blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public long getSubtodotime() {
        return subtodotime;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written with writeString, which also carries null, so a field left unset is
        // read back as null.
        dest.writeString(type);
        dest.writeString(remindtype);
        dest.writeString(title);
        dest.writeString(isimportant);
        dest.writeLong(todotime);
        dest.writeLong(subtodotime);
        dest.writeString(islast);
        dest.writeString(image);
        dest.writeString(sorttitle);
        dest.writeInt(id);
        dest.writeString(createtime);
        dest.writeString(wisdom);
        dest.writeString(content);
        dest.writeString(soundmode);
        dest.writeString(shakemode);
        dest.writeLong(pushtime);
        dest.writeLong(aheadtime);
        dest.writeString(isparent);
        dest.writeString(subtype);
        dest.writeString(todotype);
        dest.writeString(blockid);
        dest.writeString(subid);
        dest.writeString(otododate);
        dest.writeString(otodotime);
        dest.writeLong(showtime);
        // A boolean has no single write call here, so it goes out as byte 1 or 0 and the
        // constructor turns it back by checking for nonzero.
        dest.writeByte((byte) (automaticPull ? 1 : 0));
    }
}
