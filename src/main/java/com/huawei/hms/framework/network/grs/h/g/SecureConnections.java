/*
 * Builds the TLS pieces used by the GRS network calls: one hostname verifier shared by all
 * callers, and a socket factory whose trusted certificates come from a BKS store in the app's
 * assets. getSocketFactory builds a new store manager and factory on every call. It depends on
 * GrsApp already knowing its brand, because the asset path is built from that brand. Both methods
 * are static and keep no state apart from the verifier.
 */
package com.huawei.hms.framework.network.grs.h.g;

import lib.security.net.tls.socket.ssl.BksTrustManager;
import lib.security.net.tls.socket.ssl.TrustedSocketFactory;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Supplies the hostname verifier and TLS socket factory for the GRS network calls.
 */
public class SecureConnections {

    /**
     * One verifier instance is shared by every caller of getHostnameVerifier().
     */
    private static final HostnameVerifier HOSTNAME_VERIFIER = new lib.security.net.tls.socket.ssl.verify.HostVerifier();

    public static HostnameVerifier getHostnameVerifier() {
        return HOSTNAME_VERIFIER;
    }

    /**
     * The trust store asset name carries the brand from GrsApp as a path prefix, so a missing
     * asset for that brand fails here.
     */
    public static SSLSocketFactory getSocketFactory(Context context) {
        try {
            InputStream inputBks
                    = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksTrustManager storeManager = new BksTrustManager(inputBks, "");
            // The factory trusts what the store manager holds, so connections made through it are
            // checked against the certificates in the bundled asset.
            return new TrustedSocketFactory(storeManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure ends as an AssertionError, so callers never get null back.
            throw new AssertionError(e);
        }
    }
}
