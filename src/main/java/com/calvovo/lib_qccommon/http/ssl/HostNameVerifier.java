/*
 * Hostname check for TLS connections that hands every verify call to the platform's default
 * HttpsURLConnection verifier, so it accepts exactly the hosts the system check accepts.
 */
package com.calvovo.lib_qccommon.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HostName校验
 */

public class HostNameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
