package com.elvatix.torrid.start;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.lang.reflect.Proxy;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import playservices.PlayServices;

/**
 * Routes what the app asks of Google Play services' own process to the stand-in (stubs/playservices):
 * the fused location client and the phone's geocoder; and a Places client that finds nothing (the
 * Places library of this build needs a newer JVM than the tests run on). A test class takes them with
 * {@code @Config(shadows = [PlayServicesShadows.Location::class, PlayServicesShadows.Geocoding::class])}.
 */
public final class PlayServicesShadows {
    private PlayServicesShadows() {}

    @Implements(LocationServices.class)
    public static class Location {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return PlayServices.fusedLocation();
        }

        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return PlayServices.fusedLocation();
        }
    }

    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        public static boolean isPresent() {
            return true;
        }

        @Implementation
        public List<Address> getFromLocation(double latitude, double longitude, int max) {
            return PlayServices.geocode(latitude, longitude, max);
        }

        @Implementation
        public void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(latitude, longitude, max));
        }
    }

    @Implements(com.google.android.libraries.places.api.Places.class)
    public static class Places {
        @Implementation
        public static PlacesClient createClient(Context context) {
            return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                new Class<?>[]{PlacesClient.class}, (proxy, method, args) -> null);
        }
    }
}
