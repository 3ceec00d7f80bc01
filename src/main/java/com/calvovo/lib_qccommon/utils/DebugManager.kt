/*
 * Keeps the debug server choice in the "sp_debug" preferences. The fixed list plus an optional
 * entry on this machine forms the indexed choices. saveServerModel stores an index and then calls
 * applyServerModel, which reads it back through getUrlBean and copies that entry's hosts into the
 * HTTP layers. An unset or out-of-range index falls back to the production entry. The same
 * preferences also hold the block-detect and show-xu flags.
 */
package com.calvovo.lib_qccommon.utils

import com.calvovo.lib_qccommon.http.HttpConfig
import com.calvovo.lib_qccommon.http.HttpUtils
import com.calvovo.nativepackage.HttpNativeHelper

import java.io.File

class DebugManager {
    companion object {
        private const val SP_NAME = "sp_debug"
        /**
         * Stores an index into allUrlBeans(); -1 is read when nothing has been saved.
         */
        private const val KEY_URL_INDEX = "key_url_index"
        private const val KEY_IS_BLOCK_DETECT = "is_block_detect"
        private const val KEY_SHOW_XU = "key_show_xu"
        /**
         * The address of a server on this machine (e.g. "http://127.0.0.1:8080"), set before the
         * app starts; while set, it is one more entry after the fixed ones (index 5).
         */
        private const val KEY_LOCAL_URL = "key_local_url"

        /**
         * Saved indices point into this order, so inserting or reordering entries shifts a saved
         * choice. The last field is the label shown by getUrlArray.
         */
        private val urlBeans = mutableListOf(
            UrlBean("https://api.example", "https://collect.example","http://images.example/",
                "https://appsync.example", "futurebutler","https://forum.example", "生产"),
            UrlBean("https://papi.example", "https://pcollect.example", "http://oss.example/",
               "https://appsync.example", "futurebutler", "https://pre-forum.example","预生产"),
            UrlBean("http://203.0.113.1:8801", "http://203.0.113.1:8996","http://oss.example/",
                "https://appsync.example", "livelihood", "https://test-forum.example","测试"),
            UrlBean("http://203.0.113.2:8801", "http://203.0.113.2:8996","http://oss.example/",
                "https://appsync.example", "futurebutler", "https://dev-forum.example","开发"),
            UrlBean("http://203.0.113.3:8801", "http://203.0.113.3:8996","http://oss.example/",
                "https://appsync.example", "futurebutler", "https://dev-forum.example","海外开发")
        )

        /**
         * The fixed entries, plus the one on this machine when KEY_LOCAL_URL is set.
         */
        private fun allUrlBeans(): List<UrlBean> {
            val local = SPUtils.getInstance(SP_NAME).getString(KEY_LOCAL_URL, "")
            if (local.isNullOrEmpty()) {
                return urlBeans
            }
            // The local entry uses one address for the API, tracker and sync hosts, the address
            // plus "/" as the file path, and no forum host.
            return urlBeans + UrlBean(local, local, "$local/", local, "futurebutler", "", "本机")
        }

        private val sp by lazy {
            SPUtils.getInstance(SP_NAME)
        }

        @JvmStatic
        fun isOpenBlockDetect(): Boolean {
            return sp.getBoolean(KEY_IS_BLOCK_DETECT)
        }

        @JvmStatic
        fun saveOpenBlockDetect(isOpen: Boolean) {
            sp.put(KEY_IS_BLOCK_DETECT, isOpen)
        }

        /**
         * The getter always reads the preferences, defaulting to true, so the value survives
         * restarts; the setter writes through.
         */
        var isShowXu : Boolean = true
            get() {
                return SPUtils.getInstance(SP_NAME).getBoolean(KEY_SHOW_XU, true)
            }
            set(value) {
                field = value
                SPUtils.getInstance(SP_NAME).put(KEY_SHOW_XU,value)
            }

        fun getUrl(): String {
            val beans = getUrlBean()
            return beans.ip_url
        }

        /**
         * Each item is "description:ip_url", in the same order as the indices, so a picked
         * position can go straight to saveServerModel.
         */
        fun getUrlArray(): Array<String> {
            val beans = mutableListOf<String>()
            allUrlBeans().forEachIndexed { index, urlBean ->
                beans.add("${urlBean.description}:${urlBean.ip_url}")
            }
            return beans.toTypedArray()
        }

        fun getUrlBean(): UrlBean {

            // For example, if the saved index is 5 and the local URL has since been cleared,
            // getOrNull gives null and the fallback is used.
            val index = SPUtils.getInstance(SP_NAME).getInt(KEY_URL_INDEX, -1)
            val urlBean = allUrlBeans().getOrNull(index)
            if (urlBean != null) {
                return urlBean
            }
            // no valid saved index: fall back to the production server
            val default = urlBeans.filter {
                it.ip_url == "https://api.example"
            }.getOrNull(0)
            return default ?: UrlBean("https://api.example")
        }

        fun saveServerModel(index: Int) {
            // The index must be saved first, because applyServerModel reads it back from the
            // preferences.
            SPUtils.getInstance(SP_NAME).put(KEY_URL_INDEX, index)
            applyServerModel()
        }

        /**
         * Points the app at the saved entry: the hosts of HttpConfig, HttpUtils and the native
         * HTTP layer. MainApplication runs it at start.
         */
        fun applyServerModel() {
            val urlBean = getUrlBean()
            // The HttpUtils cache is cleared before any host changes.
            HttpUtils.clearCache()
            HttpConfig.IP = urlBean.ip_url
            HttpConfig.SYN_IP = urlBean.ip_sycn_url
            HttpConfig.TRACKER_IP = urlBean.tracker_url
            HttpUtils.BASE_URL = HttpConfig.IP
            HttpNativeHelper.getInstance().setBaseUrl(HttpUtils.BASE_URL + File.separator)
        }
    }

    /**
     * Only ip_url is required; every other field defaults to an empty string.
     */
    data class UrlBean(
        val ip_url: String,
        val tracker_url: String = "",
        val oss_file_path: String = "",
        val ip_sycn_url: String = "",
        val oss_bucket: String = "",
        val forumH5Config: String = "",
        val description: String = ""
    )
}
