package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for review fetches. The environment is fixed when the instance is built.
 */
public abstract class BaseReviewService {
    public final String environment;

    public BaseReviewService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // Falls back to "prod" on a null or empty name. The value is never refreshed.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Suspend-style, keyed by productId, with the Continuation last.
     */
    public abstract Object fetchReviews(String productId, ResponseListener resource, Continuation continuation);
}
