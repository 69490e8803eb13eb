package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for address fetches. The environment is resolved once in the constructor.
 */
public abstract class BaseAddressService {
    public final String environment;

    public BaseAddressService() {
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
     * Suspend-style: the Continuation comes last and the Object result may be a suspension marker.
     */
    public abstract Object fetchAddresses(final ResponseListener resource, Continuation continuation);
}
