/*
 * Holds one achievement entry's text and photo. clone makes a working copy, and isModify reports
 * whether that copy differs from another entry.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AchievementInfoBean implements Serializable, Cloneable {

    public String name; //成就
    public String startDate; //年;月;日;
    public String description; //描述;
    public String photo;
    public boolean isExample;

    @NonNull
    @Override
    public AchievementInfoBean clone() {
        AchievementInfoBean clone = null;
        try {
            clone = (AchievementInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Returns true when any of name, startDate, description or photo is empty here or unequal to
     * the other bean's value. An empty field on this side counts as a change even if both are
     * empty, and isExample is not compared.
     */
    public boolean isModify(AchievementInfoBean bean){
        //校验修改字段
        if (TextUtils.isEmpty(name) || !name.equals(bean.name) ||
                TextUtils.isEmpty(startDate) || !startDate.equals(bean.startDate) ||
                TextUtils.isEmpty(description) || !description.equals(bean.description) ||
                TextUtils.isEmpty(photo) || !photo.equals(bean.photo) ) {
            return true;
        } else {
            return false;
        }
    }
}
