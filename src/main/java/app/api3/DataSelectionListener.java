/*
 * Callback for a selected address, plus a separate notice that carries a property string.
 */
package app.api3;

import com.elvatix.torrid.model.Addresses;

public interface DataSelectionListener {
    void onDataSelected(Addresses selectedAddress);
    void onObjectReady(String property);
}
