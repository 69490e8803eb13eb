// Stand-in for the Google Play services app on a phone (with the Play Store beside it), which these
// machines lack while play-services-maps and -location are the real client libraries: the packages
// the libraries look for before they use the services (installed, enabled, new enough and signed
// with the certificate the libraries check), the maps module they then load from it
// (com/google/android/gms/maps/internal/CreatorImpl.java), and the phone's position as the fused
// location provider gives it, with the place the phone's geocoder names for it.
package playservices;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Location;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayServices {
    private PlayServices() {}

    /** Where the phone is (null: no fix yet), and the address its geocoder gives for that place. */
    public static Location position;
    public static Address place;

    /** The Play services and Play Store packages as a phone has them installed. */
    public static List<PackageInfo> packages() {
        List<PackageInfo> list = new ArrayList<>();
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = name;
            // A current release (24.43), newer than any client library here asks for.
            p.versionCode = Math.max(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE, 244333000);
            p.setLongVersionCode(p.versionCode);
            p.versionName = String.valueOf(p.versionCode);
            p.signatures = new Signature[]{new Signature(certificate())};
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = name;
            p.applicationInfo.enabled = true;
            list.add(p);
        }
        return list;
    }

    /** Google's release certificate, as play-services-basement holds it to check the services' signature. */
    private static byte[] certificate() {
        try {
            Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            Object release = ((Object[]) known.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(release);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("play-services-basement holds no certificate where this build expects it", e);
        }
    }

    /** The fused location provider: the phone's last and current position. */
    public static FusedLocationProviderClient fusedLocation() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "fused";
                }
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

    /** What the phone's geocoder answers for a position: the place the phone is at. */
    public static List<Address> geocode(double latitude, double longitude, int max) {
        return place == null || max < 1 ? Collections.emptyList() : Collections.singletonList(place);
    }
}
