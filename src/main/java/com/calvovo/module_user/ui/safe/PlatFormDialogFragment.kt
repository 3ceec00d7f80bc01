/*
 * Bottom sheet that lists SourceType platforms and marks the selected index with a check icon.
 * getInstance puts the initial index and the list into the fragment's arguments. setUpData reads
 * them back into fields and fills the adapter. Tapping a row records its index, passes the index
 * and name to the listener and dismisses the sheet with state loss allowed.
 */
package com.calvovo.module_user.ui.safe

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.calvovo.lib_qccommon.adapter.CommenAdapter
import com.calvovo.library.base.BaseBottomSheetFragment
import com.calvovo.module_user.R
import com.calvovo.module_user.bean.SourceType

import java.io.Serializable

class PlatFormDialogFragment : BaseBottomSheetFragment() {

    override fun generateLayout(): Int {
        return R.layout.dialog_import_accout_choice_platform
    }

    /**
     * Replaced wholesale from the arguments, and the row binder and getSelectedPlatName both index
     * into it.
     */
    private var platNames: MutableList<SourceType> = mutableListOf()

    private var selected = 0

    var adapter: CommenAdapter = object : CommenAdapter() {}

    override fun setUpView(rootView: View) {
        adapter.registerType(
            0,
            R.layout.item_import_accout_choice_platform
        ) { item: SourceType, helper: BaseViewHolder ->
            helper.setText(R.id.tv_platform_name, item.name)
            Glide.with(context!!).load(item.iconUrl)
                .into(helper.getView<View>(R.id.iv_pic) as ImageView)

            // indexOf compares with equals, so when two items are equal both resolve to the first
            // one's index and share its check state.
            if (selected == platNames.indexOf(item)) {
                helper.setImageResource(R.id.iv_check, R.drawable.uc_icon_click)
            } else {
                helper.setImageResource(R.id.iv_check, R.drawable.platform_unchoice)
            }

        }

        adapter.setOnItemClickListener { adapter, view, position ->
            selected = position
            // The listener is optional; with none set, a tap only updates selected and closes the
            // sheet.
            onSeletedListener?.onSeleted(position, platNames[position].name)
            // Allowing state loss lets the dismissal go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }

        adapter.bindToRecyclerView(view?.findViewById(R.id.recycleView))
        view?.findViewById<RecyclerView?>(R.id.recycleView)?.layoutManager = LinearLayoutManager(context)

    }

    override fun setUpData(savedInstanceState: Bundle?) {

        arguments?.let {
            // getInt returns 0 when the key is absent, so the first item counts as selected by
            // default.
            selected = it.getInt(SELECTED_INDEX)
            platNames = it.getSerializable(KEY_DATA) as MutableList<SourceType>

        }

        adapter.replaceData(platNames)
    }

    override fun setListenner() {}

    private var onSeletedListener: OnSeletedListener? = null
    fun setOnSeletedListener(onSeletedListener: OnSeletedListener?) {
        this.onSeletedListener = onSeletedListener
    }

    interface OnSeletedListener {
        fun onSeleted(index: Int, name: String);
    }

    fun getSelectedPlatName(): String {
        // An index past the end gives an empty name; for example, selected 3 with three items
        // returns "".
        return if (selected < platNames.size) platNames[selected].name else ""
    }

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        private const val SELECTED_INDEX = "SELECTED_INDEX"

        fun getInstance(selected: Int, datas: List<SourceType>): PlatFormDialogFragment {
            val platFormDialogFragment = PlatFormDialogFragment()
            var bundle = Bundle()
            bundle.putInt(SELECTED_INDEX, selected)
            // The cast requires a list type that implements Serializable, such as ArrayList, or it
            // throws here.
            bundle.putSerializable(KEY_DATA, datas as Serializable)
            platFormDialogFragment.arguments = bundle;
            return platFormDialogFragment
        }
    }

}
