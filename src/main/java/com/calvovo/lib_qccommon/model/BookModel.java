/*
 * Holds one book's catalogue data (title, author, publisher, cover, introduction, page and word
 * counts) plus the id of the shelf it belongs to. It is both Serializable, using default Java
 * serialization of its fields, and Parcelable. For the parcel, the Parcel constructor and
 * writeToParcel must handle the same fields in the same order.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class  BookModel implements Serializable , Parcelable {
    /**
     * 所属书架Id
     */
    private String bookLibraryId;

    /**
     * author : string , 作者
     * bgColor : string , 背景色
     * bookId : string , bookId
     * bookIntroduction : string , 简介
     * coverImg : string
     * isbn : string
     * name : string , 书名
     * publisher : string , 出版社
     * publishingDate : string
     * readHour : 0
     * bookLibraryId : string , 所属书架Id
     * totalPage : 0 , 总页数
     * wordNumber : 0 , 总字数
     */

    private String author;
    private String bgColor;
    private String bookId;
    private String bookIntroduction;
    private String coverImg;
    private String isbn;
    private String name;
    private String publisher;
    private String publishingDate;
    /**
     * The three int fields default to 0 when the source gives no value, and are parcelled with
     * writeInt/readInt rather than as strings.
     */
    private int readHour;
    private int totalPage;
    private int wordNumber;

    public String getBookLibraryId() {
        return bookLibraryId;
    }

    public void setBookLibraryId(String bookLibraryId) {
        this.bookLibraryId = bookLibraryId;
    }
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookIntroduction() {
        return bookIntroduction;
    }

    public void setBookIntroduction(String bookIntroduction) {
        this.bookIntroduction = bookIntroduction;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublishingDate() {
        return publishingDate;
    }

    public void setPublishingDate(String publishingDate) {
        this.publishingDate = publishingDate;
    }

    public int getReadHour() {
        return readHour;
    }

    public void setReadHour(int readHour) {
        this.readHour = readHour;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getWordNumber() {
        return wordNumber;
    }

    public void setWordNumber(int wordNumber) {
        this.wordNumber = wordNumber;
    }

    /**
     * Leaves every string null and every number 0; the getters return these values unchanged.
     */
    public BookModel() {
    }

    /**
     * Reads fields in writeToParcel's order, which differs from declaration order: bookLibraryId,
     * declared first, sits between readHour and totalPage. Swapping the reads of two strings would
     * not fail but would put values into the wrong fields; swapping a string with an int would
     * misread everything after it.
     */
    protected BookModel(Parcel in) {
        author = in.readString();
        bgColor = in.readString();
        bookId = in.readString();
        bookIntroduction = in.readString();
        coverImg = in.readString();
        isbn = in.readString();
        name = in.readString();
        publisher = in.readString();
        publishingDate = in.readString();
        readHour = in.readInt();
        bookLibraryId = in.readString();
        totalPage = in.readInt();
        wordNumber = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor; a new field needs the same
        // slot in both methods.
        dest.writeString(author);
        dest.writeString(bgColor);
        dest.writeString(bookId);
        dest.writeString(bookIntroduction);
        dest.writeString(coverImg);
        dest.writeString(isbn);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(publishingDate);
        dest.writeInt(readHour);
        dest.writeString(bookLibraryId);
        dest.writeInt(totalPage);
        dest.writeInt(wordNumber);
    }

    /**
     * Framework entry point that rebuilds BookModel instances and arrays from a parcel, including
     * when BookModelBean reads its nested book.
     */
    public static final Creator<BookModel> CREATOR = new Creator<BookModel>() {
        @Override
        public BookModel createFromParcel(Parcel in) {
            return new BookModel(in);
        }

        @Override
        public BookModel[] newArray(int size) {
            return new BookModel[size];
        }
    };
}
