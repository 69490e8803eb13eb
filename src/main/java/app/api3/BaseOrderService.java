package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for order tracking. The environment is fixed when the instance is created.
 */
public abstract class BaseOrderService {
    public final String environment;

    public BaseOrderService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so this field is never null.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Query parameters and headers are passed as separate maps, and the payload is a raw string.
     * The Continuation comes last.
     */
    public abstract Object trackOrder(Map queryParams, Map headers,
                                      String payload,
                                      final ResponseListener resource,
                                      Continuation continuation);
}
