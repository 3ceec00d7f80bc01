/*
 * Holds one activity entry with a date, name, description and a list of photo paths. clone gives
 * the copy its own photo list, so an edited copy can later be compared with isModify, which joins
 * field checks with the order-insensitive list check in listChange.
 */
package com.calvovo.module_baike.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//活动
public class ActivityInfoBean implements Serializable, Cloneable{

    public String startDate;  //年;月;日;
    public String name;  //活动名称(名称)
    public String description;
    public List<String> photos = new ArrayList<>();

    @NonNull
    @Override
    public ActivityInfoBean clone() {
        ActivityInfoBean clone = null;
        try {
            // The clone gets its own copy of the photos list, so adding or removing photos on
            // either object does not change the other.
            clone = (ActivityInfoBean) super.clone();
            if (photos != null) {
                clone.photos = new ArrayList<>(photos);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    //判断是否修改了数据
    public boolean isModify(ActivityInfoBean activityInfoBean) {
        //校验修改字段
        if (TextUtils.isEmpty(name) || !name.equals(activityInfoBean.name) ||
                TextUtils.isEmpty(startDate) || !startDate.equals(activityInfoBean.startDate) ||
                TextUtils.isEmpty(description) || !description.equals(activityInfoBean.description)||
                listChange(activityInfoBean.photos)) {
            // Reached when any text field is empty here or differs from the other bean, or when
            // listChange reports a different photo set. An empty field on this side counts as a
            // change even if the other is also empty.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares photos with selects, ignoring order: sizes must match and every entry of each list
     * must occur in the other. So [a, b] against [b, a] is unchanged, and [a, a, b] against [a, b,
     * b] also counts as unchanged, because repeats are not counted.
     */
    public boolean listChange(List<String> selects) {
        if (photos.size() != selects.size()) {
            return true;
        }
        boolean isEquals;
        for (String pri : photos) {
            isEquals = false;
            for (String sec : selects) {
                if (pri.equals(sec)) {
                    isEquals = true;
                }
            }
            if (!isEquals) {
                return true;
            }
        }
        for (String select : selects) {
            isEquals = false;
            for (String phone : photos) {
                if (select.equals(phone)) {
                    isEquals = true;
                }
            }
            if (!isEquals) {
                return true;
            }
        }
        return false;
    }

}
