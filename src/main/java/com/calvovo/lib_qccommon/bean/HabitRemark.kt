/*
 * Holds three nullable strings, all required by the constructor with no defaults.
 */
package com.calvovo.lib_qccommon.bean

data class HabitRemark(
    var originRemark : String?,
    var progress : String?,
    var dayProgress : String?,
)
