/*
 * Declares the map calls made over the interface: adding a marker built from MarkerOptions, moving
 * or animating the camera with a wrapped update, and registering a marker-click listener.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

import maps.options.MarkerOptions;
import wrapper.ObjectWrapper;

public interface GoogleMapDelegate extends IInterface {


    zzaj addMarker(MarkerOptions options) throws RemoteException;


    void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;

    void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;


    void animateCamera(ObjectWrapper cameraUpdate) throws RemoteException;
}
