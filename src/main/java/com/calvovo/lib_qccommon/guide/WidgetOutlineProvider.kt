package com.calvovo.lib_qccommon.guide

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the widget preview to a rectangle with 12 dp round corners.
 */
class WidgetOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = 12 * view.resources.displayMetrics.density
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
