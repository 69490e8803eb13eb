package app.api3;

import com.elvatix.torrid.model.BillingAddressRequest;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is read once, when the object is built; a later change to the session override
 * does not affect an existing instance.
 */
public abstract class BillingAddressSource {
    public final String environment;

    public BillingAddressSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        // A null or empty override falls back to "prod"; any other value is used as given, e.g.
        // "qa" stays "qa".
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    public abstract Object saveBillingAddress(BillingAddressRequest billingAddressRequest, ResponseListener responseListener, Continuation continuation);
}
