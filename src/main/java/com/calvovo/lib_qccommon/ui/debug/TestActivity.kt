/*
 * A developer debug screen whose buttons act on app state: switching the backend server, toggling
 * stored flags in DebugManager and UserInfoPref, loading skins from assets, setting the launcher
 * badge count, and reading, deleting or copying the per-user and public database files. setUpViews
 * binds the lateinit views and shows the current stored values. setUpDatas builds the list UI from
 * the factory found in setUpViews. setListenner attaches the remaining handlers and reads cbXu and
 * btnServer, so setUpViews must run before both. Switching servers goes dialog → logout request →
 * save index → login screen.
 */
package com.calvovo.lib_qccommon.ui.debug

import android.Manifest
import android.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack
import com.calvovo.dros.nativepackage.callback.RepeatListCallBack
import com.calvovo.dros.nativepackage.entity.RepeatEntity
import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.guide.NewUserGuideWelcomeDialog
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.BaseResult
import com.calvovo.lib_qccommon.native_java.db.RoomProxy
import com.calvovo.lib_qccommon.perf.UserInfoPref
import com.calvovo.lib_qccommon.ui.TestChartActivity
import com.calvovo.lib_qccommon.ui.TestDialogActivity
import com.calvovo.lib_qccommon.utils.AppUtils
import com.calvovo.lib_qccommon.utils.BadgeUtil
import com.calvovo.lib_qccommon.utils.DebugManager
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.SkinManager
import com.calvovo.lib_qccommon.utils.setPreventFastClick
import com.calvovo.lib_skinsupport.SkinCompatManager
import com.calvovo.library.base.BasePermissionsActivity
import com.calvovo.library.base.BaseTitleActivity
import com.calvovo.library.net.NetObservable
import com.calvovo.library.net.base.BaseSubscriber
import com.calvovo.library.net.exception.ExceptionHandle
import com.calvovo.library.utils.GsonUtils
import com.calvovo.nativepackage.util.ScheduleHelperUtils
import com.calvovo.ui.itemview.RecycleViewItemUIFactory
import com.calvovo.ui.itemview.RecycleViewListenner
import com.calvovo.ui.itemview.RecycleViewUIType
import com.calvovo.ui.itemview.base.IRecycleViewBean
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseUIAPI
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexType
import com.calvovo.widget.toast.ToastUtils
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * The layout comes from generateLayout; views and their current state are set in setUpViews, the
 * list in setUpDatas and the other click handlers in setListenner.
 */
class TestActivity : BaseTitleActivity() {

    /**
     * These lateinit views are assigned in setUpViews; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qcEtRed: EditText
    lateinit var recycleViewItemUIFactory: RecycleViewItemUIFactory
    /**
     * Assigned only in setUpDatas, by asking recycleViewItemUIFactory for a UI type, so it also
     * depends on setUpViews having run.
     */
    lateinit var foucesFinishUIAPI: FoucesPauseUIAPI<IRecycleViewBean>
    lateinit var btnServer: Button
    lateinit var tvServer: TextView
    lateinit var cbXu: CheckBox

    lateinit var vpif: ViewPagerAndIndexFactory
    private val trackerFrom = "login/account_password_login"
    override fun generateLayout() = R.layout.activity_egg

    override fun setUpViews() {
        qcEtRed = findViewById(R.id.qc_et_red)
        recycleViewItemUIFactory = findViewById(R.id.recycle_factory)
        btnServer = findViewById(R.id.cbServer)
        tvServer = findViewById(R.id.tvServer)
        cbXu = findViewById(R.id.cbXu)

        vpif = findViewById(R.id.vpif)
        mTitle.text = getString(R.string.common_debugging_interface)
        // The festival pager is given an empty list, so it starts with no pages.
        vpif.obtain(ViewPagerAndIndexType.FESTIVAL_VIEW_PAGER_AND_INDEX)
            .setViewPagerData(ArrayList<Any>())

        // Positional destructuring keeps only component1 (url) and component7 (model); the label
        // reads as model, a colon, then url.
        val (url, _, _, _, _, _, model) = DebugManager.getUrlBean()
        tvServer.text = "$model:$url"
        // The checkbox state is set before setListenner attaches its listener, so this first
        // assignment does not write back to DebugManager.
        cbXu.isChecked = DebugManager.isShowXu
        cbXu.text =
            if (DebugManager.isShowXu) getString(R.string.common_display_minor_order) else getString(
                R.string.common_xiaoxu_hide
            )

        // The label shows whether the stored drink-water-init flag is currently set.
        findViewById<Button>(R.id.btnWaterGuide)?.let {
            it.text = if (UserInfoPref.getInstance()
                    .isDrinkWaterInit
            ) getString(R.string.common_water_guide_completed) else getString(R.string.common_drinking_water_guide_not_completed)
        }
        // Each click flips the stored flag, then reads it back to choose the label, so the text
        // follows whatever value was stored.
        findViewById<Button>(R.id.btnWaterGuide)?.setOnClickListener {
            UserInfoPref.getInstance().putIsDrinkWaterInit(!UserInfoPref.getInstance().isDrinkWaterInit)
             findViewById<Button>(R.id.btnWaterGuide)?.let {
                 it.text = if (UserInfoPref.getInstance().isDrinkWaterInit) getString(R.string.common_water_guide_completed) else getString(
                     R.string.common_drinking_water_guide_not_completed
                 )
             }
        }
        val mAppWidgetManager = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

        // The like icon is cast to BitmapDrawable so its bitmap can be logged. mutate() gives this
        // drawable its own state before the yellow tint, so the tint does not change other
        // drawables that share the resource's state. The result becomes the button's left compound
        // drawable.
        findViewById<Button>(R.id.btnTint)?.setOnClickListener {
            var drawable = getDrawable(R.drawable.common_le_icon_like)
            drawable?.let {
                val bitmap = (it as BitmapDrawable).bitmap
                LogUtils.d(bitmap)
                DrawableCompat.setTint(drawable.mutate(),Color.YELLOW)
                findViewById<Button>(R.id.btnTint).setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
            }
        }
        // At setup, each compound drawable is logged (left, top, right, bottom order). Empty slots
        // are null and are skipped by the inner let.
        findViewById<Button>(R.id.btnTint)?.apply {
            var drawables = this.compoundDrawables
            drawables?.let {
                for (drawable in it) {
                    drawable?.let {
                        val bitmap = (it as BitmapDrawable).bitmap
                        LogUtils.d(bitmap)
                    }
                }
            }
        }
        // The checked state is set before the listener is attached, so showing the stored value
        // does not trigger a save or a toast.
        findViewById<AppCompatCheckBox>(R.id.cbOpenBlock)?.isChecked = DebugManager.isOpenBlockDetect()
        findViewById<AppCompatCheckBox>(R.id.cbOpenBlock)?.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugManager.saveOpenBlockDetect(isChecked)
            ToastUtils.showCenter(if (isChecked) getString(R.string.common_turn_on_the_caton_detection) else  getString(R.string.common_close_the_caton_detection_and))
        }


        // Queries the repeat list, deletes every returned entity in one deleteSchedules call, and
        // hides the loading dialog when either call succeeds or fails.
        findViewById<Button>(R.id.delRepeat)?.setOnClickListener{
            showLoadingDialog()
            ScheduleHelperUtils.queryRepeatList(-1,-1,object :RepeatListCallBack{
                override fun onSuccess(entities: java.util.ArrayList<RepeatEntity>?) {
                    entities?.let {
                        // Kotlin generics are invariant, so an ArrayList<RepeatEntity> cannot be
                        // passed where ArrayList<ScheduleEntity> is expected. Each item is copied
                        // into a list of the wider type instead.
                        var list = ArrayList<ScheduleEntity>()
                        for (item in it) {
                            list.add(item)
                        }
                        ScheduleHelperUtils.deleteSchedules(list,object :OperateJsonCallBack{
                            override fun onSuccess(backJson: String?) {
                                hideLoadingDialog()
                            }

                            override fun onFail(errMsg: String?) {
                                hideLoadingDialog()
                            }


                        })
                    }
                }

                override fun onFail(msg: String?) {
                    hideLoadingDialog()
                }

            })
        }

        // setPreventFastClick guards the handler that opens the new-user welcome dialog.
        findViewById<Button>(R.id.newPeopleGuide)?.setPreventFastClick{
            var dialog = NewUserGuideWelcomeDialog(this)
            dialog.show()
        }

        // Routes to the URL-loading page with the text typed in etUrl. If that view is not found,
        // the safe call yields null and toString() passes the string "null".
        findViewById<Button>(R.id.btnHtml)?.setPreventFastClick{
            ARouter.getInstance().build("/util/load_url")
                .withString("url", findViewById<EditText>(R.id.etUrl)?.text.toString())
                .navigation()
        }

        IntTest.test()

		    findViewById<TextView>(R.id.tvMsg)?.apply{
            text = Html.fromHtml("哈哈\\<哈哈b\\>")
		    }


    }

    /**
     * The choices are DebugManager.getUrlArray(). The tapped index goes to loadUserLoginOut, and
     * the server is not switched until that logout succeeds.
     */
    private fun showServerDialog() {
        var mDialog = AlertDialog.Builder(this)
        mDialog.setTitle(getString(R.string.common_switch_server))
                .setItems(
                        DebugManager.getUrlArray()
                ) { dialog, which ->
                    loadUserLoginOut(which)
                }
        mDialog.create().show()
    }

    /**
     * Sends this device's terminal code as a JSON body to the logout endpoint. The loading dialog
     * shown here is hidden in both onNext and onError.
     */
    private fun loadUserLoginOut(index: Int) {
        showLoadingDialog()
        val params = HashMap<String, Any>()
        params["device"] = AppUtils.getErminalCode(context)

        HttpUtils.createRetrofit(context, LogoutService::class.java)
                .logout(
                        GsonUtils.createJsonRequestBody(params)
                )
                .subscribe(object : BaseSubscriber<BaseResult<Any>>() {
                    override fun onNext(mapBaseResult: BaseResult<Any>?) {
                        hideLoadingDialog()
                        // A null or unsuccessful result toasts the server message, or an empty
                        // string when there is none, and leaves the saved server unchanged.
                        if (mapBaseResult != null && mapBaseResult.isSuccessful) {
                            // Saving happens only after a successful logout, so a failed logout
                            // keeps the current server. The activity then opens the account login
                            // page with the stored email and finishes.
                            DebugManager.saveServerModel(index)
                            ARouter.getInstance().build("/login/logintwoactivity/account")
                                    .withString("user_message",   UserInfoPref.getInstance().email)
                                    .navigation()
                            finish()
                        } else {
                            ToastUtils.show(mapBaseResult?.msg ?: "")
                        }
                    }

                    // A network or parse error only hides the dialog, and the server choice stays
                    // as it was.
                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                        hideLoadingDialog()
                    }
                })
    }


    /**
     * Retrofit service built by HttpUtils.createRetrofit. The endpoint takes a JSON RequestBody,
     * which loadUserLoginOut builds with GsonUtils from a parameter map.
     */
    interface LogoutService {
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/logout")
        fun logout(@Body parmas: RequestBody): NetObservable<BaseResult<Any>>
    }

    /**
     * The factory result is cast without a check to FoucesPauseUIAPI<IRecycleViewBean>. Item
     * clicks toast their position, and child-view clicks do nothing.
     */
    override fun setUpDatas() {
        foucesFinishUIAPI = recycleViewItemUIFactory.obtain(RecycleViewUIType.FOUCES_PAUSE) as FoucesPauseUIAPI<IRecycleViewBean>
        foucesFinishUIAPI.setListener(object : RecycleViewListenner{
            override fun setonItemClick(view: View, pisition: Int) {
                ToastUtils.show("posotion"+pisition)
            }

            override fun setOnItemChildClick(view: View, postion: Int) {
            }

        })

    }

    override fun setListenner() {
        // Each toggle writes DebugManager.isShowXu and picks the label from the value just stored,
        // matching the initial text set in setUpViews.
        cbXu.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugManager.isShowXu = isChecked
            cbXu.text =
                if (DebugManager.isShowXu) getString(R.string.common_display_minor_order) else getString(
                    R.string.common_xiaoxu_hide
                )

        }
        btnServer.setOnClickListener{ showServerDialog()
        }

        // 恢复默认皮肤
        findViewById<View>(R.id.default_skin).setOnClickListener(ClickListener(""))
        // 纸锁，示例
        findViewById<View>(R.id.skin_paper).setOnClickListener(ClickListener("skin_paper.skin"))
        // 纯色皮肤，示例
        findViewById<View>(R.id.skin_color_light).setOnClickListener(ClickListener("skin_light.skin"))
        // 测试图表
        findViewById<View>(R.id.chart_bt).setOnClickListener { startActivity(Intent(this, TestChartActivity::class.java)) }
        // 测试Dialog
        findViewById<View>(R.id.dialog_bt).setOnClickListener { startActivity(Intent(this, TestDialogActivity::class.java)) }
        // Opens the habit main route through ARouter.
        findViewById<View>(R.id.festival_bt).setOnClickListener { ARouter.getInstance().build("/habit/main").navigation() }

        // The click reads isSelected before flipping it, so the text matches the old state.
        // Starting unselected, the first click shows the water-and-electricity text and marks the
        // view selected. The next click shows the other text and clears it.
        findViewById<AppCompatTextView>(R.id.appCompatTextView).let {
            it.setOnClickListener { view ->
                if (view.isSelected()) {
                    it.text = getString(R.string.common_island_coffee_drinking_water_are)
                } else {
                    it.text = getString(R.string.common_water_and_electricity_charges_deducted)
                }
                view.isSelected = !view.isSelected()
            }
        }


        val qc_tv_red: View = findViewById(R.id.qc_tv_red)
        qc_tv_red.setOnClickListener {
            val string: String = qcEtRed.text.toString()
            // Empty input sends a badge count of 0; any other text is trimmed and must be an
            // optional sign and decimal digits within Int range, otherwise nothing is sent.
            val i = if (TextUtils.isEmpty(string)) 0 else string.trim().toIntOrNull() ?: return@setOnClickListener
            // Sends the parsed count to BadgeUtil together with the launcher icon resource.
            BadgeUtil.setBadgeCount(context, i, R.drawable.ic_launcher)
        }
        findViewById<View>(R.id.skin_old).setOnClickListener{
            // Opens the older skin chooser and passes a fixed value under KEY_SKIN_KEY.
            ARouter.getInstance().build("/user/skin_choose_old").withString("KEY_SKIN_KEY","999").navigation()
        }

        // Opens the current user's Room database through RoomProxy and logs every row from
        // scheduleDao().queryAll(). Any exception, including a null context hitting `!!`, is
        // caught and logged.
        findViewById<View>(R.id.btnGetRuler).setOnClickListener{

            // The file name is the user id with "b.db" appended, so user id 42 gives "42b.db". The
            // delete and copy buttons use the same rule.
            val tableName: String = UserInfoPref.getInstance().getuserId() + "b.db"
            try {
                LogUtils.d(RoomProxy.proxy(this.context!!,tableName,1).scheduleDao().queryAll())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogUtils.d(e.message)
            }
        }

        findViewById<Button?>(R.id.btnDeleteDb)?.setOnClickListener{

            val tableName: String = UserInfoPref.getInstance().getuserId() + "b.db"
            try {
                // File.delete() returns false when the file is missing or cannot be removed. The
                // boolean is only logged.
                val result = context.getDatabasePath(tableName).delete()
                LogUtils.d("delete:$result")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogUtils.d(e.message)
            }
        }

        findViewById<Button?>(R.id.btnCopyDb)?.setOnClickListener{

            // Copying waits for both storage permissions to be granted. It uses request code 1,
            // the same code as the public-database copy.
            performRequestPermissions("", arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1, object : BasePermissionsActivity.PermissionsResultListener {
                override fun onPermissionAllGranted() {
                    try {
                        val tableName: String = UserInfoPref.getInstance().getuserId() + "b.db"
                        val file = context.getDatabasePath(tableName)
                        var outFile = File(Environment.getExternalStorageDirectory(),tableName)
                        // overwrite = true replaces an earlier copy in the external storage root.
                        // A missing source file makes Kotlin's copyTo throw NoSuchFileException,
                        // which the catch logs.
                        file.copyTo(outFile,true)
                        ToastUtils.show(getString(R.string.common_c_o_p_24_cheng_gong_25)+outFile.absolutePath)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LogUtils.d(e.message)
                    }
                }

                // This callback only shows a toast, and no file is copied on this path.
                override fun onPermissionGranted(grantResults: IntArray?) {
                    ToastUtils.show("no sdcard permission")
                }

            })
        }

        // Same copy flow as btnCopyDb, but for the shared file publicDb.db, whose name does not
        // depend on the user.
        findViewById<Button?>(R.id.btnCopyPublicDb)?.setOnClickListener{
            performRequestPermissions("", arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1, object : BasePermissionsActivity.PermissionsResultListener {
                override fun onPermissionAllGranted() {
                    try {
                        val tableName: String = "publicDb" + ".db"
                        val file = context.getDatabasePath(tableName)
                        var outFile = File(Environment.getExternalStorageDirectory(),tableName)
                        file.copyTo(outFile,true)
                        ToastUtils.show(getString(R.string.common_c_o_p_24_cheng_gong_25)+outFile.absolutePath)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        LogUtils.d(e.message)
                    }
                }

                override fun onPermissionGranted(grantResults: IntArray?) {
                    ToastUtils.show("no sdcard permission")
                }

            })


        }

        // Shows the same welcome dialog as newPeopleGuide, behind the same fast-click guard.
        findViewById<Button?>(R.id.btnWelComeDialog)?.setPreventFastClick{
            var dialog = NewUserGuideWelcomeDialog(this)
            dialog.show()
        }

    }

        /**
         * Declared inner so its callbacks can reach the activity's getString and finish. Each
         * instance loads the skin asset named at construction. After a successful load it toasts
         * and closes the activity, while start and failure callbacks do nothing.
         */
        inner class ClickListener : View.OnClickListener {
            var skinName: String
            override fun onClick(v: View) {
                SkinManager.loadSkinFromAssets(skinName,object : SkinCompatManager.SkinLoaderListener {
                    override fun onStart() {
                    }
                    override fun onSuccess() {
                        ToastUtils.showCenter(getString(R.string.common_successful_skin_change))
                        finish()
                    }
                    override fun onFailed(errMsg: String) {

                    }
                })
            }

            /**
             * skinName has no initializer, so this constructor is where it gets its value; it is
             * read on every click.
             */
            constructor(skinName: String) {
                this.skinName = skinName
            }
        }

}
