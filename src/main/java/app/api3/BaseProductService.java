package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for product fetches. The abstract method is declared before the field, but construction
 * still sets environment.
 */
public abstract class BaseProductService {
    public abstract Object fetchProduct(String queryParams,
                                        final ResponseListener resource, Continuation continuation);

    public final String environment;

    public BaseProductService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }
}
