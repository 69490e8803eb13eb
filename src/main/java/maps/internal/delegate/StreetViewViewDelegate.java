/*
 * Declares the remote street-view view calls; MapCreatorDelegate.createStreetViewFragmentDelegate
 * returns this type. createStreetViewPanorama takes a wrapped context, options and saved state.
 * onCreateView exchanges a wrapped inflater, container and view. The rest are lifecycle forwards,
 * state saving into a Bundle, and getStreetViewPanoramaAsync, which delivers the panorama through
 * an OnStreetViewPanoramaReadyCallback.
 */
package maps.internal.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

import wrapper.ObjectWrapper;

public interface StreetViewViewDelegate extends IInterface {

    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) throws RemoteException;

    void onResume() throws RemoteException;

    ObjectWrapper onCreateView(ObjectWrapper inflater, ObjectWrapper container, Bundle savedInstanceState) throws RemoteException;


    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onPause() throws RemoteException;

    void onDetach() throws RemoteException;


    void onDestroy() throws RemoteException;


    void onLowMemory() throws RemoteException;


    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    /**
     * StreetViewPanoramaOptions is used here where the map-view counterpart uses GoogleMapOptions.
     */
    void createStreetViewPanorama(ObjectWrapper context, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException;
}
