/*
 * Declares the measurement operations a proxy exposes. These cover logging events, reading and
 * setting conditional and user properties, default parameters, identifiers and the current screen,
 * and hooks for an event interceptor and event listeners.
 */
package app.analytics3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {
    void setUserIdProperty(String string);
    void setConditionalUserProperty(String string, String string2, Bundle bundle);
    void clearConditionalUserProperty(String string);
    List getConditionalUserProperties(String string, String string2);
    /**
     * Takes the same three arguments as logEvent plus a trailing long.
     */
    void logEventWithTime(String string, String string2, Bundle bundle, long l);
    void setDefaultParams(Bundle bundle);
    String getGmpAppId();
    String getAppInstanceId();
    String getCurrentScreenName();
    String getCurrentScreenClass();
    void setEventInterceptor(EventInterceptor eventInterceptor);
    void registerOnMeasurementEventListener(OnEventListener onEventListener);
    long generateEventId();
    int getMaxUserProperties(String string);
    Map getUserProperties(String string, String string2, boolean bl);
    void logEvent(String string, String string2, Bundle bundle);
}
