package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for cart totals. The environment is fixed at construction.
 */
public abstract class BaseCartSummaryService {
    public final String environment;

    public BaseCartSummaryService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style signature with query parameters, a listener and a trailing Continuation.
     */
    public abstract Object calculateCartTotal(Map queryParams, final ResponseListener resource, Continuation continuation);
}
