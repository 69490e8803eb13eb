package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for store lookup. The environment is fixed at construction.
 */
public abstract class BaseStoreLocatorService {
    public final String environment;

    public BaseStoreLocatorService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style: the query, then the callback, then the Continuation last. The result may be a
     * suspension marker.
     */
    public abstract Object findStores(
            String query,
            ResponseListener callback,
            Continuation continuation);
}
