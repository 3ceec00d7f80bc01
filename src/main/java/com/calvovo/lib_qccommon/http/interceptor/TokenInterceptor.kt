/*
 * Inspects each outgoing request body as JSON and logs its "needToken" value, then always forwards
 * the original request unchanged.
 */
package com.calvovo.lib_qccommon.http.interceptor

import com.calvovo.lib_qccommon.utils.LogUtils
import com.calvovo.library.utils.GsonUtils
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

public class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val buffer = Buffer()
        // Copies the body into a separate buffer so the request can still be sent afterwards; a
        // request without a body leaves the buffer empty.
        request.body?.writeTo(buffer)
        val mediaType = request.body?.contentType()
        // Falls back to UTF-8 when there is no content type or it names no charset.
        val charset = mediaType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
        val requestJson = buffer.readString(charset)
        val map: MutableMap<*, *>? = try {
            GsonUtils.getInstance().fromJson<MutableMap<*, *>>(requestJson, MutableMap::class.java)
        } catch (e: RuntimeException) {
            // A body that is not a JSON object makes Gson throw, which is treated as having no map
            // so the request still proceeds.
            null
        }
        if (map != null) {
            val needToken = map["needToken"]
            LogUtils.d(needToken ?: "no needToken")
        }
        return chain.proceed(request)
    }

}
