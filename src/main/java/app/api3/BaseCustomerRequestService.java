package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.CustomerRequestModel;

import kotlin.coroutines.Continuation;

/**
 * Base for customer requests. The environment is resolved once in the constructor.
 */
public abstract class BaseCustomerRequestService {
    public final String environment;

    public BaseCustomerRequestService() {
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
     * Takes a CustomerRequestModel and a listener, with the Continuation last. The Object result
     * may be a suspension marker.
     */
    public abstract Object submitCustomerRequest(CustomerRequestModel requestModel, ResponseListener
                                                 responseListener, Continuation continuation);
}
