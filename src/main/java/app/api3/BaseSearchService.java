package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for search. The environment is read once from AppSession.
 */
public abstract class BaseSearchService {
    public final String environment;

    public BaseSearchService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Category and listing data are passed as separate maps. The Continuation comes last.
     */
    public abstract Object search(Map categoryRes, Map listingRes,
                                  final ResponseListener resource, Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }

}
