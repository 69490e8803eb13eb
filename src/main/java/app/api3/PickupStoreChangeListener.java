package app.api3;

/**
 * Cart rows report a pickup-store change, a fulfilment choice and whether checkout may go on.
 * The bodies are empty so an adapter passes them on only where its screen overrides them.
 */
public interface PickupStoreChangeListener {
    default void changeStoreEvent(String src, String productID, String itemId, int basketQuantity,
                                  StoreSelectionListener pickupStoreInterface, String sku, String storeID) {
    }

    default void disableProceedToCheckout(boolean status) {
    }

    default void onFulfillmentItemClick(String itemId, String productID, String shippingType,
                                        String storeId, int quantity) {
    }
}
