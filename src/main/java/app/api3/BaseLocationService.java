package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for location lookups. The environment is fixed when the instance is built.
 */
public abstract class BaseLocationService {
    public final String environment;

    public BaseLocationService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Latitude and longitude are passed as Strings, not numbers. The Continuation comes last.
     */
    public abstract Object fetchLocation(String latitude, String longitude,
                                         final ResponseListener resource,
                                         Continuation continuation);
}
