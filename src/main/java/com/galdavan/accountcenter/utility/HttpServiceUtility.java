package com.galdavan.accountcenter.utility;

import com.galdavan.accountcenter.Injector;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Utility class to manage Simple HTTP calls. this class will handles GET and POST service calls.
 */
public class HttpServiceUtility
{

    private final String TAG = HttpServiceUtility.class.getSimpleName();

    /**
     * Connection, URL and response are instance fields, so one instance must not serve overlapping
     * requests, and a failed call returns null.
     */
    private HttpsURLConnection connection = null;
    private String responseMessage = null;
    private URL requestUrl = null;

    public HttpServiceUtility()
    {
        Injector.inject(this);
    }

    /**
     * Method to check connection
     *
     * @param ckUrl url
     * @return boolean status
     */
    public boolean checkConnection(String ckUrl)
    {
        return Utility.checkConnection(ckUrl);
    }

    /**
     * This method will handle GET service call
     *
     * @param url url
     * @return response from service call
     */
    public String getRequest(String url)
    {
        try
        {
            requestUrl = new URL(url);
            // Wrapping the connection lets Firebase Performance record the request; the cast fails
            // for non-https URLs and is caught below.
            connection = (HttpsURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // Any exception is only printed, so callers see a failure as a null return
            // value, never as a thrown error.
            responseMessage = Utility.fromStream(connection.getInputStream());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            responseMessage = null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        return responseMessage;
    }

    /**
     * This method will handle POST service call
     *
     * @param url     url
     * @param payload payLoad
     * @return Respomse from service call
     */
    public String sendPost(String url, String payload)
    {
        try
        {
            requestUrl = new URL(url);
            connection = (HttpsURLConnection) requestUrl.openConnection();

            connection.setDoOutput(true);

            final Map<String, String> map = new HashMap<>();
            map.put("Cache-Control", "no-cache");
            map.put("Content-Type", "application/json");

            for (Map.Entry<String, String> entry : map.entrySet())
            {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // Connect and read timeouts are 15 seconds each; getRequest sets neither.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            connection.setRequestMethod("POST");

            // The body length must be fixed before the output stream is opened, so the payload is
            // encoded to bytes first. Multibyte characters count per byte: "é" counts as 2.
            byte[] outputBytes = payload.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(outputBytes.length);
            // Set after the map loop, so this Content-Type replaces the application/json value
            // from the map and is the one actually sent.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(outputBytes);
            os.close();

            responseMessage = Utility.fromStream(connection.getInputStream());
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            responseMessage = null;
        }
        finally
        {
            if (connection != null)
            {
                connection.disconnect();
            }
        }
        return responseMessage;
    }
}
