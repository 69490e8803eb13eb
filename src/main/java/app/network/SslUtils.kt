/*
 * Replaces the default SSL socket factory and hostname verifier used by HttpsURLConnection, and
 * only after installTrustAll is called. Server chains must be non-empty, use an auth type from a
 * fixed list and have a leaf certificate within its dates. They are then checked by the platform's
 * default trust manager, which is built lazily from the system key store. Host names go to the
 * platform verifier, which is captured when the object first loads. Because installTrustAll is a
 * member, that capture happens before the new default verifier replaces it.
 */
package app.network

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslUtils {
    // Platform verifier, captured before a new default is installed
    private val platformHostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Delegates directly to the captured platform verifier, so host checks behave as they did
     * before installation.
     */
    fun verifyHost(hostname: String?, session: SSLSession?): Boolean {
        return platformHostnameVerifier.verify(hostname, session)
    }

    @SuppressLint("CustomX509TrustManager")
    private class CheckedTrustManager : X509TrustManager {
        /**
         * Built on the first server check; init with a null KeyStore uses the system default trust
         * store. first() throws if no X509 manager exists.
         */
        private val platformTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(certs: Array<X509Certificate?>?, authType: String?) {

        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(certs: Array<X509Certificate?>?, authType: String?) {
            // Missing input raises IllegalArgumentException rather than CertificateException.
            if (certs.isNullOrEmpty()) {
                throw IllegalArgumentException("Certificate is null or empty")
            }

            if (authType.isNullOrEmpty()) {
                throw IllegalArgumentException("Authtype is null or empty")
            }
            // Only these five auth type names pass; any other, such as "DHE_RSA", raises
            // CertificateException.
            if (authType == "ECDHE_RSA"
                || authType == "ECDHE_ECDSA"
                || authType == "RSA"
                || authType == "ECDSA"
                || authType == "GENERIC"
            ) {
                try {
                    // Only the leaf certificate's dates are checked here; the platform manager
                    // then checks the whole chain.
                    certs[0]?.checkValidity()
                } catch (e: Exception) {
                   // Any failure from checkValidity, such as an expired or not-yet-valid leaf, is
                   // replaced with one generic CertificateException.
                   throw CertificateException("Certificate is not valid or trusted")
                }
                // The full chain must also pass the platform trust manager, whose exception
                // propagates unchanged.
                platformTrustManager.checkServerTrusted(certs, authType)
            } else {
                throw CertificateException("Certificate is not trustable")

            }
        }

        /**
         * Returns an empty array, so no accepted issuers are advertised.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate?> {
            return arrayOfNulls(0)
        }
    }

    fun installTrustAll() {
        try {
            // Trust manager that checks the auth type and certificate validity, then the platform trust store
            val trustAllCerts: Array<TrustManager> = arrayOf(
                CheckedTrustManager()
            )

            // Install it as the default for HttpsURLConnection
            val sc = SSLContext.getInstance("SSL")
            // No key managers are given, so the context offers no client certificate.
            sc.init(null, trustAllCerts, SecureRandom())
            // Applies only to HttpsURLConnection instances created after this call.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
            HttpsURLConnection.setDefaultHostnameVerifier { hostname, session ->
                verifyHost(
                    hostname,
                    session
                )
            }
        } catch (e: java.lang.Exception) {
            // Errors are only printed; if one occurs before the setters run, the previous defaults
            // stay in place.
            e.printStackTrace()
        }
    }
}
