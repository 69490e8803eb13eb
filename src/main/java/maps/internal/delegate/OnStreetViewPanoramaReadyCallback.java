/*
 * Callback handed the street-view panorama delegate once it is ready.
 */
package maps.internal.delegate;

import android.os.IInterface;

public interface OnStreetViewPanoramaReadyCallback extends IInterface {

    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama);
}
