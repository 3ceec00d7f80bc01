/*
 * Keeps new-user guide state in UserInfoSp preferences and in companion fields shared by every
 * caller. Only users whose stored type is "new" get guide behaviour; isGuideEnd, sortApplets and
 * the home entry point check the type first. The applet list is cached in beans and mirrored to
 * preferences as JSON. sortApplets and the two-argument saveApplets change beans, set beansChange
 * and rewrite that JSON. One NewUserGuideDialog is created lazily and reused until onDestroy
 * dismisses it and clears the caches and the home-call flag.
 */
package com.calvovo.lib_qccommon.guide

import android.app.Activity
import com.calvovo.lib_qccommon.bean.GuideBean
import com.calvovo.lib_qccommon.model.MyApplicationItemBean
import com.calvovo.lib_qccommon.perf.UserInfoSp
import com.calvovo.lib_qccommon.utils.GsonUtils
import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.lib_qccommon.utils.debugRun

class NewUserGuideManager {

    companion object {
        /**
         * Set by the first call of tryShowNewUserGuideWelcomeFromHome so later calls return false;
         * only onDestroy resets it.
         */
        private var isCallFromHome = false
        var needUpdateToServer = false
        /**
         * Loaded from preferences when the companion initializes; an absent or unparsable value
         * gives an empty list.
         */
        var beans: MutableList<MyApplicationItemBean> = getApplets()
        const val KEY_TYPE = "type"
        const val TYPE_NEW = "new"
        const val TYPE_OLD = "old"
        const val KEY_IS_GUIDE_END = "is_guide_end"
        const val KEY_APPLETS = "applets"
        /**
         * Passed to each debugRun call here, gating the log output.
         */
        var DEBUG = true

        var dialog: NewUserGuideDialog? = null

        var selectGuideBeans: MutableList<GuideBean> = mutableListOf()

        var beansChange = false
        var totalStep = 3
        /**
         * Copied into the dialog only when the dialog is created.
         */
        var currentStep = 1

        const val KEY_IS_SHOW_GUIDE = "is_show_welcome_guide"

        const val KEY_IS_SHOW_WELCOME = "is_show_welcome"
        const val KEY_CURRENT_STEP = "current_step"

        @JvmStatic
        fun isGuideEnd(): Boolean {
            val type = UserInfoSp.getString(KEY_TYPE)
            // Any stored type other than TYPE_NEW counts as finished; for new users the stored end
            // flag decides.
            if (UserInfoSp.getString(KEY_TYPE) != TYPE_NEW) {
                debugRun(DEBUG){
                    LogUtils.d("type：" + type)
                }
                return true
            }
            return UserInfoSp.getBoolean(KEY_IS_GUIDE_END)
        }

        fun saveGuideShow() {
            UserInfoSp.putBoolean(KEY_IS_SHOW_GUIDE, true)
        }


        @JvmStatic
        fun saveType(type: String) {
            UserInfoSp.putString(KEY_TYPE, type)
        }

        fun saveIsGuideEnd(isEnd: Boolean) {
            UserInfoSp.putBoolean(KEY_IS_GUIDE_END, isEnd)
        }

        @JvmStatic
        fun saveAppletsIfEmpty(items: List<MyApplicationItemBean>) {
            val applets = UserInfoSp.getString(KEY_APPLETS)
            // Only the first save takes effect. When it does save, every item is marked visible
            // first.
            if (applets.isNotEmpty()) {
                return
            }
            debugRun(DEBUG){
                LogUtils.d("save applets")
            }
            for (item in items) {
                item.isShow = true
            }
            saveApplets(items)
        }

        /**
         * 保存小程序到sp
         */
        private fun saveApplets(items: List<MyApplicationItemBean>) {
            // beans is filled only when empty, so an existing cache is kept while the stored JSON
            // is replaced by items.
            if (beans.isEmpty()) {
                beans.addAll(items)
            }
            UserInfoSp.putString(KEY_APPLETS, GsonUtils.toJson(items))
        }


        /**
         * 对小程序进行排序
         *
         * @param sortIds
         */
        @JvmStatic
        fun sortApplets(sortIds: MutableList<Int>) {
            if (beans.isEmpty()) {
                return
            }
            val type = UserInfoSp.getString(KEY_TYPE)
            if (type == TYPE_NEW) {
                // Swaps at most one pair per call. Example: sortIds [5,7,9] and filtered order
                // [7,5,9] give mismatches at filtered positions 0 and 1; result holds where those
                // two applets sit in beans. With no mismatch, result stays [0,0] and nothing changes.
                val result = IntArray(2)
                var index = 0
                // The filter keeps the beans order. Each bean's position i in this filtered list
                // is compared with its id's position in sortIds.
                val sortBeans = beans.filter { sortIds.contains(it.appletId) }
                sortBeans.forEachIndexed { i, bean ->
                    if (sortIds.indexOf(bean.appletId) != i) {
                        if (index < 2) {
                            // An identity lookup maps the filtered bean back to its index in the
                            // full list; mismatches after the second are ignored.
                            result[index] = beans.indexOfFirst { it === bean }
                            index++
                        }
                    }
                }
                debugRun(DEBUG){
                    LogUtils.d(result.contentToString())
                }
                // 交换位置
                val bean0 = beans[result[0]]
                val bean1 = beans[result[1]]
                // When both indexes are equal, the same bean is compared, so the swap, save and
                // change flag are skipped.
                if (bean0 != bean1) {
                    beans[result[0]] = bean1
                    beans[result[1]] = bean0
                    saveApplets(beans)
                    beansChange = true
                }

            } else {
                debugRun(DEBUG){
                    LogUtils.d("用户已经使用过该功能")
                }
            }
        }

        @JvmStatic
        fun saveApplets(sortList: List<MyApplicationItemBean>?, items: List<MyApplicationItemBean>?) {
            debugRun(DEBUG){
                LogUtils.d("save applets")
            }
            val beans: MutableList<MyApplicationItemBean> = mutableListOf<MyApplicationItemBean>()
            // Named applets from sortList come first and are shown; the rest follow hidden. For
            // example, 2 and 3 named entries give 5 beans, the first 2 visible.
            sortList?.filter { !it.appletName.isNullOrEmpty() }?.forEach {
                it.isShow = true
                beans.add(it)
            }
            items?.filter { !it.appletName.isNullOrEmpty() }?.forEach {
                it.isShow = false
                beans.add(it)
            }
            // The shared list is refilled in place, so holders of the same list object see the new
            // contents.
            this.beans.clear()
            this.beans.addAll(beans)
            beansChange = true
            // Because beans was just refilled, the private overload only writes the JSON and does
            // not append again.
            saveApplets(beans)
        }

        /**
         * 获取小程序
         */
        fun getApplets(): MutableList<MyApplicationItemBean> {
            val appletsStr = UserInfoSp.getString(KEY_APPLETS)
            if (appletsStr.isNotEmpty()) {
                // A parse failure falls through to an empty list, the same as when nothing is
                // stored.
                try {
                    val listType = GsonUtils.getListType(MyApplicationItemBean::class.java)
                    return GsonUtils.fromJson(appletsStr, listType)
                } catch (e: Exception) {
                }

            }
            return mutableListOf()

        }

        /**
         * 尝试显示欢迎引导。
         *
         */
        @JvmStatic
        fun tryShowNewUserGuideWelcome(activity: Activity): Boolean {
                // Shows a new dialog on each call, ignoring type, end flag and the shared dialog
                // field, and always returns true.
                val newUserGuideDialog = NewUserGuideDialog(activity)
                newUserGuideDialog.isShowHide = false
                newUserGuideDialog.show()
            return true;
        }

        /**
         * 从主界面尝试显示引导弹窗
         * 条件：1、新用户类型；2、引导未结束
         * @param activity
         * @return
         */
        @JvmStatic
        fun tryShowNewUserGuideWelcomeFromHome(activity: Activity): Boolean {
            if (isCallFromHome) {
                debugRun(DEBUG){
                    LogUtils.d("call from home already")
                }
                return false
            }
            isCallFromHome = true
            val type = UserInfoSp.getString(KEY_TYPE)

            if (type != TYPE_NEW) {
                debugRun(DEBUG){
                    LogUtils.d("type is old")
                }
                return false
            }
            // The checks run in order once per lifecycle: the type must be new, then the guide
            // must not be ended.
            val isGuidEnd = UserInfoSp.getBoolean(KEY_IS_GUIDE_END)
            if (isGuidEnd) {
                debugRun(DEBUG){
                    LogUtils.d("return isGuidEnd")
                }
                return false
            }
            val isShowGuide = UserInfoSp.getBoolean(KEY_IS_SHOW_GUIDE);
            debugRun(DEBUG){
                LogUtils.d("isShowGuide:" + isShowGuide)
            }

            // The cache is reloaded from preferences before either dialog opens.
            beans.clear()
            beans.addAll(getApplets())

            // saveGuideShow sets this flag once the guide dialog has been shown, so later visits
            // skip the welcome dialog.
            if (isShowGuide) {
                debugRun(DEBUG){
                    LogUtils.d("showDialog")
                }
                showNewUserGuideDialog(activity)
            } else {
                val newUserGuideWelcomeDialog = NewUserGuideWelcomeDialog(activity)
                newUserGuideWelcomeDialog.show()
            }
            return true
        }

        /**
         * 展示用户引导界面
         *
         */
        @JvmStatic
        fun showNewUserGuideDialog(activity: Activity) {
            // The dialog is built from the first activity passed and reused afterwards, even if a
            // later call passes another activity.
            if (dialog == null) {
                dialog = NewUserGuideDialog(activity)
                dialog?.currentStep = currentStep
            }
            saveGuideShow()
            dialog?.show()
        }
        /**
         * 展示用户引导界面
         *
         */
        @JvmStatic
        fun showNewUserGuideDialogFromHide(activity: Activity) {
            // Same steps as showNewUserGuideDialog, sharing the same dialog instance.
            if (dialog == null) {
                dialog = NewUserGuideDialog(activity)
                dialog?.currentStep = currentStep
            }
            saveGuideShow()
            dialog?.show()
        }

        /**
         * 做一个销毁
         */
        @JvmStatic
        fun onDestroy() {
            // Dismisses only if showing. Clearing the field makes the next show build a new dialog
            // with the current step.
            dialog?.takeIf { it.isShowing }?.dismiss()
            isCallFromHome = false
            dialog = null
            selectGuideBeans.clear()
            beans.clear()
        }
    }

}
