package app.api3;

import com.elvatix.torrid.model.PaymentInstrument;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override at that moment.
 */
public abstract class PaymentInstrumentSource {
    public final String environment;

    public PaymentInstrumentSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    public abstract Object addPaymentInstrument(PaymentInstrument paymentInstrument, ResponseListener responseListener, Continuation continuation);
}
