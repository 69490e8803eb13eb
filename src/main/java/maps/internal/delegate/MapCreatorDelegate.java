/*
 * Declares the entry calls of the remote maps service. These cover initialising it with a wrapped
 * context, creating delegates for map views, map fragments and street view, fetching the
 * camera-update factory and an internal delegate, and reading a version number. Every context
 * argument travels as an ObjectWrapper.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;

import wrapper.ObjectWrapper;

public interface MapCreatorDelegate extends IInterface {


    void initialize(ObjectWrapper context, int i) throws RemoteException;


    MapViewDelegate createMapViewDelegate(ObjectWrapper context) throws RemoteException;


    MapFragmentDelegate createMapFragmentDelegate(ObjectWrapper context, GoogleMapOptions mapOptions) throws RemoteException;


    StreetViewViewDelegate createStreetViewFragmentDelegate(ObjectWrapper context) throws RemoteException;


    zzk getInternalDelegate() throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;


    void initializeWithFlags(ObjectWrapper context, int flags) throws RemoteException;


    int getVersion() throws RemoteException;


    void initializeContext(ObjectWrapper context) throws RemoteException;
}
