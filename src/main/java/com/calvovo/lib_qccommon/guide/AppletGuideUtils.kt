/*
 * Asks the server whether an applet needs a guide and, when the response map holds a true
 * isNeedAppletGuide flag, opens the guide for that applet id. For id "49" it instead fetches a
 * user data template, flattens its three record lists into template ids, and posts them with the
 * current day and device info to initRecord. It then starts a native data sync once that call
 * emits. Both steps run inside subscriptions, so nothing is returned to the caller.
 */
package com.calvovo.lib_qccommon.guide

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.calvovo.dros.nativepackage.Http2CXXHelper
import com.calvovo.lib_qccommon.http.BaseHttpService
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.lib_qccommon.model.schedule.RecordGuideRespond
import com.calvovo.lib_qccommon.utils.AppUtils
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.utils.GsonUtils

object AppletGuideUtils {
    /**
     * The body is a JSON object with the single key appletId. The result is handled only in the
     * subscription callback, so this returns before any navigation happens.
     */
    fun checkAppletNeedGuide(context: Context, appId: String) {
        val map = HashMap<String, Any>()
        map["appletId"] = appId
        val requestBody = GsonUtils.createJsonRequestBody(map)
        HttpUtils.createRetrofit(context, BaseHttpService.API::class.java).isNeedAppletGuide(requestBody).subscribe {
            if (it.isSuccessful) {
                val any: Any = it.data
                // The data is treated as a map. The guide opens only when the key exists and its
                // value is true, so a missing key or false does nothing.
                val data = any as Map<*, *>
                if (data.containsKey("isNeedAppletGuide")) {
                    val needGuide = data.get("isNeedAppletGuide")
                    if (needGuide as Boolean)
                        jumpGuide(appId)
                }
            }
        }
    }

    private fun jumpGuide(appId: String) {
        // Ids other than the three listed fall through the when and do nothing.
        when (appId) {
            "49" -> {//日程引导
                initScheduleGuideData()
            }
            "54" -> {//习惯引导
                ARouter.getInstance().build("/habit/guide").navigation()
            }
            "55" -> {//日子引导
                ARouter.getInstance().build("/importantday/new_guide").navigation()
            }
        }
    }

    /**
     * 初始化逻辑
     */
    private fun initScheduleGuideData() {
        // This runs with the application instance as context, independent of the context passed to
        // checkAppletNeedGuide.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API::class.java)
                .initUserDataTemplate
                .subscribe { templateDayRecordRespondBaseResult ->
                    if ((templateDayRecordRespondBaseResult != null
                                    && templateDayRecordRespondBaseResult.isSuccessful
                                    && templateDayRecordRespondBaseResult.isResultNoEmpty)) {
                        // Records are joined in list order 1, 2, 3. For example, lists of 2, 0 and
                        // 1 beans give three template ids in that order.
                        val recordGuideBeans: MutableList<RecordGuideRespond.RecordGuideBean> = java.util.ArrayList<RecordGuideRespond.RecordGuideBean>()
                        val data: Any = templateDayRecordRespondBaseResult.data
                        val respond: RecordGuideRespond = data as RecordGuideRespond
                        val currDay = respond.currDay
                        val records1: MutableList<RecordGuideRespond.RecordGuideBean> = respond.records_1
                        val records2: MutableList<RecordGuideRespond.RecordGuideBean> = respond.records_2
                        val records3: MutableList<RecordGuideRespond.RecordGuideBean> = respond.records_3
                        recordGuideBeans.addAll(records1)
                        recordGuideBeans.addAll(records2)
                        recordGuideBeans.addAll(records3)
                        val map = HashMap<String, Any>()
                        // recordTpls is left out of the body when all three lists are empty, but
                        // currDay and device are always sent.
                        if (recordGuideBeans.size > 0) {
                            val recordTplList: MutableList<String> = java.util.ArrayList<String>()
                            for (recordGuideBean in recordGuideBeans) {
                                val templateId: String = recordGuideBean.templateId
                                recordTplList.add(templateId)
                            }
                            map["recordTpls"] = recordTplList
                        }
                        map["currDay"] = currDay
                        val device: Map<String, Any> = AppUtils.getErminalCode(BaseApplication.getInstance())
                        map["device"] = device
                        val requestBody = GsonUtils.createJsonRequestBody(map)
                        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API::class.java)
                                .initRecord(requestBody)
                                .subscribe {
                                    // The sync runs on each emission of initRecord, without
                                    // checking whether that result succeeded.
                                    Http2CXXHelper.syncData()
                                }
                    }
                }
    }
}
