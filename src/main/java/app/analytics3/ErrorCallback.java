/*
 * Callback that receives an id, a status, any error, a response body and headers.
 */
package app.analytics3;

import java.util.Map;

public interface ErrorCallback {
    void onResult(String id, int status, Throwable error, byte[] body, Map headers);
}
