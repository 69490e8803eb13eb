/*
 * Receiving side of the marker-click listener. For code 1, zza converts the incoming binder with
 * zzai.zzb, calls onMarkerClick, and writes the result back into the reply.
 */
package maps.internal.delegate;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class OnMarkerClickListenerStub extends zzb implements OnMarkerClickListener {

    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            zzaj marker = zzai.zzb(data.readStrongBinder());
            zzc.zzd(data);
            // The boolean travels as an int: 1 for true, 0 for false. It is written after the
            // no-exception marker, so the caller has to read the marker first and then the int.
            int handled = onMarkerClick(marker) ? 1 : 0;
            reply.writeNoException();
            reply.writeInt(handled);
            return true;
        } else {
            // Any code other than 1 returns false and writes nothing to the reply.
            return false;
        }
    }
}
