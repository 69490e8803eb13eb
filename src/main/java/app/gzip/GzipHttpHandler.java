package app.gzip;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stream handler for HTTP URLs that wraps the opened connections, asking for
 * gzip encoding when it is enabled.
 */
public final class GzipHttpHandler
    extends UrlHandlerBase
{
    public GzipHttpHandler(URLStreamHandler handler)
    {
        super(handler);
    }


    /**
     * Retrieves the declared method that opens the connection from the URL
     * stream handler via reflection
     */
    @Override
    public Method getOpenConnectionMethod(Class urlClass)
      throws NoSuchMethodException
    {
        // The handler is searched by its runtime class, so a subclass that declares openConnection
        // is found; a missing method surfaces as NoSuchMethodException.
        Method method =
            ReflectionUtil.findMethod(handler, handler.getClass(),
                                      "openConnection", urlClass);

        // openConnection is protected on URLStreamHandler, so access must be opened before the
        // method can be invoked from outside it.
        method.setAccessible(true);
        return method;
    }

    /**
     * Retrieves the declared method that opens the proxied connection from the
     * URL stream handler via reflection
     */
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
        // Non-HTTP connections are handed back untouched, with no preparation and no wrapping.
        if (!(conn instanceof HttpURLConnection)) {
            return conn;
        }

        prepare(conn);

        // A caller's own Accept-Encoding is kept as set; gzip is only asked for when none was
        // given, and only then are streams wrapped.
        if (gzipEnabled &&
            !conn.getRequestProperties().containsKey("Accept-Encoding")) {
            conn.setRequestProperty("Accept-Encoding", "gzip");
            // True means the streams are wrapped, matching the gzip request just made.
            return new GzipHttpConnection((HttpURLConnection)conn, true);
        }

        // Every HTTP connection is still wrapped, so callers always get the same connection type
        // whether or not gzip was asked for.
        return new GzipHttpConnection((HttpURLConnection)conn, false);
    }


    @Override
    public int getDefaultPort()
    {
        return 80;
    }
}
