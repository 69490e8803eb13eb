package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for payment submission. The environment is read once from AppSession.
 */
public abstract class BasePaymentService {
    public final String environment;

    public BasePaymentService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod". Later session changes are not seen here.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Takes the path and payload as raw strings. The listener receives the result, and the
     * Continuation comes last.
     */
    public abstract Object submitPayment( String path, String payload,
                                          final ResponseListener resource,
                                          Continuation continuation);
}
