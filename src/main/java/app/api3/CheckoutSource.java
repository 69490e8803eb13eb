package app.api3;

import java.util.ArrayList;
import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class CheckoutSource {
    public final String environment;

    public CheckoutSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * Takes the item list plus separate untyped maps for the headers and the body.
     */
    public abstract Object submitCheckout(ArrayList items, Map headers, Map body, ResponseListener responseListener, Continuation continuation);
}
