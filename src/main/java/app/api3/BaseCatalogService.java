package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for catalog search. The environment is fixed when the instance is built.
 */
public abstract class BaseCatalogService {
    public final String environment;

    public BaseCatalogService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod". A later change to the session does not affect
        // this instance.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Suspend-style signature taking a query, two maps and a listener, with the Continuation last.
     */
    public abstract Object searchCatalog(String query , Map map ,
                                         Map filterMaps , final ResponseListener resource , Continuation arg);

    public final String getEnvironment() {
        return environment;
    }
}
