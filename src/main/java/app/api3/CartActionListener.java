/*
 * Callback set for cart actions: applying rewards or a promo, and removing promotions or payment
 * instruments at a list position.
 */
package app.api3;

import com.elvatix.torrid.model.CouponItems;
import com.elvatix.torrid.model.EpRewards;
import com.elvatix.torrid.model.PaymentInstruments;
import com.elvatix.torrid.model.SbRewards;

public interface CartActionListener {
    void applyTorridReward(int position, SbRewards sbRewards, EpRewards epRewards);

    void applyPromo();

    void removePromotion(int position, CouponItems couponItems);

    void removePaymentInstrument(int position, PaymentInstruments paymentInstruments);

    abstract class DefaultImpls {
        /**
         * This helper has an empty body, so calling it with any listener does nothing.
         */
        public static void applyPromo(CartActionListener cartActionListener) {
        }
    }
}
