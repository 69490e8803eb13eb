/*
 * Callback given an event's origin, name, params and timestamp.
 */
package app.analytics3;

import android.os.Bundle;

public interface EventInterceptor {
    void onEvent(String origin, String name, Bundle params, long timestamp);
}
