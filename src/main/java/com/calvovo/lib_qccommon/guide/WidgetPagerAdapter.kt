package com.calvovo.lib_qccommon.guide

import android.view.View
import com.calvovo.lib_qccommon.adapter.ViewPagerAdapter

/**
 * The pager of the widget previews in the new-user guide; each view is shown as it is.
 */
class WidgetPagerAdapter(views: List<View>) : ViewPagerAdapter<View>(views) {

    override fun initView(view: View, position: Int) {
    }
}
