/*
 * Turns a TextView in the given activity into the login agreement line, where the registration
 * agreement and privacy agreement phrases can be tapped. SpanUtils receives the full sentence, the
 * two phrases to mark and one click listener per phrase, in the same order. Each listener opens
 * LoadUrlActivity with a URL from the system config and a title.
 */
package com.calvovo.module_login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.calvovo.lib_qccommon.config.Constant
import com.calvovo.lib_qccommon.ui.LoadUrlActivity
import com.calvovo.library.utils.StringUtils
import com.calvovo.ui.dialog.util.SpanUtils
import kotlin.jvm.JvmStatic

object PrivacyUIHelper {
    /**
     * 隐私弹窗合规使用
     */
    @JvmStatic
    fun setPrivacyText(activity: Activity, viewId: Int) {
        val textView = activity.findViewById<TextView>(viewId)
        // Clickable spans in a TextView only receive taps when a LinkMovementMethod is set.
        textView.movementMethod = LinkMovementMethod.getInstance() //移动方式
        // Transparent, so tapping a link leaves no coloured highlight behind.
        textView.highlightColor = Color.TRANSPARENT //选中文字时的改变颜色
        textView.text = SpanUtils.getSpan(
            StringUtils.getString(R.string.login_agreement_txt_1) + StringUtils.getString(R.string.login_agreement_registerAgreement_txt) + StringUtils.getString(
                R.string.login_agreement_privacyAgreement_txt
            ),
            arrayOf(
                StringUtils.getString(R.string.login_agreement_registerAgreement_txt),
                StringUtils.getString(R.string.login_agreement_privacyAgreement_txt)
            ),
            arrayOf(View.OnClickListener {
                val intent = Intent(activity, LoadUrlActivity::class.java)
                // The config value is read when the link is tapped, not when the text is built.
                intent.putExtra("url", Constant.systemConfig.registerAgreement)
                // Every 《 and 》 mark is removed from the agreement name before it is used as the
                // page title.
                intent.putExtra(
                    "title",
                    StringUtils.getString(R.string.privacyPopup_registerAgreement_txt)
                        .replace("《" ,"").replace("》","")
                )
                intent.putExtra("WHITE_STYPE", true)
                activity.startActivity(intent)
            },
                View.OnClickListener {
                    val intent = Intent(activity, LoadUrlActivity::class.java)
                    intent.putExtra("url", Constant.systemConfig.userPrivacyPolicy)
                    intent.putExtra(
                        "title",
                        StringUtils.getString(R.string.privacyPopup_privacyAgreement_txt)
                            .replace("《" ,"").replace("》","")
                    )
                    intent.putExtra("WHITE_STYPE", true)
                    activity.startActivity(intent)
                }
            )
        )
    }


}
