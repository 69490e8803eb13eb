package com.galdavan.accountcenter.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory that wraps a delegate factory and enables, on every socket it creates,
 * the delegate's default cipher suites plus any supported suites from a compatibility list.
 */
public class ADSNACSSLSocketFactory extends SSLSocketFactory
{
	private static final String[] COMPAT_CIPHER_SUITES = {
			"SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA",
			"SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA",

			"SSL_RSA_WITH_3DES_EDE_CBC_SHA",

			"TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
			"TLS_DHE_DSS_WITH_AES_256_CBC_SHA",
			"TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
			"TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
			"TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
			"TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA",

			"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
			"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
			"TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
			"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
			"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
			"TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
			"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384",

			"TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
			"TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
			"TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA",
			"TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA",
			"TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA",

			"TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA",
			"TLS_ECDH_RSA_WITH_AES_128_CBC_SHA",
			"TLS_ECDH_RSA_WITH_AES_256_CBC_SHA",
			"TLS_EMPTY_RENEGOTIATION_INFO_SCSV",

			"TLS_RSA_WITH_3DES_EDE_CBC_SHA",
			"TLS_RSA_WITH_AES_128_CBC_SHA",
			"TLS_RSA_WITH_AES_128_CBC_SHA256",
			"TLS_RSA_WITH_AES_128_GCM_SHA256",
			"TLS_RSA_WITH_AES_256_CBC_SHA",
			"TLS_RSA_WITH_AES_256_CBC_SHA256",
			"TLS_RSA_WITH_AES_256_GCM_SHA384"

	};

	private String[]	tlsVersions	= { "TLSv1.2" };

	private final SSLSocketFactory	mDelegate;

	public ADSNACSSLSocketFactory(SSLSocketFactory delegate)
	{
		mDelegate = delegate;
	}

	/**
	 * Configures the given {@link SSLSocket}s.
	 *
	 * @param socket the socket
	 */
	public void configureSocket(SSLSocket socket)
	{
		socket.setEnabledCipherSuites(getDefaultCipherSuites());
	}

	@Override
	public String[] getDefaultCipherSuites()
	{
		String[] defaultCiphers = mDelegate.getDefaultCipherSuites();
		List<String> result = new ArrayList<>(Arrays.asList(defaultCiphers));

		Set<String> supported = new HashSet<>(Arrays.asList(getSupportedCipherSuites()));
		//Add the compatibility cipher suites that are supported but not enabled by default.
		for (String compatibleCipher : COMPAT_CIPHER_SUITES)
		{
			if (!result.contains(compatibleCipher))
			{
				if (supported.contains(compatibleCipher))
				{
					/* The cipher suite is supported by the underlying TLS
					 * implementation but isn't in the list returned by
					 * getDefaultCipherSuites: just add it to the list.
					 */
					result.add(compatibleCipher);
				}
			}
		}

		if (result.size() == defaultCiphers.length)
		{
			/* The "compatibility" list didn't add anything to
			 * the list of default cipher suites.
			 * Just return the default cipher suites from the above
			 * delegate.
			 */
			return defaultCiphers;
		}

		return result.toArray(new String[result.size()]);
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return mDelegate.getSupportedCipherSuites();
	}

	@Override
	public SSLSocket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket socket = (SSLSocket) mDelegate.createSocket(host, port, localHost, localPort);
		configureSocket(socket);
		return socket;
	}

	@Override
	public SSLSocket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket socket = (SSLSocket) mDelegate.createSocket(host, port, localHost, localPort);
		configureSocket(socket);
		return socket;
	}

	@Override
	public SSLSocket createSocket(String host, int port) throws IOException
	{
		SSLSocket socket = (SSLSocket) mDelegate.createSocket(host, port);
		configureSocket(socket);
		return socket;
	}

	@Override
	public SSLSocket createSocket(InetAddress host, int port) throws IOException
	{
		SSLSocket socket = (SSLSocket) mDelegate.createSocket(host, port);
		configureSocket(socket);
		return socket;
	}

	@Override
	public SSLSocket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		SSLSocket createdSocket = (SSLSocket) mDelegate.createSocket(socket, host, port, autoClose);
		configureSocket(createdSocket);
		return createdSocket;
	}
}
