package com.galdavan.accountcenter.network;

import ads.okhttp3.CertificatePinner;
import ads.okhttp3.OkHttpClient;

import android.util.Base64;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that pins the server certificates against the public key hashes held in the config,
 * and adds a matching certificate pinner to the OkHttp client.
 * */
public class CertificatePinningValidation implements HostnameVerifier {

	private final String TAG = CertificatePinningValidation.class.getSimpleName();

	protected ConfigMapper configMapper;

	private OkHttpClient.Builder okHttp;

	private String pin;

	private WeakReference<Boolean> forcePinFailureWeakReference;

	public static boolean forcePinFailure = false;

	public CertificatePinningValidation(ConfigMapper configMapper, OkHttpClient.Builder okHttp) {
		this.configMapper = configMapper;
		this.okHttp = okHttp;
	}

	/**
	 * This will get the whole Certificate chain from a given SSLSession.
	 * @return X509Certificate[] representing the whole Certificate chain from the SSL session, or null if there is none.
	 */
	private X509Certificate[] getServerCertificates(SSLSession sslSession) {
		Certificate[] certs = null;
		try {
			certs = sslSession.getPeerCertificates();
		} catch (SSLPeerUnverifiedException e) {
			e.printStackTrace();
		}
		if (certs != null && certs.length > 0) {
			return Arrays.copyOf(certs, certs.length, X509Certificate[].class);
		}
		return null;
	}

	/**
	 * Check to see if this is the right host and therefore it can be changed for Testing certificate pinning.
	 * @return true if it is a right server Host and we can query the forcing field to see if we need to switch Pin's
	 */
	public boolean canBeForced(String serverHost) {
		return serverHost != null && !serverHost.isEmpty() && configMapper.get("nativeOAuthBaseUrl").toString().contains(serverHost);
	}

	/**
	 * Get the Base64 encoded SHA-1 hash of a Certificate's public key
	 * @return Base64 encoded SHA-1 hash of the certificate's public key
	 */
	public String getBase64EncodedPin(Certificate certificate, String serverHost) {
		// Allow a flag to override the Certificate Pin's without a recompile / modification of code.
		forcePinFailureWeakReference = new WeakReference<Boolean>(forcePinFailure);
		if (forcePinFailureWeakReference.get() && canBeForced(serverHost)) {
			return "h3Qv5rEF4ntwDsOPHJn58vIofPTcES7/dINhU8zr774=";
		}

		MessageDigest messageDigest = null;
		try {
			// Create a new Secure Hashing Algorithm (SHA1) on the public key.
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		byte[] publicKeyEncoded = certificate.getPublicKey().getEncoded();

		// Now create a hash on that public key
		messageDigest.update(publicKeyEncoded, 0, publicKeyEncoded.length);

		return Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
	}

	/**
	 * Certificate pinning is required when:
	 *          1. the kill switch exists and is turned off, and
	 *          2. a config setting exists for the host (with its dots removed).
	 * @param configMapper - used to access the config settings for a native certificate pin kill switch and config spec.
	 * @return true if the kill switch is turned off and the host exists in the config settings
	 */
	public boolean isCertificatePinningEnabled(ConfigMapper configMapper, String serverHost) {
		serverHost = serverHost.replace(".", "");
		boolean isValidPinningState = false;
		if (configMapper.containsKey("nativeCertPinningKillSwitch") &&
				!configMapper.get("nativeCertPinningKillSwitch").toBoolean() &&
				configMapper.containsKey(serverHost))
		{
			isValidPinningState = true;
		}
		return isValidPinningState;
	}

	public boolean validatePinsFromCertificates(String serverHost, SSLSession sslSession) {
		String hostKey = serverHost.replace(".", "");

		X509Certificate[] certificates = getServerCertificates(sslSession);
		if (certificates != null) {
			// For every single certificate, validate it's hash against the expected pin.
			for (X509Certificate certificate : certificates) {
				this.pin = getBase64EncodedPin(certificate, serverHost);
				if (this.configMapper.get(hostKey).toString().contains(this.pin)) {
					String publicChain = "sha1/" +
							this.configMapper.get(hostKey).toString();

					// Create a new certificatePinner based on it's host and proper certificate public chain
					// and add it to the client.
					CertificatePinner certificatePinner = new CertificatePinner.Builder()
							.add(serverHost, publicChain)
							.build();
					this.okHttp.certificatePinner(certificatePinner);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean verify(String serverHostName, SSLSession sslSession)
	{
		// Keep the standard hostname check before any pinning logic.
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(serverHostName, sslSession))
		{
			return false;
		}
		if (isCertificatePinningEnabled(this.configMapper, serverHostName))
		{
			return validatePinsFromCertificates(serverHostName, sslSession);
		}
		return true;
	}

}
