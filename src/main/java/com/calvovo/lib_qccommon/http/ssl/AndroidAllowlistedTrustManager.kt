/*
 * Builds TLS pieces for the HTTP client: the platform's default X509 trust manager, and a socket
 * factory whose context checks server certificates only with the given
 * AndroidAllowlistedTrustManager.
 */
package com.calvovo.lib_qccommon.http.ssl

import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

/**
 * 返回系统默认的 X509TrustManager
 */
fun platformTrustManager(): X509TrustManager {
    val trustManagerFactory = TrustManagerFactory.getInstance(
        TrustManagerFactory.getDefaultAlgorithm()
    )
    // A null KeyStore makes the factory use the system's default trusted CA store.
    trustManagerFactory.init(null as KeyStore?)
    val trustManagers = trustManagerFactory.trustManagers
    return trustManagers[0] as X509TrustManager
}


fun getSSLSocketFactory(trustManager: AndroidAllowlistedTrustManager): SSLSocketFactory {
    val sslContext = Platform.get().newSSLContext()
    // Null key managers and a null random source leave those to provider defaults, so only the
    // trust decision is replaced.
    sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
    val ssLSocketFactory = sslContext.socketFactory
    return ssLSocketFactory
}
