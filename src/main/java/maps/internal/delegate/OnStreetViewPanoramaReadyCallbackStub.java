/*
 * Receiving side of the panorama-ready callback, built the same way as the map-ready stub. zza
 * accepts only code 1, turns the incoming binder into a StreetViewPanoramaDelegate, and passes it
 * to onStreetViewPanoramaReady.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends zzb implements OnStreetViewPanoramaReadyCallback {

    public OnStreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            StreetViewPanoramaDelegate panorama;
            // A null binder gives a null panorama, so implementations must tolerate null.
            if (binder == null) {
                panorama = null;
            } else {
                // Use the local implementation when the binder lives in this process
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
                // Any binder whose local interface is not a StreetViewPanoramaDelegate, a remote
                // one included, is wrapped in a new proxy on each call.
                panorama = local instanceof StreetViewPanoramaDelegate ? (StreetViewPanoramaDelegate) local : new StreetViewPanoramaDelegateProxy(binder);
            }
            zzc.zzd(data);
            this.onStreetViewPanoramaReady(panorama);
            reply.writeNoException();
            return true;
        } else {
            // Other codes return false and leave the reply untouched.
            return false;
        }
    }
}
