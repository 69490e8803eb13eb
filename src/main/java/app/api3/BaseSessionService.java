package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for session loading. The environment name is read from AppSession once, at construction,
 * and stays fixed for the instance.
 */
public abstract class BaseSessionService {
    public final String environment;

    public BaseSessionService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty environment name falls back to "prod", so environment is never null or
        // empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Kotlin suspend shape: the Continuation comes last and the Object result may be a suspension
     * marker.
     */
    public abstract Object loadSession(final ResponseListener resource, Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
