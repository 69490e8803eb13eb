package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for logout. The environment is read once from AppSession.
 */
public abstract class BaseLogoutService {
    public final String environment;

    public BaseLogoutService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never null.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style, with the Continuation last.
     */
    public abstract Object logout(final ResponseListener resource,
                                  Continuation continuation);
}
