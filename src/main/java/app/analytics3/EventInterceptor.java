package app.analytics3;

import android.os.Bundle;

/**
 * Sees each event with its origin, name, parameters and timestamp.
 */
public interface EventInterceptor {
    void onEvent(String string, String string2, Bundle bundle, long timestamp);
}
