package com.calvovo.module_baike.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A point of the life track: a wiki entry's title, date (yyyyMMdd), description, photo and
 * section code. type (1 above the line, 2 below) is set on the screen.
 */
public class FootprintBean implements MultiItemEntity, Serializable, NotProGuard {

    public String title;
    public String date;
    public String description;
    public String photo;
    public String encyclopediasTemplateCode;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
