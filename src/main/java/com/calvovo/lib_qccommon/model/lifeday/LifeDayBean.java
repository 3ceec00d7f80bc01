/*
 * Holds one life-expectancy record as public fields, with a shallow clone and an isModify check
 * that compares five fields against another bean; shareUrl, userId, lifeExpectancyDay and
 * lifeAffectingFactor take no part in that check.
 */
package com.calvovo.lib_qccommon.model.lifeday;

import android.text.TextUtils;

import java.io.Serializable;

public class LifeDayBean implements Serializable, Cloneable {

    public String birthday;//生日
    public int lifeExpectancy;
    public int sex;
    public int isLunar;//是否农历

    public String shareUrl;
    public String id; //唯一id
    public String userId;
    public String lifeExpectancyDay;//剩余天数
    public lifeAffecting lifeAffectingFactor;

    @Override
    public LifeDayBean clone() {
        LifeDayBean bean = null;
        try {
            bean = (LifeDayBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 判断数据是否修改
     */
    public boolean isModify(LifeDayBean bean) {
        // An empty or null birthday or id on this bean counts as modified even when the other
        // bean's is empty too; bean must be non-null once these pass.
        if (TextUtils.isEmpty(birthday) || !birthday.equals(bean.birthday)) {
            return true;
        }
        if (TextUtils.isEmpty(id) || !id.equals(bean.id)) {
            return true;
        }
        if (lifeExpectancy != bean.lifeExpectancy) {
            return true;
        }
        if (sex != bean.sex) {
            return true;
        }
        if (isLunar != bean.isLunar) {
            return true;
        }

        return false;
    }

    public class lifeAffecting implements Serializable {
        public String content;
        public String img;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

}
