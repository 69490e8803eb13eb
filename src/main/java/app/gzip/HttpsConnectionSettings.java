/*
 * Extends ConnectionDelegate with a connection's TLS state: cipher suite, certificates, hostname
 * verifier and socket factory. GzipHttpsConnection types its delegate by this interface and
 * forwards its HTTPS overrides here.
 */
package app.gzip;

import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public interface HttpsConnectionSettings
    extends ConnectionDelegate
{
    String getCipherSuite();

    Certificate[] getLocalCertificates();

    Certificate[] getServerCertificates() throws SSLPeerUnverifiedException;

    HostnameVerifier getHostnameVerifier();

    SSLSocketFactory getSSLSocketFactory();

    void setHostnameVerifier(HostnameVerifier verifier);

    void setSSLSocketFactory(SSLSocketFactory factory);
}
