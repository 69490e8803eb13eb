/*
 * Forwards each event to the sink as an "_err" event with origin "auto", reporting it for the
 * given app id when that id is non-empty.
 */
package app.analytics3;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class ErrorEventListener implements EventListener {
    public final AppMeasurementEventSink eventListener;

    public ErrorEventListener(AppMeasurementEventSink appMeasurementDynamite) {
        Objects.requireNonNull(appMeasurementDynamite);
        this.eventListener = appMeasurementDynamite;
    }

    @Override
    public final void onEvent(String appId, String string2, Bundle bundle) {
        // A null or empty appId takes the logEvent path, which carries no app id.
        if (!TextUtils.isEmpty(appId)) {
            this.eventListener.logEventForApp("auto", "_err", bundle, appId);
        } else {
            this.eventListener.logEvent("auto", "_err", bundle);
        }
    }
}
