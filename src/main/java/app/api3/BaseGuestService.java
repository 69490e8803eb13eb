package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for guest registration. The environment is fixed at construction.
 */
public abstract class BaseGuestService {
    public final String environment;

    public BaseGuestService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod". The value is never refreshed.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Takes query parameters and the payload as two maps. The Continuation comes last.
     */
    public abstract Object registerGuest( Map params,
                                          Map payload, final ResponseListener resource,
                                          Continuation continuation);
}
