/*
 * Declares the camera-update factory calls: one turns a CameraPosition and the other a LatLng into
 * an update returned as an ObjectWrapper.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import wrapper.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {

    ObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;


    ObjectWrapper newLatLng(LatLng latLng) throws RemoteException;
}
