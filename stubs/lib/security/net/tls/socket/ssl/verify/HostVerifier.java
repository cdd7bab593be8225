// Stand-in for the network security kit's strict host verifier: the host must match a name of the peer's certificate.
package lib.security.net.tls.socket.ssl.verify;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public class HostVerifier implements HostnameVerifier {
    private static final int DNS_NAME = 2;
    private static final int IP_ADDRESS = 7;

    /**
     * True when the host equals one of the certificate's subject alternative names (DNS names may
     * start with one "*." wildcard label; IP addresses must match exactly), or, when it has no DNS
     * names, its subject common name.
     */
    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            if (certificates.length == 0 || !(certificates[0] instanceof X509Certificate))
                return false;
            X509Certificate certificate = (X509Certificate) certificates[0];
            String name = host.toLowerCase(Locale.US);
            List<String> dnsNames = names(certificate, DNS_NAME);
            if (names(certificate, IP_ADDRESS).contains(host))
                return true;
            if (dnsNames.isEmpty()) {
                String commonName = commonName(certificate.getSubjectX500Principal());
                return commonName != null && matches(name, commonName.toLowerCase(Locale.US));
            }
            for (String dnsName : dnsNames) {
                if (matches(name, dnsName.toLowerCase(Locale.US)))
                    return true;
            }
            return false;
        } catch (SSLException | CertificateParsingException e) {
            return false;
        }
    }

    private static List<String> names(X509Certificate certificate, int type) throws CertificateParsingException {
        List<String> names = new ArrayList<>();
        Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
        if (entries != null) {
            for (List<?> entry : entries) {
                if (entry.size() >= 2 && entry.get(0) instanceof Integer && (Integer) entry.get(0) == type && entry.get(1) instanceof String)
                    names.add((String) entry.get(1));
            }
        }
        return names;
    }

    private static String commonName(X500Principal principal) {
        for (String part : principal.getName(X500Principal.RFC2253).split(",")) {
            if (part.trim().startsWith("CN="))
                return part.trim().substring(3);
        }
        return null;
    }

    private static boolean matches(String host, String pattern) {
        if (!pattern.startsWith("*."))
            return host.equals(pattern);
        // The wildcard stands for exactly one whole label, never for a dot.
        String suffix = pattern.substring(1);
        return host.endsWith(suffix) && host.length() > suffix.length() && host.indexOf('.') == host.length() - suffix.length();
    }
}
