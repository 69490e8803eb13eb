/*
 * Wraps each HttpsURLConnection that the underlying handler opens in a GzipHttpsConnection, after
 * calling prepare on it. The handler's openConnection methods are found by reflection and made
 * accessible, which lets them be invoked even when they are not public. Connections that are not
 * HTTPS pass through untouched.
 */
package app.gzip;

import java.lang.reflect.Method;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.net.ssl.HttpsURLConnection;

public final class GzipHttpsHandler
    extends UrlHandlerBase
{
    public GzipHttpsHandler(URLStreamHandler handler)
    {
        super(handler);
    }


    @Override
    public Method getOpenConnectionMethod(Class urlClass)
      throws NoSuchMethodException
    {
        Method method =
            ReflectionUtil.findMethod(handler, handler.getClass(),
                                      "openConnection", urlClass);

        method.setAccessible(true);
        return method;
    }

    @Override
    public Method getOpenConnectionMethod(Class urlClass,
                                          Class proxyClass)
      throws NoSuchMethodException
    {
        Method proxiedMethod =
            ReflectionUtil.findMethod(handler, handler.getClass(),
                                      "openConnection", urlClass, proxyClass);

        proxiedMethod.setAccessible(true);
        return proxiedMethod;
    }

    @Override
    public URLConnection wrapConnection(URLConnection conn)
    {
        // Any other connection type is returned as it came, with no prepare call and no header
        // change.
        if (!(conn instanceof HttpsURLConnection)) {
            return conn;
        }

        prepare(conn);

        // An Accept-Encoding set by the caller is left alone and wrapStreams is then false. gzip
        // is requested only when gzipEnabled is set and no Accept-Encoding is present.
        if (gzipEnabled &&
            !conn.getRequestProperties().containsKey("Accept-Encoding")) {
            conn.setRequestProperty("Accept-Encoding", "gzip");
            return new GzipHttpsConnection((HttpsURLConnection)conn, true);
        }

        return new GzipHttpsConnection((HttpsURLConnection)conn, false);
    }


    @Override
    public int getDefaultPort()
    {
        return 443;
    }
}
