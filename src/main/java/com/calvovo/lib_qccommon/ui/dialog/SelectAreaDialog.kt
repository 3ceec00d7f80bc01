/*
 * Shows areas in a bottom sheet as a RecyclerView of title, area and divider rows. The datas list
 * is the adapter's data and also the source of scroll positions. Tapping an area row passes it to
 * the listener and closes the sheet. During setup, the sheet scrolls to the area given in the
 * arguments, matched first by name and then by code. Call getInstance so that those arguments are
 * set.
 */
package com.calvovo.lib_qccommon.ui.dialog

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.adapter.CommenAdapter
import com.calvovo.lib_qccommon.bean.Area
import com.calvovo.lib_qccommon.bean.AreaLine
import com.calvovo.lib_qccommon.bean.AreaTitle
import com.calvovo.lib_qccommon.bean.AreaType
import com.calvovo.library.base.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.dialog_select_area.*

class SelectAreaDialog : BaseBottomSheetFragment() {
    val adapter = CommenAdapter()
    // Positions in this list are used as adapter positions when scrolling, so it must stay in the
    // same order as the adapter's data.
    val datas: MutableList<MultiItemEntity> = mutableListOf()
    private var onSeletedListener : OnSeletedListener?= null

    fun setOnSeletedListener(onSeletedListener: OnSeletedListener?) {
        this.onSeletedListener = onSeletedListener
    }

    override fun generateLayout(): Int {
        return R.layout.dialog_select_area
    }

    override fun setUpView(rootView: View) {

    }

    override fun setUpData(savedInstanceState: Bundle?) {
        // Each row type is keyed by an AreaType ordinal, so every item's type must match one of
        // these three registrations.
        adapter.registerType(AreaType.TITLE.ordinal, R.layout.dialog_area_title) { item: AreaTitle, helper: BaseViewHolder ->
            helper.setText(R.id.tvName,item.name)
        }
        adapter.registerType(AreaType.CONTENT.ordinal, R.layout.dialog_area_content) { item: Area, helper: BaseViewHolder ->
            helper.setText(R.id.tvAreaName,item.name)
            helper.setText(R.id.tvAreaCode,item.code)
        }
        adapter.registerType(AreaType.LINE.ordinal, R.layout.dialog_area_line) { _: AreaLine, _: BaseViewHolder ->
        }
        adapter.setNewData(getAllArea())
        rvArea?.adapter = adapter
        rvArea?.layoutManager = LinearLayoutManager(context)
        // The lambda's own adapter parameter shadows the field, so the field is read through
        // this.adapter; title and divider rows ignore taps.
        adapter.setOnItemClickListener { adapter, view, position ->
            if(this.adapter.data[position] !is Area){
                return@setOnItemClickListener
            }
            // The listener is called before the sheet is dismissed, so it still sees the sheet
            // attached.
            onSeletedListener?.onSeleted(this.adapter.data[position] as Area)
            dismissAllowingStateLoss()
        }
        // scroll to the preselected area, matched by name first, then by code
        arguments?.let { arguments ->
            val selected = arguments.getString(KEY_DATA)
            val code = arguments.getString(KEY_CODE)
            // If a name is given, it wins, and the code is not used even when no area has that
            // name.
            if(!selected.isNullOrEmpty()){
                // A missed match returns from setUpData; this is the last step, so nothing else is
                // skipped.
                val index = datas.firstOrNull { it is Area && it.name == selected }?:return
                val recyclerView = rvArea ?: return
                recyclerView.scrollToPosition(datas.indexOf(index))
            } else if(!code.isNullOrEmpty()){
                val index = datas.firstOrNull { it is Area && it.code == code }?:return
                val recyclerView = rvArea ?: return
                recyclerView.scrollToPosition(datas.indexOf(index))
            }
        }

    }

    private fun getAllArea(): MutableList<MultiItemEntity> {
        return datas
    }

    // Cancel closes the sheet without calling the listener.
    override fun setListenner() {
        tvCancel?.setOnClickListener { dismissAllowingStateLoss() }
    }

    interface OnSeletedListener{
        fun onSeleted(area: Area)
    }

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        private const val KEY_CODE = "KEY_CODE"

        /**
         * Both values are always stored; passing empty strings means no area is scrolled to.
         */
        fun getInstance(selected: String, code: String) = SelectAreaDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_DATA,selected)
                putString(KEY_CODE,code)
            }
        }
    }
}
