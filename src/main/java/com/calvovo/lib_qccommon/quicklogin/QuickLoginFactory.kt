package com.calvovo.lib_qccommon.quicklogin

/**
 * Picks the one-tap login SDK by name: "ALIYUN", otherwise the NetEase one.
 */
object QuickLoginFactory {

    fun createQL(type: String): QuickLoginSdk {
        return if (type == "ALIYUN") QuickLoginAliSdk() else QuickLoginWYSdk()
    }
}
