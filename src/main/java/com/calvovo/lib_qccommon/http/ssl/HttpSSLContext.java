/*
 * Builds an SSLSocketFactory whose trust store holds one X.509 certificate read from the app's
 * assets. TLS connections made through it accept only server chains that validate against that
 * certificate.
 */
package com.calvovo.lib_qccommon.http.ssl;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS socket factories that trust one certificate shipped in the app's assets.
 */
public class HttpSSLContext {

    /**
     * A socket factory trusting only the certificate in assets/certFileName; null when the file
     * can't be read.
     */
    public static SSLSocketFactory getSingleSocketFactoryByAssets(Context context, String certFileName) {
        try (InputStream in = context.getAssets().open(certFileName)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty in-memory keystore; without this load,
            // setCertificateEntry throws KeyStoreException because the store is uninitialised.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // means the default source is used.
            sslContext.init(null, factory.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a missing asset, an unparsable certificate or an unavailable
            // algorithm, is logged and becomes a null return, so callers must check for null.
            com.calvovo.lib_qccommon.utils.LogUtils.e("HttpSSLContext", "certificate " + certFileName + ": " + e);
            return null;
        }
    }
}
