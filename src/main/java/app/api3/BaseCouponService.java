package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import kotlin.coroutines.Continuation;

/**
 * Base for coupon calls. The environment is read once in the constructor.
 */
public abstract class BaseCouponService {
    public final String environment;

    public BaseCouponService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty name falls back to "prod", so the value is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * resourceType is a boxed Boolean and may be null. The Continuation comes last.
     */
    public abstract Object applyCoupon(Boolean resourceType, String couponCode, String queryParams,
                       final ResponseListener resource, Continuation continuation);
}
