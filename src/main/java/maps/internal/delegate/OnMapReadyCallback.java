/*
 * Callback handed the map delegate once a requested map is ready.
 */
package maps.internal.delegate;

import android.os.IInterface;

public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate delegate);
}
