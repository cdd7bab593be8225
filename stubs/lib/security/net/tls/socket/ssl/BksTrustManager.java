// Stand-in for the network security kit's BKS trust manager: trusts the certificates of a BKS trust store read from a stream.
package lib.security.net.tls.socket.ssl;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BksTrustManager implements X509TrustManager {
    private final X509TrustManager trustManager;

    /**
     * Reads the BKS store from the stream (closing it) with the given password. A store that
     * cannot be read, or that holds no certificate, throws an IOException.
     */
    public BksTrustManager(InputStream bksStream, String password) throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
            keyStore.load(bksStream, password.toCharArray());
            if (keyStore.size() == 0)
                throw new IOException("The BKS trust store holds no certificate");
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null)
                throw new IOException("No X509 trust manager for the BKS trust store");
            trustManager = found;
        } catch (GeneralSecurityException e) {
            throw new IOException("The BKS trust store cannot be read", e);
        } finally {
            bksStream.close();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
