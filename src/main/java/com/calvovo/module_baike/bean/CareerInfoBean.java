/*
 * Holds one career entry: company name, dates, position, department, address, description and
 * photo. clone makes a working copy, and isModify compares a copy against the original.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CareerInfoBean implements Serializable, Cloneable {
    public String startDate;   //年;月;日;
    public String endDate; //年;月;日;
    public String name; //公司名称{{公司名称}}(公司名称)
    public String description;//描述
    public String position;  //职位;
    public String department; //部门;
    public String address ; //公司地址;
    public String photo;


    @NonNull
    @Override
    public CareerInfoBean clone() {
        CareerInfoBean clone = null;
        try {
            // A shallow copy suffices since every field is an immutable String.
            clone = (CareerInfoBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Checks all eight String fields, and any one that is empty here or unequal to the other
     * bean's value gives true. So two beans that both leave endDate empty still count as modified.
     */
    public boolean isModify(CareerInfoBean careerInfoBean){
        //校验修改字段
        if (TextUtils.isEmpty(name) || !name.equals(careerInfoBean.name) ||
                TextUtils.isEmpty(startDate) || !startDate.equals(careerInfoBean.startDate) ||
                TextUtils.isEmpty(endDate) || !endDate.equals(careerInfoBean.endDate) ||
                TextUtils.isEmpty(description) || !description.equals(careerInfoBean.description)||
                TextUtils.isEmpty(photo) || !photo.equals(careerInfoBean.photo) ||
                TextUtils.isEmpty(position) || !position.equals(careerInfoBean.position) ||
                TextUtils.isEmpty(department) || !department.equals(careerInfoBean.department) ||
                TextUtils.isEmpty(address) || !address.equals(careerInfoBean.address)
        ) {
            return true;
        }else{
            return false;
        }
    }
}
