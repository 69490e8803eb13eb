package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.ShippingAddressRequest;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Base for saving and updating shipping addresses. Both operations use the environment that was
 * fixed at construction.
 */
public abstract class BaseShippingAddressSaveService {
    public final String environment;

    public BaseShippingAddressSaveService() {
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
     * Save and update take identical parameters: the isSave flag travels with both, so the calling
     * method alone does not decide the operation.
     */
    public abstract Object saveShippingAddress(Map headers, String payload,
                                               ShippingAddressRequest responseType,
                                               boolean isSave, final ResponseListener resource,
                                               Continuation arg);
    /**
     * Suspend-style, with the Continuation last. The result may be a suspension marker.
     */
    public abstract Object updateShippingAddress(Map headers, String payload,
                                                final ShippingAddressRequest responseType,
                                                boolean isSave, final ResponseListener resource,
                                                Continuation continuation);
}
