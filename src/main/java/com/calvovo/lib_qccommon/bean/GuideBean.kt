package com.calvovo.lib_qccommon.bean

/**
 * One applet of the new-user guide grid: its name, icons and applet id.
 */
data class GuideBean(
    var name: String,
    var isSelect: Boolean,
    var normalImg: Int,
    var selectImg: Int,
    var appId: Int
)
