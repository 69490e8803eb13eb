package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class NotificationSource {
    public final String environment;

    public NotificationSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * The enabled flag is a nullable Boolean.
     */
    public abstract Object updateNotifications(
            Boolean enabled,
            String customerId,
            String token,
            ResponseListener responseListener,
            Continuation continuation
    );
}
