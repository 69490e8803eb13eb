/*
 * Declares the remote map-fragment calls. These cover lifecycle forwards from onCreate to
 * onDestroy, onLowMemory, saving state into a Bundle, and fetching the fragment's view as an
 * ObjectWrapper. getMapAsync delivers the map later through an OnMapReadyCallback instead of
 * returning it.
 */
package maps.internal.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {


    void onResume() throws RemoteException;

    void getMapAsync(OnMapReadyCallback callback) throws RemoteException;



    void onCreate(Bundle savedInstanceState) throws RemoteException;


    void onPause() throws RemoteException;


    ObjectWrapper getView() throws RemoteException;


    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
