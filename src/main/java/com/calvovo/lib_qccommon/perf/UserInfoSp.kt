/*
 * Stores per-user preferences by appending the current user id to every key before delegating to
 * UserInfoPref, under the store named by name. The userid getter re-reads the id each time, so
 * values written under one user's id are not read back under another's. A null or empty key makes
 * every put a no-op and every read return its default.
 */
package com.calvovo.lib_qccommon.perf

/**
 * 用户信息sp
 */
class UserInfoSp {
    companion object {
        /**
         * 用同一个userid区分
         */
        @JvmStatic
        var userid: String? = ""
            get() {
                // The id is read fresh on each access rather than cached; for example, key "theme"
                // with id "42" is stored as "theme42".
                field = UserInfoPref.getInstance().getuserId()
                return field
            }

        /**
         * Passed to UserInfoPref.getInstance by every accessor below.
         */
        var name: String = "user_info_sp"

        @JvmStatic
        fun putString(key: String?, value: String?) {
            if (key.isNullOrEmpty()) {
                return
            }
            UserInfoPref.getInstance(name).putString(key + userid, value)
        }

        @JvmStatic
        fun getString(key: String?): String {
            if (key.isNullOrEmpty()) {
                return ""
            }
            return UserInfoPref.getInstance(name).getString(key + userid, "")
        }

        @JvmStatic
        fun putBoolean(key: String?, value: Boolean) {
            if (key.isNullOrEmpty()) {
                return
            }
            UserInfoPref.getInstance(name).putBoolean(key + userid, value)
        }

        @JvmStatic
        fun getBoolean(key: String?): Boolean {
            if (key.isNullOrEmpty()) {
                return false
            }
            return UserInfoPref.getInstance(name).getBoolean(key + userid, false)
        }

        @JvmStatic
        fun putInt(key: String?, value: Int) {
            if (key.isNullOrEmpty()) {
                return
            }
            UserInfoPref.getInstance(name).putInt(key + userid, value)
        }

        @JvmStatic
        fun getInt(key: String?): Int {
            // Missing keys read as -1 unless a default is given.
            return getInt(key, -1)
        }

        @JvmStatic
        fun getInt(key: String?, defValue: Int): Int {
            if (key.isNullOrEmpty()) {
                return defValue
            }
            return UserInfoPref.getInstance(name).getInt(key + userid, defValue)
        }

        @JvmStatic
        fun contains(key: String?): Boolean {
            if (key.isNullOrEmpty()) {
                return false
            }
            return UserInfoPref.getInstance(name).contains(key + userid)
        }
    }
}
