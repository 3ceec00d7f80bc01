/*
 * Describes one drink type shown in a multi-type list and able to be serialized; getItemType hands
 * back the itemType field so the adapter can pick a row layout, and getManagementWaterClassifyBean
 * builds the fixed management entry.
 */
package com.calvovo.lib_qccommon.model.drinkwater;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.library.utils.StringUtils;

import java.io.Serializable;

public class WaterClassifyBean implements MultiItemEntity, Serializable {

    public String id;
    //饮水类型名字
    public String name;
    //水量系数
    public int waterPct;
    //是否是酒精类
    public boolean isAlcohol;
    //是否系统类型
    public boolean isSystem;
    // 前台缓存选中状态
    public boolean selected;

    public int itemType;
    public int resId;

    public String waterClassifyId;

    //标签名称背景色
    public String statisticsColor;
    public int waterAdditionPct;
    //是否隐藏
    public boolean isHidden;
    //平面iconUrl
    public String flatIconUrl;

    @Override
    public int getItemType() {
        return itemType;
    }

    //饮水管理，管理类型
    public static final String DRINK_TYPE_MANAGEMENT_ID = "s6df78s89gsd8g8s9dgsd9f786dfshskg7sd7f8sdf";

    /**
     * Builds a system entry keyed by DRINK_TYPE_MANAGEMENT_ID, with a localized name and a bundled
     * drawable in resId; every other field stays at its default, including itemType 0.
     */
    public static WaterClassifyBean getManagementWaterClassifyBean() {
        WaterClassifyBean classifyBean = new WaterClassifyBean();
        classifyBean.id = DRINK_TYPE_MANAGEMENT_ID;
        classifyBean.name = StringUtils.getString(R.string.common_administration);
        classifyBean.isSystem = true;
        classifyBean.resId = R.drawable.gj_xcx_icon_water_type_management;
        return classifyBean;
    }
}
