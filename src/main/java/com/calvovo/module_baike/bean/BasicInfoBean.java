/*
 * Holds a person's basic profile, with names, birthday, gender, contact details, birthplace and a
 * photo. clone makes a working copy, and isModify tells whether an edited copy differs from it.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BasicInfoBean implements Serializable,Cloneable {
    public String birthday; //生日;年;月;日;

    public String gender; //性别

    public String name; //真实姓名

    public String nickname; //昵称

    public String photo;

    public String description;

    /**
     * isModify compares this as a plain int, so unlike the String fields it has no emptiness check
     * and zero is an ordinary value.
     */
    public int calendarType;

    public String mobile;
    public String email;
    public String bornProvince;  //出生地省
    public String bornCity;  //出生地市
    public String bornCityCode;

    @NonNull
    @Override
    public BasicInfoBean clone() {
        BasicInfoBean clone = null;
        try {
            // Object.clone copies every field by reference, which is enough here because all
            // fields are immutable Strings or an int.
            clone = (BasicInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
    //判断是否修改了数据
    public boolean isModify(BasicInfoBean basicInfoBean) {
        //校验修改字段
        if (TextUtils.isEmpty(birthday) ||
                !birthday.equals(basicInfoBean.birthday) ||
                TextUtils.isEmpty(gender) || !gender.equals(basicInfoBean.gender) ||
                TextUtils.isEmpty(name) || !name.equals(basicInfoBean.name) ||
                TextUtils.isEmpty(nickname) || !nickname.equals(basicInfoBean.nickname) ||
                TextUtils.isEmpty(photo) || !photo.equals(basicInfoBean.photo) ||
                TextUtils.isEmpty(description) || !description.equals(basicInfoBean.description)||
                calendarType != basicInfoBean.calendarType ||
                TextUtils.isEmpty(mobile) || !mobile.equals(basicInfoBean.mobile)||
                TextUtils.isEmpty(email) || !email.equals(basicInfoBean.email) ||
                TextUtils.isEmpty(bornProvince) || !bornProvince.equals(basicInfoBean.bornProvince) ||
                TextUtils.isEmpty(bornCity) || !bornCity.equals(basicInfoBean.bornCity) ||
                TextUtils.isEmpty(bornCityCode) || !bornCityCode.equals(basicInfoBean.bornCityCode)
        ) {
            // Reached when any String field is empty on this object or unequal to the given
            // bean's, or when calendarType differs. Since emptiness on this side alone triggers
            // it, a profile with any blank field always reports a change.
            return true;
        } else {
            return false;
        }
    }
}
