package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for address validation. The environment is read once from AppSession.
 */
public abstract class BaseAddressValidationService {
    public final String environment;

    public BaseAddressValidationService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * isBypassExtAddr is boxed and may be null. The Continuation comes last.
     */
    public abstract Object validateAddress(String source, Boolean isBypassExtAddr,
                                           ResponseListener resource,
                                           Continuation arg);
}
