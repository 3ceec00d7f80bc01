/*
 * Shows the user's import history as a list and lets a row be deleted by long-pressing it,
 * dragging it and confirming in a dialog. setUpViews binds the adapter to the RecyclerView, and
 * setUpDatas observes the loaded history and the delete result before requesting the data. The
 * long-press listener stores the row's position in selected. The dialog's confirm action and the
 * delete observer both read selected, so it has to stay unchanged until the delete result comes
 * back.
 */
package com.calvovo.module_user.ui.safe

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseViewHolder
import com.calvovo.lib_qccommon.adapter.CommenAdapter
import com.calvovo.lib_qccommon.utils.ItemTouchHelperV2
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout
import com.calvovo.library.base.BaseTitleActivity
import com.calvovo.module_user.R
import com.calvovo.module_user.bean.ImportHistoryRepDetail
import com.calvovo.module_user.vm.ImportAccoutViewModel

@Route(path = "/mine/accout_data_import_history")
class ImportAccoutHistoryActivity() : BaseTitleActivity() {

    private val importAccoutViewModel: ImportAccoutViewModel by viewModels()
    /**
     * Adapter position of the row being dragged for deletion, set on each long press.
     */
    private var selected = 0
    /**
     * Assigned only when a non-empty history arrives, so reading it before then throws, as with
     * any lateinit property.
     */
    private lateinit var list: MutableList<ImportHistoryRepDetail>
    /**
     * Returning zero movement flags stops the base ItemTouchHelper from starting swipes or moves
     * by itself, which makes onMove and onSwiped no-ops.
     */
    private val callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int = 0

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    private val mItemTouchHelper = object : ItemTouchHelperV2(callback) {
        // Ignores deleteData and relies on selected to identify the record.
        override fun onDelete(deleteData: Any?) {
            commonDialog.show()
        }
    }
    /**
     * Built once on first use, and confirm deletes by the id of list[selected] sent as a string.
     */
    val commonDialog by lazy {
        var commonDialog =
            CommonDialog(this@ImportAccoutHistoryActivity).apply {
                setTitle(resources.getString(R.string.user_import_history_del_tips))
                settvContentVisbility(View.GONE)
                setConfirm {
                    importAccoutViewModel.delHistory(list[selected].id.toString())
                }
            }
        commonDialog
    }

    private val adapter = CommenAdapter()

    override fun generateLayout() = R.layout.activity_import_accout_history

    override fun setUpDatas() {

        mTitle.setText(R.string.user_import_data_history)
        // A non-empty result is appended to the adapter, while an empty one only toggles the
        // views; for example, two records show the drag frame and hide the empty text.
        importAccoutViewModel.historyRepDetail.observe(this) {

            if (it.isNotEmpty()) {
                adapter.addData(it)
                list = it
            }

            findViewById<DragParentFrameLayout>(R.id.qc_dprl)?.visibility =
                if (it.isNotEmpty()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_empty)?.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        // Removing at the same index from list and the adapter keeps their positions aligned, and
        // the emptiness check runs whatever the result.
        importAccoutViewModel.delHistoryRepDetail.observe(this) {
            if (it) {
                list.removeAt(selected)
                adapter.remove(selected)
            }

            if (list.isEmpty()) {
                findViewById<TextView>(R.id.tv_empty)?.visibility = View.VISIBLE
                findViewById<DragParentFrameLayout>(R.id.qc_dprl)?.visibility =
                    View.GONE
            }
        }
        mItemTouchHelper.attachToRecyclerView(findViewById(R.id.recycleView))
        // Requests a single page with 1 and 100 as the arguments, and no further pages are loaded
        // here.
        importAccoutViewModel.getImportHistory(1, 100)
    }

    override fun setListenner() {
        // A long press starts dragging the item towards the delete area
        adapter.setOnItemLongClickListener { adapter, view, position ->
            selected = position
            // Passes the row's ViewHolder and its record to ItemTouchHelperV2.startDrag.
            mItemTouchHelper.startDrag(
                this,
                findViewById<RecyclerView>(R.id.recycleView).findViewHolderForAdapterPosition(
                    position
                ),
                list[position]
            )
            // Returning true consumes the long press.
            true
        }
    }


    override fun setUpViews() {
        // View type 0 shows the record's title and subTitle.
        adapter.registerType(0, R.layout.item_import_historyl) { data: ImportHistoryRepDetail, helper: BaseViewHolder? ->
            helper!!.setText(R.id.tv_title, data.title)
            helper.setText(R.id.tv_time, data.subTitle)
        }
        findViewById<RecyclerView>(R.id.recycleView)?.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(findViewById(R.id.recycleView))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
