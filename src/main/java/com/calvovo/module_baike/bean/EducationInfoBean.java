/*
 * Holds one education entry with school name, enrolment and graduation dates, description and
 * photo. clone makes a working copy, and isModify detects changes.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class EducationInfoBean implements Serializable, Cloneable {
    public String startDate; //时间入学时间(入学年;月;日;)
    public String endDate; //毕业日期(毕业年;月;日;)
    public String name; //成就{{学习院}}(学校名称)
    public String photo;
    public String description; //描述
    /**
     * Not part of isModify, so changing it alone never reports a change.
     */
    public boolean isExample;


    @NonNull
    @Override
    public EducationInfoBean clone() {
        EducationInfoBean clone = null;
        try {
            clone = (EducationInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * True when any of the five String fields is empty here or differs from the other bean's. An
     * empty field counts as modified even if the other is empty too.
     */
    public boolean isModify(EducationInfoBean educationInfoBean){
        //校验修改字段
        if (TextUtils.isEmpty(name) || !name.equals(educationInfoBean.name) ||
                TextUtils.isEmpty(startDate) || !startDate.equals(educationInfoBean.startDate) ||
                TextUtils.isEmpty(endDate) || !endDate.equals(educationInfoBean.endDate) ||
                TextUtils.isEmpty(description) || !description.equals(educationInfoBean.description) ||
                TextUtils.isEmpty(photo) || !photo.equals(educationInfoBean.photo) ) {
            return true;
        } else {
            return false;
        }
    }
}
