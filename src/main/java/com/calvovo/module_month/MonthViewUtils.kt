/*
 * Sets a MonthWeekGroup's background alpha from cached skin data. It builds a DynamicSkinTag with
 * fixed values and reads the cached selected-photo color bean for "9998". If that bean's alphaMap
 * has an entry for the tag's alphaType, the entry is applied; otherwise the view is left
 * unchanged.
 */
package com.calvovo.module_month

import com.calvovo.lib_skinsupport.content.res.DynamicSkinTag
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil
import com.calvovo.module_month.widget.MonthWeekGroup

object MonthViewUtils {
    fun dynamicSkin(targetView: MonthWeekGroup) {
        val dynamicSkinBean = DynamicSkinTag()
        dynamicSkinBean.alphaScale = 1f
        dynamicSkinBean.appletId = "9998"
        dynamicSkinBean.skinDynamicType = 3
        dynamicSkinBean.alphaType = "9995".toInt()
        val selectedPhotoColorBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(targetView.context, "9998")
        selectedPhotoColorBean?.let {
            val alphaMap = selectedPhotoColorBean.alphaMap

            alphaMap?.let { map ->
                map[dynamicSkinBean.alphaType]?.let {
                    // The map value is scaled to 0–255 and truncated, so 0.5 gives 127.
                    targetView.setBgAlpha((255 * it).toInt())
                }
            }
        }
    }
}
