package app.api3;

import com.elvatix.torrid.model.PaymentInstrument;

import java.util.Map;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * The environment is fixed when the object is built, and is "prod" unless the session holds a
 * non-empty override.
 */
public abstract class PaymentSource {
    public final String environment;

    public PaymentSource() {
        AppSession session = AppSession.INSTANCE;
        CharSequence override = session.getEnvironmentOverride();
        this.environment = (override == null || override.length() == 0) ? "prod" : String.valueOf(session.getEnvironmentOverride());
    }

    public final String getEnvironment() {
        return this.environment;
    }

    /**
     * The payment is identified by both a basket id and a payment id.
     */
    public abstract Object submitPayment(
            Map headers,
            String basketId,
            String paymentId,
            PaymentInstrument paymentInstrument,
            ResponseListener responseListener,
            Continuation continuation
    );
}
