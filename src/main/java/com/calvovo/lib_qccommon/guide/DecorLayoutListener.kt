package com.calvovo.lib_qccommon.guide

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvovo.lib_qccommon.R

/**
 * Watches the dialog's window height; when the window is resized, the second step takes the size
 * the first step has now.
 */
class DecorLayoutListener(private val dialog: NewUserGuideDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val height = dialog.window?.decorView?.height ?: return
        if (height <= 0 || height == dialog.originH) {
            return
        }
        val resized = dialog.originH != 0
        dialog.originH = height
        if (!resized || dialog.originContentH <= 0) {
            return
        }
        dialog.findViewById<ConstraintLayout>(R.id.clTwoContent)?.let {
            val lp = it.layoutParams
            lp.height = dialog.originContentH
            lp.width = dialog.originContentW
            it.layoutParams = lp
        }
    }
}
