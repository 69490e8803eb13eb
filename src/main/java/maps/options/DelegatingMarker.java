package maps.options;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Every call goes to the remote delegate; RemoteException is rethrown unchecked.
 */
public class DelegatingMarker {

    public final zzaj delegate; // remote marker delegate

    /**
     * Constructor
     * @param markerReal remote marker delegate
     */
    public DelegatingMarker(zzaj markerReal)
    {
        // Rejects a null delegate, so later calls never meet null here.
        this.delegate = Preconditions.checkNotNull(markerReal);
    }

    /**
     * Gets the ID associated with this marker.
     * @return Marker ID
     */
    public String getId() {
        try {
            return this.delegate.zzk();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Sets the icon of the marker. A null icon is passed on to the delegate as null.
     * @param iconBitmap BitmapDescriptor for the icon
     */
    public void setIcon(BitmapDescriptor iconBitmap)
    {
        try {

            // Null clears the icon on the delegate instead of throwing.
            if(iconBitmap == null)
            {
                delegate.zzt(null);
                return;
            }

            remote.ObjectWrapper iconWrapper = iconBitmap.getWrapper();
            delegate.zzt(iconWrapper);

        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Checks equality by asking the remote delegate whether it matches the other marker's delegate.
     *
     * @param other object to check against for marker equality
     */
    @Override
    public boolean equals(Object other)
    {
        // Null and non-marker objects return false without a remote call.
        if(!(other instanceof DelegatingMarker))
        {
            return false;
        }

        try {
            // Equality is decided by the delegate, so it can throw on a remote failure.
            return this.delegate.zzE(((DelegatingMarker) other).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns the hash code reported by the remote delegate.
     */
    @Override
    public int hashCode() {
        try {
            // Delegate-defined hash, consistent with the delegate-based equals.
            return this.delegate.zzg();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
