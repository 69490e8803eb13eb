package app.api3;

import app.network.ResponseListener;
import app.util.AppSession;

import com.elvatix.torrid.model.GiftingTCModel;

import kotlin.coroutines.Continuation;

/**
 * Base for wishlist calls. Every method shares the environment that was fixed when the instance
 * was built.
 */
public abstract class BaseWishlistService {
    public final String environment;

    public BaseWishlistService() {
        AppSession session = AppSession.INSTANCE;
        CharSequence environmentName = session.getEnvironmentName();
        // A null or empty session name gives "prod", so environment is never empty.
        environment = environmentName != null && environmentName.length() != 0
                ? String.valueOf(session.getEnvironmentName()) : "prod";
    }

    public final String getEnvironment() {
        return environment;
    }

    /**
     * Takes two independent flags for adding to the cart and moving to the wishlist. Nothing here
     * makes them exclusive.
     */
    public abstract Object updateWishlistItem(String item, boolean addToCart,
                                       boolean moveToWishlist, ResponseListener resource, Continuation continuation);

    public abstract Object fetchWishlist(ResponseListener resource, Continuation arg1);

    /**
     * Suspend-style, with the Continuation last. The result is an Object, which may be a
     * suspension marker.
     */
    public abstract Object submitGiftingTerms(GiftingTCModel model, ResponseListener resource, Continuation arg1);


    public abstract Object removeWishlistItem(String item, ResponseListener resource, Continuation continuation);

}
