/*
 * Callback through which a chosen billing address is handed over.
 */
package app.api3;

import com.elvatix.torrid.model.BillingAddress;

public interface BillingAddressSelectionListener {
    void onDataSelected(BillingAddress billingAddress);
}
