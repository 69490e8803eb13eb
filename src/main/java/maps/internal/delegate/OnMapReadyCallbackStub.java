/*
 * Receiving side of the map-ready callback. Subclasses implement onMapReady. zza decodes each
 * incoming transaction, builds a GoogleMapDelegate from the binder it carries, and passes that
 * delegate on.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class OnMapReadyCallbackStub extends zzb implements OnMapReadyCallback {

    public OnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled. Any other code returns false, so the transaction is not treated
        // as handled here.
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            GoogleMapDelegate delegate;
            // A null binder yields a null delegate rather than a proxy, so onMapReady
            // implementations have to accept null.
            if (binder == null) {
                delegate = null;
            } else {
                // Use the local implementation when the binder lives in this process
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                // Any binder whose local interface is not a GoogleMapDelegate gets a fresh
                // GoogleMapDelegateProxy on every call.
                delegate = local instanceof GoogleMapDelegate ? (GoogleMapDelegate) local : new GoogleMapDelegateProxy(binder);
            }
            zzc.zzd(data);
            onMapReady(delegate);
            // Only the no-exception marker is written, because onMapReady returns nothing.
            reply.writeNoException();
            return true;
        } else {
            return false;
        }
    }
}
