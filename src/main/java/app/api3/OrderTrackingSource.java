package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override at that moment.
 */
public abstract class OrderTrackingSource {
    public final String environment;

    public OrderTrackingSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * The order lookup fields are all plain strings, so their order in the signature must be kept
     * at every call site.
     */
    public abstract Object trackOrder(String orderNumber, String email, String postalCode, String lastName, String phone, String startDate, String endDate, String status, ResponseListener responseListener, Continuation continuation);
}
