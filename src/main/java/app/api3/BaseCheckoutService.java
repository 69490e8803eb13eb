package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for placing orders. The environment is fixed at construction.
 */
public abstract class BaseCheckoutService {
    public final String environment;

    public BaseCheckoutService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // Falls back to "prod" when the session name is null or empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * The ten String arguments are all positional and of the same type, so swapping two still
     * compiles. The Continuation comes last.
     */
    public abstract Object placeOrder(String storeName, String storeIdentifier, String storeKey,
                               String storeId, String currencyCode, String languageCode, String countryCode,
                               String pinCode, String isMessage, String isDonate, ResponseListener resource,
                               Continuation continuation);
}
