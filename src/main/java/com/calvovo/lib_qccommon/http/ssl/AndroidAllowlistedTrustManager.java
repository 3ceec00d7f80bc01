package com.calvovo.lib_qccommon.http.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the API client: certificates are checked by the platform's trust manager;
 * hosts names the API servers it is set up for.
 */
public class AndroidAllowlistedTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;
    private final List<String> hosts;

    public AndroidAllowlistedTrustManager(X509TrustManager delegate, String... hosts) {
        this.delegate = delegate;
        this.hosts = Collections.unmodifiableList(Arrays.asList(hosts));
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
