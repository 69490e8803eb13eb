package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.ShippingMethodInputModel;

import kotlin.coroutines.Continuation;

/**
 * Base for choosing a shipping method. The environment is resolved once in the constructor.
 */
public abstract class BaseShippingMethodService {
    public final String environment;

    public BaseShippingMethodService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * shippingType and orderId come first, then the input model and listener, with the
     * Continuation last.
     */
    public abstract Object selectShippingMethod(
            String shippingType,
            String orderId,
            ShippingMethodInputModel arg,
            ResponseListener resource,
            Continuation continuation);

    public final String getEnvironment() {
        return environment;
    }
}
