/*
 * Binds each GuideBean to a grid cell and takes the highlight colour from the dialog's colors list
 * by the cell's adapter position, so colors is indexed in the same order as the grid.
 */
package com.calvovo.lib_qccommon.guide

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.bean.GuideBean

/**
 * The applet grid of the new-user guide: the selected applet shows its selected icon and its
 * colour.
 */
class NewUserGuideAdapter(
    private val dialog: NewUserGuideDialog,
    layoutResId: Int,
    data: MutableList<GuideBean>
) : BaseQuickAdapter<GuideBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: GuideBean) {
        helper.setImageResource(R.id.iv_icon, if (item.isSelect) item.selectImg else item.normalImg)
        helper.setText(R.id.tv_name, item.name)
        val position = helper.adapterPosition
        // A selected item whose position has no entry in colors (position 5 when colors holds 4)
        // gets the same grey as unselected names instead of throwing.
        helper.setTextColor(
            R.id.tv_name,
            if (item.isSelect && position in dialog.colors.indices) dialog.colors[position] else Color.parseColor("#FF929396")
        )
    }
}
