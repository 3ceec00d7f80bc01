/*
 * Plain holder of one file row, filled once through the constructor. All fields are public, and
 * only data and display_name have getters.
 */
package com.calvovo.lib_qccommon.imageselect;

/**
 * One file found by the file selector (the MediaStore columns of the same names).
 */
public class CommonFileBean {
    /**
     * data is the file's path as the DATA column gives it; getData returns it unchanged.
     */
    public String data;
    public String display_name;
    /**
     * size is in bytes, matching the column of the same name.
     */
    public long size;
    public long date_modified;
    public long date_added;
    public String mime_type;

    public CommonFileBean(String data, String display_name, long size, long date_modified, long date_added, String mime_type) {
        this.data = data;
        this.display_name = display_name;
        this.size = size;
        this.date_modified = date_modified;
        this.date_added = date_added;
        this.mime_type = mime_type;
    }

    public String getData() {
        return data;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
