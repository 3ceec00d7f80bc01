package com.calvovo.lib_qccommon.guide

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvovo.lib_qccommon.R

/**
 * Records the size of the guide's first step while it is shown, so the second step can take the
 * same size.
 */
class ClOneLayoutListener(private val dialog: NewUserGuideDialog) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val clOne = dialog.findViewById<ConstraintLayout>(R.id.clOneContent) ?: return
        if (clOne.visibility == View.VISIBLE && clOne.height > 0) {
            dialog.originContentH = clOne.height
            dialog.originContentW = clOne.width
        }
    }
}
