/*
 * Callback for changes to the default store, by id, and to the pickup store model.
 */
package app.api3;

public interface StoreSelectionListener {
    void onDefaultStoreChanged(String defaultStoreId);

    void onPickupStoreChanged(PickupStoreModel model);
}
