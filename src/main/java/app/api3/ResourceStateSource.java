package app.api3;

import com.elvatix.torrid.model.ResourceStates;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class ResourceStateSource {
    public final String environment;

    public ResourceStateSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * Takes the resource id and its new states, along with the customer and basket ids.
     */
    public abstract Object updateResourceState(
            String resourceId,
            ResourceStates resourceStates,
            String customerId,
            String basketId,
            ResponseListener responseListener,
            Continuation continuation
    );
}
