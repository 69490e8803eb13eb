package maps.options;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public abstract class BitmapDescriptorFactory {

    /**
     * Shared by every caller; only the first non-null value passed to setDelegate is kept.
     */
    public static zzk delegate; // remote factory delegate, set once

    /**
     * Creates a bitmap descriptor from the given bitmap.
     *
     * @param bitmap the image to use
     * @return a bitmap descriptor
     * @throws NullPointerException if bitmap is null
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // Checked before the delegate, so a null bitmap fails even when no delegate is set.
        Preconditions.checkNotNull(bitmap, "image must not be null");

        try {
            return new BitmapDescriptor(getDelegate().zzg(bitmap));
        } catch (RemoteException e) {
            // Remote failures are rethrown unchecked so callers need no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the delegate which will respond to the API's method calls.
     * Calls after the first are ignored.
     * @param newDelegate the delegate instance
     */
    public static void setDelegate(zzk newDelegate) {
        // Once set, the delegate can never be replaced or cleared.
        if (delegate != null) return;
        // A null argument on the first call throws and leaves the delegate unset.
        delegate = Preconditions.checkNotNull(newDelegate, "delegate must not be null");
    }

    /**
     * Returns the stored delegate which will respond to the API's method calls.
     * @return zzk delegate
     */
    public static zzk getDelegate() {
        // Throws until setDelegate has been called successfully.
        return Preconditions.checkNotNull(delegate, "IBitmapDescriptorFactory is not initialized");
    }
}
