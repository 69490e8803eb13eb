package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import checkout.CartActionListener;
import checkout.CheckoutViewModel;

import kotlin.coroutines.Continuation;

/**
 * Base for payment confirmation. It has no getEnvironment, so subclasses read the field directly.
 */
public abstract class BaseCheckoutPaymentService {
    public final String environment;

    public BaseCheckoutPaymentService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod".
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    /**
     * Also takes its own environmentName argument, which is separate from the field and may differ
     * from it.
     */
    public abstract Object confirmPayment(CheckoutViewModel checkoutViewModel, String environmentName,
                                          String storeName, String storeKey, ResponseListener callback,
                                          CartActionListener actionListener,
                                          Continuation continuation);
}
