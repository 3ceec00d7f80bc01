/*
 * Holds one important-event entry with name, date, description and photo. clone makes a working
 * copy, and isModify detects changes.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ImportantInfoBean implements Serializable, Cloneable {

    public String name; //成就{{阅读}}(名称)
    public String startDate; //时间;年;月;日;
    public String description; //描述
    public String photo;
    public boolean isExample;//是否例子

    @NonNull
    @Override
    public ImportantInfoBean clone() {
        ImportantInfoBean clone = null;
        try {
            // A shallow copy suffices since the fields are immutable Strings and a boolean.
            clone = (ImportantInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * True when name, startDate, description or photo is empty here or unequal to the other
     * bean's; isExample is left out of the comparison.
     */
    public boolean isModify(ImportantInfoBean importantInfoBean){
        //校验修改字段
        if (TextUtils.isEmpty(name) || !name.equals(importantInfoBean.name) ||
                TextUtils.isEmpty(startDate) || !startDate.equals(importantInfoBean.startDate) ||
                TextUtils.isEmpty(description) || !description.equals(importantInfoBean.description) ||
                TextUtils.isEmpty(photo) || !photo.equals(importantInfoBean.photo) ) {
            return true;
        } else {
            return false;
        }
    }

}
