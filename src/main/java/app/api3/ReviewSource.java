package app.api3;

import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class ReviewSource {
    public final String environment;

    public ReviewSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * The review fields are passed as an untyped map.
     */
    public abstract Object submitReview(String productId, String userId, Map reviewData, ResponseListener responseListener, Continuation continuation);
}
