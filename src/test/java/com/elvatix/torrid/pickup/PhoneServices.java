package com.elvatix.torrid.pickup;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import java.util.Collections;
import java.util.List;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What Google Play services give an app on a phone, as the pick-up store chooser uses them: the
 * phone's position (the fused location client, which needs the services' own process) and a Places
 * client (the Places library of this build needs a newer JVM than the tests run on); and the
 * phone's geocoder, which names the place the phone is at.
 */
final class PhoneServices {
    private PhoneServices() {}

    /** Where the phone is, and the address its geocoder gives for it. */
    static Location position;
    static Address place;

    @Implements(LocationServices.class)
    public static class PhoneLocation {
        @Implementation
        public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(), new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == Task.class) {
                        boolean where = method.getName().equals("getLastLocation") || method.getName().equals("getCurrentLocation");
                        return Tasks.forResult(where ? position : null);
                    }
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                });
        }
    }

    @Implements(Places.class)
    public static class PhonePlaces {
        @Implementation
        public static PlacesClient createClient(Context context) {
            return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(),
                new Class<?>[]{PlacesClient.class}, (proxy, method, args) -> null);
        }
    }

    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        public static boolean isPresent() {
            return true;
        }

        @Implementation
        public List<Address> getFromLocation(double latitude, double longitude, int max) {
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }

        @Implementation
        public void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocation(latitude, longitude, max));
        }
    }
}
