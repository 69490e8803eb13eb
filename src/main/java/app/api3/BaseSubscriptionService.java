package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for subscriptions. The environment is fixed at construction.
 */
public abstract class BaseSubscriptionService {
    public final String environment;

    public BaseSubscriptionService() {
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
     * The parameter named map is a String, not a Map.
     */
    public abstract Object subscribe(String map, final ResponseListener resource, Continuation continuation);
}
