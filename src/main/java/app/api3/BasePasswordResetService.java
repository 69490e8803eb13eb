package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for password reset. The environment is read once from AppSession.
 */
public abstract class BasePasswordResetService {
    public final String environment;

    public BasePasswordResetService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Suspend-style, keyed by identifier, with the Continuation last.
     */
    public abstract Object requestPasswordReset(String identifier, ResponseListener responseListener, Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
