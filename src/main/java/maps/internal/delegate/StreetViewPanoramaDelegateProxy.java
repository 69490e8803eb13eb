/*
 * Wraps a binder as a StreetViewPanoramaDelegate under the panorama descriptor. It adds no calls,
 * so it only carries the handle.
 */
package maps.internal.delegate;

import android.os.IBinder;

import com.google.android.gms.internal.maps.zza;

public final class StreetViewPanoramaDelegateProxy extends zza implements StreetViewPanoramaDelegate {

    public StreetViewPanoramaDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }
}
