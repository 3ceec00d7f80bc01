/*
 * Shows a modal new-user guide popup in one of two modes, chosen by isEnd. In welcome mode, the
 * main button closes the popup and starts the guide through NewUserGuideManager for the owner
 * activity. The skip button closes it, reopens the dialog in end mode, saves the guide as ended
 * and posts GuideEndEvent. End mode shows the close icon, hides the message and skip button, and
 * swaps the background. Its main button routes to "/mine/vip_home" with a "newbie_guide" tracker.
 */
package com.calvovo.lib_qccommon.guide

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.bean.GuideEndEvent
import com.calvovo.lib_qccommon.config.Constant
import com.calvovo.lib_qccommon.utils.EventBusHelper
import com.calvovo.lib_qccommon.utils.setPreventFastClick
import com.calvovo.library.widght.BaseDialog

/**
 * onCreate reads isEnd once to lay out the views, but the click handlers read it at tap time, so
 * changing it after the first show alters only where the buttons lead.
 */
class NewUserGuideWelcomeDialog(activity: Activity, var isEnd:Boolean = false) : BaseDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_guide_welcome)
        window?.setBackgroundDrawableResource(R.color.transplant)
        // Back presses and outside taps cannot close it, which leaves dismissal to the buttons
        // wired below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<SuperTextView>(R.id.tvGoGuide)?.setPreventFastClick {
            dismiss()
            if (!isEnd){
                // With no owner activity the dialog simply closes without starting the guide.
                ownerActivity?.let {
                    NewUserGuideManager.showNewUserGuideDialog(it)
                }
            }else{
                ARouter.getInstance().build("/mine/vip_home").withString("Tracker","newbie_guide").navigation()
            }
        }
        findViewById<ImageView>(R.id.ivClose)?.setPreventFastClick {
            dismiss()
        }
        findViewById<TextView>(R.id.tvGoUse)?.setPreventFastClick {
            dismiss()
            ownerActivity?.let {
                // A fresh instance with isEnd true replaces this one, so skipping lands on the
                // end-mode screen whenever an owner activity exists.
                NewUserGuideWelcomeDialog(it,true).show()
            }
            NewUserGuideManager.saveIsGuideEnd(true)
            EventBusHelper.post(GuideEndEvent())
        }
        val welcomeMsg = context.getString(R.string.newcomerGuide_welcomePopup_content)
        if (isEnd){
            findViewById<ImageView>(R.id.ivClose)?.visibility = View.VISIBLE
            // The title is cleared first so that, without a guide config, it stays empty rather
            // than keeping the welcome title.
            findViewById<TextView>(R.id.tvTitle)?.text = ""
            findViewById<TextView>(R.id.tvTitle)?.gravity = Gravity.CENTER
            val welcomeMsg = context.getString(R.string.dialog_guide_welcome_end_msg)
            findViewById<TextView>(R.id.tvMsg)?.text = welcomeMsg
            findViewById<TextView>(R.id.tvMsg)?.visibility = View.GONE
            // 优先使用系统配置中的标题与按钮文案
            Constant.systemConfig.guide?.let {
                findViewById<TextView>(R.id.tvTitle)?.text = it.guideEndDesc
                findViewById<SuperTextView>(R.id.tvGoGuide)?.text = it.guideEndButton
            } ?: run {
                findViewById<SuperTextView>(R.id.tvGoGuide)?.text = context.getString(R.string.newcomerGuide_endPopup_btn_buy)
            }
            findViewById<ImageView>(R.id.ivBg)?.setImageResource(R.drawable.dialog_guide_welcome_end_bg)
            findViewById<TextView>(R.id.tvGoUse)?.visibility = View.GONE
        }
    }
}
