/*
 * Type for a remote street-view panorama handle. It declares no methods of its own.
 */
package maps.internal.delegate;

import android.os.IInterface;

public interface StreetViewPanoramaDelegate extends IInterface {
}
