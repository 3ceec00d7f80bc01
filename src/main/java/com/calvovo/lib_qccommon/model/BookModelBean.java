/*
 * Holds a reading record for one book: the nested BookModel, the group it is filed under, status,
 * page and percent progress, first and last read times, days and total seconds read, a read count
 * and a RateType. As a Parcelable, it writes the two nested objects through
 * writeParcelable/readParcelable. The RateType travels as its enum name and is turned back into a
 * value on read by RateType.getByName. The Parcel constructor and writeToParcel must stay in
 * matching order.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookModelBean implements Parcelable {
    /**
     * rateType-阅读速度 bookFolder-所属分组
     * bookStatus-阅读状态
     */
    public RateType rateType;
    private BookGroupManagerItemBean bookFolder;
    private String bookStatus;// 阅读状态

    private float currentPage;// 当前阅读页数
    private BookModel elements;// '书对象'
    private String firstReadTime;// 第一次阅读时间
    private String id;// 书籍id
    private String lastReadTime;// 最后一次阅读时间
    private float percent;// 阅读进度
    private int readDays;// 当前阅读时间天数
    private long readSecondAll;// 阅读总时长

    /**
     * 阅读次数
     */
    private String readTimes;


    public BookModelBean() {
    }

    protected BookModelBean(Parcel in) {
        // Each nested object is read with its own class's loader so that its CREATOR can be found;
        // a null written by writeParcelable reads back as null.
        bookFolder = in.readParcelable(BookGroupManagerItemBean.class.getClassLoader());
        bookStatus = in.readString();
        currentPage = in.readFloat();
        elements = in.readParcelable(BookModel.class.getClassLoader());
        firstReadTime = in.readString();
        id = in.readString();
        lastReadTime = in.readString();
        percent = in.readFloat();
        readDays = in.readInt();
        readSecondAll = in.readLong();
        String rateTypeName = in.readString();
        // The null check runs first, so getByName is called only with a name that was actually
        // written.
        rateType = rateTypeName == null ? null : RateType.getByName(rateTypeName);
        readTimes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written as their class name followed by their own writeToParcel
        // output, so a change in BookModel's field order also changes what this parcel contains.
        dest.writeParcelable(bookFolder, flags);
        dest.writeString(bookStatus);
        dest.writeFloat(currentPage);
        dest.writeParcelable(elements, flags);
        dest.writeString(firstReadTime);
        dest.writeString(id);
        dest.writeString(lastReadTime);
        dest.writeFloat(percent);
        dest.writeInt(readDays);
        dest.writeLong(readSecondAll);
        // A null rateType is written as a null string and read back as null.
        dest.writeString(rateType == null ? null : rateType.name());
        dest.writeString(readTimes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookModelBean> CREATOR = new Creator<BookModelBean>() {
        @Override
        public BookModelBean createFromParcel(Parcel in) {
            return new BookModelBean(in);
        }

        @Override
        public BookModelBean[] newArray(int size) {
            return new BookModelBean[size];
        }
    };

    public String getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(String readTimes) {
        this.readTimes = readTimes;
    }

    public RateType getRateType() {
        return rateType;
    }

    public BookGroupManagerItemBean getBookFolder() {
        return bookFolder;
    }

    public void setBookFolder(BookGroupManagerItemBean bookFolder) {
        this.bookFolder = bookFolder;
    }

    public void setRateType(RateType rateType) {
        this.rateType = rateType;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public float getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(float currentPage) {
        this.currentPage = currentPage;
    }

    public BookModel getElements() {
        return elements;
    }

    public void setElements(BookModel elements) {
        this.elements = elements;
    }

    public String getFirstReadTime() {
        return firstReadTime;
    }

    public void setFirstReadTime(String firstReadTime) {
        this.firstReadTime = firstReadTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * Overload taking an int; the value is widened to float, so setPercent(50) stores 50.0f. A
     * call with an int argument picks this overload and a float argument the other.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getReadDays() {
        return readDays;
    }

    public void setReadDays(int readDays) {
        this.readDays = readDays;
    }

    public long getReadSecondAll() {
        return readSecondAll;
    }

    public void setReadSecondAll(long readSecondAll) {
        this.readSecondAll = readSecondAll;
    }
}
