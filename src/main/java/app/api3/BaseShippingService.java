package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.ResourceState;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for shipping updates. The environment is resolved once in the constructor.
 */
public abstract class BaseShippingService {
    public final String environment;

    public BaseShippingService() {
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
     * The params map comes after the listener, an unusual order, so keep the argument order when
     * calling. The Continuation comes last.
     */
    public abstract Object updateShipping( String cartItemId,
                                           ResourceState state, String resourceUrl, ResponseListener resource,
                                           Map params, Continuation continuation);
}
