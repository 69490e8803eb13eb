/*
 * Callback invoked with a clicked marker; it returns a boolean to the caller.
 */
package maps.internal.delegate;

import android.os.IInterface;

import com.google.android.gms.internal.maps.zzaj;

public interface OnMarkerClickListener extends IInterface {

    boolean onMarkerClick(zzaj marker);
}
