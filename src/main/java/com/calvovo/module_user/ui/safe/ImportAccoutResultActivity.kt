/*
 * Shows a preview of an account-data import and lets the user confirm or abandon it. setUpDatas
 * starts observing the view model's preview before it requests the preview for the "id" extra.
 * Each result fills the summary counts, shows or hides each summary row, loads the bill rows into
 * the adapter and stores the preview in a field. The click handlers in setListenner read that
 * field to open list dialogs. Confirming shows a blocking wait dialog; success returns RESULT_OK
 * with a boolean extra and finishes, and failure only dismisses the dialog and shows a toast.
 */
package com.calvovo.module_user.ui.safe

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.calvovo.lib_qccommon.adapter.CommenAdapter
import com.calvovo.lib_qccommon.utils.PreventFastClick
import com.calvovo.lib_qccommon.utils.ScreenUtils
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog
import com.calvovo.lib_qccommon.widget.dialog.CommonSVGADialog
import com.calvovo.library.base.BaseTitleActivity
import com.calvovo.module_user.R
import com.calvovo.module_user.bean.AccountType
import com.calvovo.module_user.bean.BillItem
import com.calvovo.module_user.bean.ImportPreviewDataRep
import com.calvovo.module_user.vm.ImportAccoutViewModel
import com.calvovo.widget.toast.ToastUtils

import kotlinx.android.synthetic.main.activity_import_accout_result.*

@Route(path = "/mine/accout_data_import_result")
class ImportAccoutResultActivity : BaseTitleActivity() {

    // Created lazily on the first back tap. Its confirm action closes the screen without importing
    // anything.
    private val exitImportDialog: CommonDialog by lazy {
        CommonDialog(this).apply {
            setTitle(getString(R.string.user_import_result_pre_exit_title))
            setConfirm { finish() }
            settvContentVisbility(View.GONE)
        }
    }

    private val importAccoutViewModel: ImportAccoutViewModel by viewModels()
    override fun generateLayout(): Int {
        return R.layout.activity_import_accout_result
    }

    // Back presses and outside touches cannot cancel it, so it stays up until a callback in
    // startImport dismisses it or onDestroy does.
    private val waitDialog: CommonSVGADialog by lazy {
        CommonSVGADialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setMsg(R.string.user_import_result_wait_msg)
            setSvgaName("fx_sgx_data_import")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back button opens the exit confirmation instead of finishing directly, and
        // PreventFastClick filters out rapid repeated taps.
        back?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                exitImportDialog.show()
            }
        })

    }

    private val adapter: CommenAdapter = CommenAdapter()

    override fun setUpViews() {
        adapter.registerType(
            0,
            R.layout.item_import_accout_detail
        ) { item: BillItem, helper: BaseViewHolder ->
            val iv_pic = helper.getView<ImageView>(R.id.iv_pic)
            Glide.with(iv_pic).load(item.iconUrl).into(iv_pic)
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_time, item.subTitle)
            helper.setText(R.id.tv_money, item.money)

            // The check looks for a "-" anywhere in the amount text, so "-12.00" gets the dark
            // colour and "12.00" gets the green one.
            if (item.money.contains("-")) {
                helper.setTextColor(R.id.tv_money, Color.parseColor("#232323"))
            } else {
                helper.setTextColor(R.id.tv_money, Color.parseColor("#46D378"))
            }

            val bgView = helper.getView<View>(R.id.v_bg)
            // On the first bind, the row's original background state is cached in the view's tag.
            // Every later bind of a recycled row builds a fresh mutated copy from that state, so
            // one item's tint never carries over to another row or to the shared drawable.
            if (bgView.getTag(R.id.v_bg) == null) bgView.setTag(R.id.v_bg, bgView.background?.constantState)
            bgView.background = (bgView.getTag(R.id.v_bg) as? Drawable.ConstantState)?.newDrawable(bgView.resources)?.mutate()
            val background: Drawable? = bgView.background
            // The v_bg view in the row layout must have a GradientDrawable background for this
            // cast to succeed.
            val myGrad: GradientDrawable = background as GradientDrawable
            try {
                myGrad.setColor(Color.parseColor(item.iconColor))
            } catch (e: Exception) {
                // an unparsable colour keeps the default background
            }
        }

        //底部填补高度
        val bottomView = View(this)
        // The 66dp blank footer is converted to pixels for the current screen density.
        bottomView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 66f))
        adapter.setFooterView(bottomView)

        recycleView?.layoutManager = LinearLayoutManager(this)
        recycleView?.adapter = adapter

    }

    // Holds the last non-null preview and stays null until one arrives. The list handlers in
    // setListenner return early while it is null.
    var importPreviewDataRep: ImportPreviewDataRep? = null
    // Set from the launching intent in setUpDatas, and startImport sends it again when the user
    // confirms.
    var id: String = ""
    override fun setUpDatas() {
        mTitle.setText(R.string.user_import_result_pre)
        // A null value shows a toast and hides all five summary rows. In that case the previously
        // stored preview and the bill list are left as they were.
        importAccoutViewModel.importPreviewDataRep.observe(this, Observer {
            val importPreviewDataRep = it ?: let {
                ToastUtils.show(R.string.user_import_get_result_error)

                ll_in_history?.visibility = View.GONE
                ll_out_history?.visibility = View.GONE
                ll_new_in?.visibility = View.GONE
                ll_new_out?.visibility = View.GONE
                ll_new_accout?.visibility = View.GONE
                return@Observer
            }
            tv_new_accout?.text = getString(R.string.focus_singleFocus_X, importPreviewDataRep.walletCount)
            tv_new_out?.text = getString(R.string.focus_singleFocus_X, importPreviewDataRep.expendAccountTypeCount)
            tv_new_in?.text = getString(R.string.focus_singleFocus_X, importPreviewDataRep.incomeAccountTypeCount)
            tv_out_history?.text = getString(R.string.user_import_result_unit2, importPreviewDataRep.expendCount)
            tv_in_history?.text = getString(R.string.user_import_result_unit2, importPreviewDataRep.incomeCount)

            // Each row appears only when its count is above zero; for example, an incomeCount of 0
            // hides ll_in_history.
            ll_in_history?.visibility = if (importPreviewDataRep.incomeCount > 0) View.VISIBLE else View.GONE
            ll_out_history?.visibility = if (importPreviewDataRep.expendCount > 0) View.VISIBLE else View.GONE
            ll_new_in?.visibility = if (importPreviewDataRep.incomeAccountTypeCount > 0) View.VISIBLE else View.GONE
            ll_new_out?.visibility = if (importPreviewDataRep.expendAccountTypeCount > 0) View.VISIBLE else View.GONE
            ll_new_accout?.visibility = if (importPreviewDataRep.walletCount > 0 ) View.VISIBLE else View.GONE

            // A null billItems list leaves the rows that are already shown in place.
            importPreviewDataRep.billItems?.let {
                adapter.replaceData(it)
            }

            this.importPreviewDataRep = importPreviewDataRep
        })

        // The launcher must pass a non-null "id" extra, or the !! throws.
        id = intent.getStringExtra("id")!!
        importAccoutViewModel.getImportPreviewData(id)

    }

    private var listDialogFragment: AccoutResultDialogFragment? = null
    // Each call builds a new fragment and overwrites the stored reference, so it only points to
    // the most recent dialog.
    private fun showListDialog(titleRes: Int, list: MutableList<AccountType>) {
        listDialogFragment = AccoutResultDialogFragment().apply {
            setArguments(R.layout.item_import_accout_choice_platform, titleRes, list)
        }

        listDialogFragment?.let {
            it.show(supportFragmentManager, "AccoutResultDialogFragment")
        }
    }

    override fun setListenner() {
        tv_new_accout?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                // Does nothing until a preview has arrived or while its wallets list is null; the
                // other two handlers behave the same way.
                val wallets = importPreviewDataRep?.wallets ?: return
                showListDialog(R.string.user_import_result_new_accout, wallets)
            }

        })
        tv_new_out?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                val expendAccountTypes = importPreviewDataRep?.expendAccountTypes ?: return
                showListDialog(R.string.user_import_result_new_out, expendAccountTypes)
            }

        })
        tv_new_in?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                val incomeAccountTypes = importPreviewDataRep?.incomeAccountTypes ?: return

                showListDialog(R.string.user_import_result_new_in, incomeAccountTypes)
            }

        })

        stv_import?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                startImport()
            }
        })
    }

    // Confirms the same id that was previewed. The caller learns of success through RESULT_OK and
    // the "KEY_RESULT_IMPORT_ACCOUT" extra set to true.
    private fun startImport() {
        waitDialog.show()
        importAccoutViewModel.confirmImportBill(id, success = {
            waitDialog.dismiss()
            ToastUtils.show(R.string.user_import_result_success)
            val intent = Intent()
            intent.putExtra("KEY_RESULT_IMPORT_ACCOUT", true)
            setResult(RESULT_OK, intent)
            finish()
        }, faild = {
            waitDialog.dismiss()
            ToastUtils.show(R.string.user_import_result_faild)
        })
    }

    // Reading waitDialog here creates it if it was never shown, then dismisses it so it does not
    // outlive the activity.
    override fun onDestroy() {
        super.onDestroy()
        waitDialog.dismiss()
    }

}
