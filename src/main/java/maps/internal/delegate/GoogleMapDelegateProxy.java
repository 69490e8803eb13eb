/*
 * Client-side proxy forwarding map calls to a remote map object. addMarker writes its options with
 * zzc.zze, sends code 11 through zzJ and converts the reply binder with zzai.zzb. The other three
 * calls write their argument with zzc.zzg and send it through zzc. They never read a reply.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzc;

import maps.options.MarkerOptions;
import wrapper.ObjectWrapper;

public final class GoogleMapDelegateProxy extends zza implements GoogleMapDelegate {

    public GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final zzaj addMarker(MarkerOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(11, data);
        // The marker handle has to be taken from the reply before the parcel is recycled on the
        // next line.
        zzaj marker = zzai.zzb(reply.readStrongBinder());
        reply.recycle();
        return marker;
    }

    @Override
    public final void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, cameraUpdate);
        // moveCamera and animateCamera write the same argument and differ only in the code sent: 4
        // here and 5 in animateCamera.
        this.zzc(4, data);
    }

    @Override
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        // The listener goes out under code 30. Its stub later receives code 1 whenever a marker
        // click comes back.
        this.zzc(30, data);
    }

    @Override
    public final void animateCamera(ObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, cameraUpdate);
        this.zzc(5, data);
    }
}
