/*
 * Presents an HttpsURLConnection whose state lives in a separate delegate. Each method this class
 * declares passes its arguments to the delegate and returns its result unchanged, with no logic of
 * its own; this covers request setup, connecting, streams, headers and the TLS settings.
 * GzipHttpsHandler builds one of these around each HTTPS connection it wraps, choosing the stream
 * flag, and callers then use it in place of the original connection. Methods of HttpsURLConnection
 * that are not redeclared here are not forwarded and run the superclass code on this object.
 */
package app.gzip;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS connection that forwards every call to its delegate.
 */
public class GzipHttpsConnection
    extends HttpsURLConnection
{
    /**
     * Typed by the interface, so only ConnectionDelegate operations plus the HTTPS accessors are
     * reachable through it; being final, it is fixed once construction ends.
     */
    public final HttpsConnectionSettings delegate;


    /**
     * Builds a fresh HttpsConnectionImpl around conn and hands wrapStreams on unchanged.
     * GzipHttpsHandler passes true only when it set Accept-Encoding to gzip itself.
     */
    public GzipHttpsConnection(HttpsURLConnection conn, boolean wrapStreams)
    {
        this(conn, new HttpsConnectionImpl(conn, wrapStreams));
    }


    public GzipHttpsConnection(HttpsURLConnection conn,
                               HttpsConnectionImpl delegate)
    {
        // The superclass constructor requires a URL, so the wrapped connection's URL is recorded
        // there. conn itself is not kept in a field, and later calls reach it only through the
        // delegate.
        super(conn.getURL());
        this.delegate = delegate;
    }


    /**
     * Both getContent overloads forward, so content handling runs on the delegate rather than in
     * the superclass implementation.
     */
    @Override
    public Object getContent()
      throws IOException
    {
        return this.delegate.getContent();
    }

    @Override
    public Object getContent(Class[] types)
      throws IOException
    {
        return this.delegate.getContent(types);
    }


    @Override
    public String getHeaderField(int pos)
    {
        return this.delegate.getHeaderField(pos);
    }

    @Override
    public String getHeaderField(String key)
    {
        return this.delegate.getHeaderField(key);
    }


    /**
     * The int and long streaming-mode overloads are forwarded separately, so each reaches the
     * matching delegate method.
     */
    @Override
    public void setFixedLengthStreamingMode(int length)
    {
        this.delegate.setFixedLengthStreamingMode(length);
    }

    @Override
    public void setFixedLengthStreamingMode(long length)
    {
        this.delegate.setFixedLengthStreamingMode(length);
    }


    public void addRequestProperty(String key, String value)
    {
        this.delegate.addRequestProperty(key, value);
    }

    /**
     * Connecting happens on the delegate; the connected field this object inherits from
     * URLConnection is not set by this call.
     */
    public void connect()
      throws IOException
    {
        this.delegate.connect();
    }


    public void disconnect()
    {
        this.delegate.disconnect();
    }


    public boolean getAllowUserInteraction()
    {
        return this.delegate.getAllowUserInteraction();
    }


    public String getCipherSuite()
    {
        return this.delegate.getCipherSuite();
    }


    public int getConnectTimeout()
    {
        return this.delegate.getConnectTimeout();
    }


    public String getContentEncoding()
    {
        return this.delegate.getContentEncoding();
    }

    public int getContentLength()
    {
        return this.delegate.getContentLength();
    }

    public long getContentLengthLong()
    {
        return this.delegate.getContentLengthLong();
    }


    public String getContentType()
    {
        return this.delegate.getContentType();
    }


    public long getDate()
    {
        return this.delegate.getDate();
    }


    public boolean getDefaultUseCaches()
    {
        return this.delegate.getDefaultUseCaches();
    }


    public boolean getDoInput()
    {
        return this.delegate.getDoInput();
    }


    public boolean getDoOutput()
    {
        return this.delegate.getDoOutput();
    }


    public InputStream getErrorStream()
    {
        return this.delegate.getErrorStream();
    }


    public long getHeaderFieldDate(String name, long de)
    {
        return this.delegate.getHeaderFieldDate(name, de);
    }


    public int getHeaderFieldInt(String nm, int de)
    {
        return this.delegate.getHeaderFieldInt(nm, de);
    }


    public String getHeaderFieldKey(int n)
    {
        return this.delegate.getHeaderFieldKey(n);
    }


    public long getHeaderFieldLong(String name, long de)
    {
        return this.delegate.getHeaderFieldLong(name, de);
    }


    public Map getHeaderFields()
    {
        return this.delegate.getHeaderFields();
    }

    @Override
    public HostnameVerifier getHostnameVerifier()
    {
        return this.delegate.getHostnameVerifier();
    }


    public long getIfModifiedSince()
    {
        return this.delegate.getIfModifiedSince();
    }


    /**
     * The stream comes from the delegate, which received the wrapStreams flag at construction, so
     * any decompression choice is made there and not here.
     */
    public InputStream getInputStream()
      throws IOException
    {
        return this.delegate.getInputStream();
    }


    public boolean getInstanceFollowRedirects()
    {
        return this.delegate.getInstanceFollowRedirects();
    }


    public long getLastModified()
    {
        return this.delegate.getLastModified();
    }

    @Override
    public Certificate[] getLocalCertificates()
    {
        return this.delegate.getLocalCertificates();
    }

    public Principal getLocalPrincipal()
    {
        return this.delegate.getLocalPrincipal();
    }


    public OutputStream getOutputStream()
      throws IOException
    {
        return this.delegate.getOutputStream();
    }

    @Override
    public Principal getPeerPrincipal()
        throws SSLPeerUnverifiedException
    {
        return this.delegate.getPeerPrincipal();
    }


    public Permission getPermission()
      throws IOException
    {
        return this.delegate.getPermission();
    }


    public int getReadTimeout()
    {
        return this.delegate.getReadTimeout();
    }


    public String getRequestMethod()
    {
        return this.delegate.getRequestMethod();
    }


    public Map getRequestProperties()
    {
        return this.delegate.getRequestProperties();
    }


    public String getRequestProperty(String key)
    {
        return this.delegate.getRequestProperty(key);
    }


    /**
     * Declared without IOException, so this compiles only while the delegate's getResponseCode
     * throws no checked exception.
     */
    public int getResponseCode()
    {
        return this.delegate.getResponseCode();
    }


    public String getResponseMessage()
      throws IOException
    {
        return this.delegate.getResponseMessage();
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory()
    {
        return this.delegate.getSSLSocketFactory();
    }

    @Override
    public Certificate[] getServerCertificates()
        throws SSLPeerUnverifiedException
    {
        return this.delegate.getServerCertificates();
    }


    /**
     * Reads getUrl from the delegate instead of the url field filled by the superclass
     * constructor. The two agree only while the delegate reports the URL it started with.
     */
    public URL getURL()
    {
        return this.delegate.getUrl();
    }


    public boolean getUseCaches()
    {
        return this.delegate.getUseCaches();
    }


    public void setAllowUserInteraction(boolean interact)
    {
        this.delegate.setAllowUserInteraction(interact);
    }

    @Override
    public void setChunkedStreamingMode(int chunklen)
    {
        this.delegate.setChunkedStreamingMode(chunklen);
    }


    public void setConnectTimeout(int timeoutMillis)
    {
        this.delegate.setConnectTimeout(timeoutMillis);
    }


    public void setDefaultUseCaches(boolean defaultUse)
    {
        this.delegate.setDefaultUseCaches(defaultUse);
    }


    public void setDoInput(boolean doIn)
    {
        this.delegate.setDoInput(doIn);
    }


    public void setDoOutput(boolean doOut)
    {
        this.delegate.setDoOutput(doOut);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier verifier)
    {
        this.delegate.setHostnameVerifier(verifier);
    }


    public void setIfModifiedSince(long modifiedSince)
    {
        this.delegate.setIfModifiedSince(modifiedSince);
    }


    public void setInstanceFollowRedirects(boolean allow)
    {
        this.delegate.setInstanceFollowRedirects(allow);
    }


    public void setReadTimeout(int timeoutMillis)
    {
        this.delegate.setReadTimeout(timeoutMillis);
    }


    public void setRequestMethod(String method)
      throws ProtocolException
    {
        this.delegate.setRequestMethod(method);
    }


    public void setRequestProperty(String key, String value)
    {
        this.delegate.setRequestProperty(key, value);
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory factory)
    {
        this.delegate.setSSLSocketFactory(factory);
    }


    public void setUseCaches(boolean use)
    {
        this.delegate.setUseCaches(use);
    }


    /**
     * The text form is the delegate's too, so logging this wrapper prints the delegate's
     * description.
     */
    public String toString()
    {
        return this.delegate.toString();
    }


    public boolean usingProxy()
    {
        return this.delegate.usingProxy();
    }
}
