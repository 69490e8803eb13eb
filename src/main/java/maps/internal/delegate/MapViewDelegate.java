/*
 * Declares the remote map-view calls, which mirror a view's lifecycle. createMap takes a wrapped
 * context, GoogleMapOptions and saved state. onCreateView takes the inflater and container wrapped
 * and returns the view wrapped. The rest are start, resume, pause, stop, detach and destroy
 * forwards, onLowMemory, state saving into a Bundle, and getMapAsync, which delivers the map
 * through an OnMapReadyCallback.
 */
package maps.internal.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import wrapper.ObjectWrapper;

public interface MapViewDelegate extends IInterface {

    void onResume() throws RemoteException;


    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;

    ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onPause() throws RemoteException;

    void onDetach() throws RemoteException;


    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onStart() throws RemoteException;


    void onStop() throws RemoteException;


    void createMap(ObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;
}
