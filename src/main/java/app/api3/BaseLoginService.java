package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for token refresh. The environment is fixed at construction.
 */
public abstract class BaseLoginService {
    public final String environment;

    public BaseLoginService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style: the listener, then the Continuation. The result may be a suspension marker.
     */
    public abstract Object refreshToken(final ResponseListener resource, Continuation continuation);
}
