package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for notification fetches. The environment is read once from AppSession.
 */
public abstract class BaseNotificationService {
    public final String environment;

    public BaseNotificationService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod". The value is not refreshed afterwards.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Suspend-style call: the listener comes before the trailing Continuation.
     */
    public abstract Object fetchNotifications(final ResponseListener resource,
                                              Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
