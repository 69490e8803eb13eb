/*
 * Carries a BitmapDescriptor across a parcel as a bare binder. The constructor rebuilds the
 * descriptor from an incoming binder, and writeToParcel writes the descriptor's wrapper binder
 * back out as field 2.
 */
package maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BitmapDescriptorParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<BitmapDescriptorParcel> CREATOR = new BitmapDescriptorParcelCreator();

    public final BitmapDescriptor bitmapDescriptor;

    public BitmapDescriptorParcel(IBinder binder) {
        // The binder is turned into a remote.ObjectWrapper and handed to BitmapDescriptor, whose
        // constructor rejects a null wrapper with a NullPointerException.
        this.bitmapDescriptor = new BitmapDescriptor(remote.ObjectWrapper.ObjectWrapperStub.asInterface(binder));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {

        BitmapDescriptor desc = this.bitmapDescriptor;
        int objectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 2, desc.getWrapper().asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
