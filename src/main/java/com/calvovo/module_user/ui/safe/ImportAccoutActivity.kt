/*
 * Lets the user pick a spreadsheet file, a source platform and an account book, then uploads the
 * file through ImportAccoutViewModel and opens an import result screen. setUpDatas registers with
 * EventBus and starts loading the platform list and the default book. The click listeners then
 * gather three inputs: the file comes from the system picker through onActivityResult, the
 * platform from PlatFormDialogFragment through onSeleted, and the book from a routed dialog
 * through onEventActionBean. These inputs are held in the fields file, selected, platFormName and
 * currentAccountBook. The import button asks for storage permissions before startImport checks
 * those fields and uploads.
 */
package com.calvovo.module_user.ui.safe

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calvovo.lib_qccommon.model.BillAccountBookBean
import com.calvovo.lib_qccommon.perf.UserInfoPref
import com.calvovo.lib_qccommon.utils.EventActionBean
import com.calvovo.lib_qccommon.utils.FileUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.PreventFastClick
import com.calvovo.lib_qccommon.utils.UriUtils
import com.calvovo.lib_qccommon.widget.dialog.CommonSVGADialog
import com.calvovo.library.base.BasePermissionsActivity
import com.calvovo.library.base.BaseTitleActivity
import com.calvovo.library.utils.LogUtil
import com.calvovo.module_user.R
import com.calvovo.module_user.bean.SourceType
import com.calvovo.module_user.vm.ImportAccoutViewModel
import com.calvovo.widget.toast.ToastUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_import_accout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/mine/accout_data_import")
class ImportAccoutActivity : BaseTitleActivity(), PlatFormDialogFragment.OnSeletedListener {

    /**
     * Holds the most recently opened platform dialog; each click on tv_platform replaces it with a
     * new instance.
     */
    var formDialogFragment: PlatFormDialogFragment? = null
    /**
     * Set only in onSeleted; startImport refuses to run while it is null or empty.
     */
    private var platFormName: String? = null
    /**
     * Null until a file is picked; both validity getters dereference it, so they must only run
     * after it is assigned.
     */
    private var file: File? = null
    /**
     * Compared case-insensitively in isFileValide, so a file ending in "XLSX" passes as well as
     * "xlsx".
     */
    private val suffixs = listOf("csv", "xls", "xlsx")
    val importAccoutViewModel by viewModels<ImportAccoutViewModel>()
    /**
     * Starts empty and is replaced whenever the view model publishes a non-null list; selected
     * indexes into it.
     */
    private var platNames: List<SourceType> = ArrayList()
    /**
     * Created on first use in startImport; it cannot be cancelled by back or an outside touch, so
     * both upload callbacks must dismiss it.
     */
    private val waitDialog by lazy {

        val dialog = CommonSVGADialog(this@ImportAccoutActivity)
        dialog.setMsg(R.string.user_import_result_parse)
        dialog.setSvgaName("fx_sgx_data_import")
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog
    }

    companion object {
        /**
         * The two request codes let onActivityResult tell a picked file apart from a returned
         * import result.
         */
        const val REQUEST_CODE_CHOICE_FILE = 1
        const val REQUEST_CODE_IMPORT_ACCOUT = 2
        /**
         * Boolean extra read in onActivityResultImport; when it is true, the file label and the
         * import controls are reset.
         */
        const val KEY_RESULT_IMPORT_ACCOUT = "KEY_RESULT_IMPORT_ACCOUT"
    }

    private var currentAccountBook: BillAccountBookBean? = null
    /**
     * Stays -1 until a platform is chosen; getOrNull in startImport turns -1 into an empty source
     * type instead of throwing.
     */
    private var selected: Int = -1

    override fun generateLayout(): Int {
        return R.layout.activity_import_accout
    }

    override fun setUpViews() {

    }

    /**
     * The book observer ignores a book whose id is "-1", which is the same id that startImport
     * treats as no book chosen.
     */
    override fun setUpDatas() {
        mTitle.setText(R.string.user_import_accout_data)
        EventBus.getDefault().register(this)
        // A null list leaves the previous platNames in place, so the platform dialog falls back to
        // the last known list.
        importAccoutViewModel.importSourceType.observe(this, Observer { book ->
            if (null != book) platNames = book
        })

        importAccoutViewModel.accountBookBean.observe(this, Observer { book ->
            if (book.id != "-1") {
                currentAccountBook = book
                tv_improt?.text = book.name
            }

        })
        importAccoutViewModel.getImportSourceType(this)
        importAccoutViewModel.getBillAccoutBookBean()
    }

    override fun setListenner() {

        tv_learn?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {

                // Opens the routed web page screen with the tutorial URL stored in UserInfoPref
                // and a localized title.
                ARouter.getInstance().build("/util/load_url")
                    .withString(
                        "url",
                        UserInfoPref.getInstance().importAccoutLearnUrl
                    )
                    .withString(
                        "title",
                        resources.getString(R.string.user_import_accout_learn)
                    )
                    .withBoolean("WHITE_STYPE", true)
                    .navigation()

            }

        })

        tv_history?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                ARouter.getInstance().build("/mine/accout_data_import_history")
                    .navigation()
            }
        })

        cl_choice_file?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                // Any MIME type is offered; the suffix is not checked here but later in
                // startImport.
                val i = Intent("android.intent.action.GET_CONTENT")
                i.type = "*/*"
                i.addCategory(Intent.CATEGORY_OPENABLE) //设置类别为可打开的
                try {
                    startActivityForResult(i, REQUEST_CODE_CHOICE_FILE)
                } catch (e: ActivityNotFoundException) {

                }
            }

        })


        tv_platform?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                // The current index and list are passed in each time, and the user's choice comes
                // back through onSeleted.
                formDialogFragment = PlatFormDialogFragment.getInstance(selected, platNames)
                formDialogFragment?.setOnSeletedListener(this@ImportAccoutActivity)
                formDialogFragment?.show(supportFragmentManager, "PlatFormDialogFragment")

            }
        })


        tv_improt?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                // The router result is cast to Fragment, but it is shown only if it is a
                // DialogFragment. The current book is passed in only when one is set, and the
                // chosen book returns through onEventActionBean.
                val bookFragment =
                    ARouter.getInstance().build("/account/program_/add_account_book")
                        .withBoolean("BILL_ACCOUNT_ALL", false)
                        .navigation() as Fragment
                val bundle = Bundle()
                currentAccountBook?.let {
                    bundle.putSerializable("BILL_ACCOUNT_BOOK", it)
                }
                bundle.putBoolean("BILL_ACCOUNT_ALL", false)
                bookFragment.arguments = bundle
                if (bookFragment is DialogFragment) {
                    bookFragment.show(supportFragmentManager, TAG)
                }
            }
        })

        stv_import?.setOnClickListener(object : PreventFastClick() {
            override fun onClickNotFast(v: View) {
                // startImport runs only from onPermissionAllGranted, so a partial grant leaves the
                // import untouched.
                performRequestPermissions(
                    null,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    1, object : BasePermissionsActivity.PermissionsResultListener {
                        override fun onPermissionAllGranted() {
                            startImport()
                        }

                        override fun onPermissionGranted(grantResults: IntArray?) {
                        }
                    }
                )
            }
        })
    }

    /**
     * Checks run in order: file present, allowed suffix, platform name, then a real account book.
     * The first failure shows its toast and stops. For example, a picked "bills.txt" with a
     * platform chosen fails at the suffix check. On success, the view model receives the path,
     * book id, file name and the source type of platNames[selected]. A successful upload opens the
     * result screen with the returned id, while a failure shows the server message or a generic
     * parse error.
     */
    internal fun startImport() {
        if (null == file) {
            ToastUtils.show(R.string.user_import_invalide_file_none)
            return
        }
        if (!isFileValide) {
            ToastUtils.show(R.string.user_import_invalide_file)
            return
        }
        if (TextUtils.isEmpty(platFormName)) {
            ToastUtils.show(R.string.user_import_invalide_platform_none)
            return
        }
        if (null == currentAccountBook || currentAccountBook?.id == "-1") {
            ToastUtils.show(R.string.user_import_invalide_accout_none)
        } else {
            waitDialog.show()
            importAccoutViewModel.uploadFile(
                file!!.absolutePath,
                currentAccountBook?.id ?: "", file?.name ?: "none", platNames.getOrNull(selected)?.importSourceType ?: "",
                onSuccess = {
                    waitDialog.dismiss()
                    ARouter.getInstance().build("/mine/accout_data_import_result").withString("id", it).navigation(this@ImportAccoutActivity, REQUEST_CODE_IMPORT_ACCOUT)
                }, onFaild = {
                    if (TextUtils.isEmpty(it)) {
                        ToastUtils.show(R.string.user_import_parse_error)
                    } else {
                        ToastUtils.show(it)
                    }
                    waitDialog.dismiss()
                })
        }
    }

    /**
     * Extracts the suffix with FileUtils.getFileSuffixByPath and returns true on the first match
     * in suffixs.
     */
    private val isFileValide: Boolean
        get() {
            for (s in suffixs) {
                if (s.equals(FileUtils.getFileSuffixByPath(file!!.absolutePath), ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

    // the import file must be smaller than 10 MB
    private val isFileSizeValide: Boolean
        get() {
            LogUtil.d(this::class.java.simpleName, 10485760L)
            LogUtil.d(this::class.java.simpleName,FileUtils.getFileSize(file!!.path))
            // The comparison is strictly less than, so a file of exactly the limit size is
            // rejected.
            return FileUtils.getFileSize(file!!.path) < 10485760L
        }

    /**
     * The index chooses the source type sent in the upload, while the name is what startImport
     * checks for emptiness.
     */
    override fun onSeleted(index: Int, name: String) {
        selected = index
        tv_platform?.text = name
        platFormName = name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that were cancelled or carry no data are ignored. super is still called for
        // every request code.
        if (RESULT_OK == resultCode && null != data) {
            when (requestCode) {
                REQUEST_CODE_CHOICE_FILE -> {

                    // Any exception while resolving the picked URI becomes a single "could not get
                    // file" toast.
                    try {
                        LogUtils.d(data.data.toString())
                        onActivityResultChoiceFile(data)

                    } catch (e: Exception) {
                        ToastUtils.show(R.string.user_import_get_file_faild)
                    }
                }

                REQUEST_CODE_IMPORT_ACCOUT -> {
                    onActivityResultImport(data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onActivityResultImport(data: Intent) {
        if (data.getBooleanExtra(KEY_RESULT_IMPORT_ACCOUT, false)) {
            tv_go_choice_file?.setText(R.string.privacyPassword_passwordTypesOptions_notselected)
            setFileValideUi(false)
        }
    }

    private fun onActivityResultChoiceFile(data: Intent) {
        val uri = data.data
        if (null != uri) {

            // Size is enforced here, when the file is picked. An oversized file hides the platform
            // row and the import button, so no import can start until a smaller file is chosen.
            file = File(UriUtils.uri2Path(uri))
            LogUtils.d(file?.absoluteFile)
            if (!isFileSizeValide) {
                ToastUtils.show(R.string.user_import_invalide_file_size)
                setFileValideUi(false)
                tv_go_choice_file?.setText(R.string.privacyPassword_passwordTypesOptions_notselected)
            } else {
                tv_go_choice_file?.text =
                    FileUtils.getFileName(file!!.absolutePath)

                setFileValideUi(true)
            }
        }
    }

    /**
     * Shows or hides the platform row, the import row and the import button together, so they are
     * never partly visible.
     */
    private fun setFileValideUi(isValide: Boolean) {
        ll_platform.visibility = if (isValide) View.VISIBLE else View.GONE
        ll_import?.visibility = if (isValide) View.VISIBLE else View.GONE
        stv_import?.visibility = if (!isValide) View.GONE else View.VISIBLE
    }

    @Subscribe
    fun onEventActionBean(eventActionBean: EventActionBean) {
        // Both action keys carry the book under "BASE_BEAN"; data of any other type is ignored.
        // Unlike the LiveData observer, there is no "-1" id check here.
        if ("EVENT_KEY_SELECT_ACCOUNT_BOOK" == eventActionBean.action_key
            || "EVENT_KEY_GET_FIRST_ACCOUNT_BOOK" == eventActionBean.action_key
        ) {
            val accountBook = eventActionBean.action_data["BASE_BEAN"]
            if (accountBook is BillAccountBookBean) {
                currentAccountBook = accountBook
                tv_improt?.text = currentAccountBook?.name
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in setUpDatas, so the subscriber stops receiving events once
        // the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
