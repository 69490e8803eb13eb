package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for account deletion. The environment is fixed when the instance is built.
 */
public abstract class BaseAccountService {
    public final String environment;

    public BaseAccountService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * The target is given as a raw path string. The Continuation comes last.
     */
    public abstract Object deleteAccount(String path,
                                         final ResponseListener resource, Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
