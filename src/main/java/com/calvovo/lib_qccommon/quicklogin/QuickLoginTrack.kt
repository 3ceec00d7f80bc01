package com.calvovo.lib_qccommon.quicklogin

/**
 * Times the one-tap login steps: the time the current step started.
 */
object QuickLoginTrack {

    var stepStartTime = 0L
        private set

    fun startTime() {
        stepStartTime = System.currentTimeMillis()
    }
}
