/*
 * Client-side proxy for the camera-update factory. Each call gets a parcel from zza(), writes its
 * argument with zzc.zze, hands the parcel to zzJ with a fixed code (7 for a position, 8 for a
 * LatLng), and turns the reply's strong binder into an ObjectWrapper through
 * ObjectWrapperStub.asInterface.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

public final class CameraUpdateFactoryProxy extends zza implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder binder) {
        // The descriptor string passed here names the remote interface this proxy addresses.
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, position);
        Parcel reply = zzJ(7, data);
        ObjectWrapper update = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        // The binder is read before the reply is recycled, because a recycled parcel must not be
        // read again.
        reply.recycle();
        return update;
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        Parcel reply = zzJ(8, data);
        ObjectWrapper update = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }
}
