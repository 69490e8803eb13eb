package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for size guides. The environment is fixed at construction.
 */
public abstract class BaseSizeGuideService {
    public final String environment;

    public BaseSizeGuideService() {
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
     * The listener comes before measurementId, unlike most of these methods. The Continuation
     * comes last.
     */
    public abstract Object fetchSizeGuide(final ResponseListener resource, String measurementId,
                                          Continuation continuation);
}
