package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for clearing the cart. The environment is fixed at construction.
 */
public abstract class BaseCartClearService {
    public final String environment;

    public BaseCartClearService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so this field is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style: the listener, then the Continuation.
     */
    public abstract Object clearCart(final ResponseListener resource, Continuation continuation);
}
