// Stand-in for the maps module of the Google Play services app: the class that play-services-maps
// loads by this name from the services' package (stubs/playservices/PlayServices.java installs that
// package on the phone). It draws no tiles: a map is a plain view that keeps the markers, camera and
// listeners the app gives it, and answers getMapAsync on the main looper as the services do.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class CreatorImpl extends Binder {

    /** The maps the services made, newest last. */
    public static final List<HostMap> maps = new ArrayList<>();

    /** A map: its view, the markers on it (in the order they were put), and where its camera looks. */
    public static final class HostMap {
        public final FrameLayout view;
        public final List<MarkerOptions> markers = new ArrayList<>();
        public LatLng target;
        zzat markerClick;

        HostMap(Context context) {
            view = new FrameLayout(context);
        }
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return "com.google.android.gms.maps.internal.ICreator".equals(descriptor) ? proxy(zzf.class, this::creator) : null;
    }

    private Object creator(Method m, Object[] args) {
        switch (m.getName()) {
            case "zzd": return 0; // the renderer: legacy
            case "zze": return proxy(ICameraUpdateFactoryDelegate.class, (cm, ca) -> camera(cm, ca));
            case "zzg": return mapView(new HostMap((Context) ObjectWrapper.unwrap((IObjectWrapper) args[0])));
            case "zzj": return proxy(com.google.android.gms.internal.maps.zzi.class, (bm, ba) -> ObjectWrapper.wrap(ba == null ? bm.getName() : ba[0]));
            default: return null;
        }
    }

    /** A camera update: where it points the camera (a position, or a place). */
    private static Object camera(Method m, Object[] args) {
        Object where = args == null ? null : args[0];
        if (where instanceof CameraPosition) where = ((CameraPosition) where).target;
        return ObjectWrapper.wrap(where instanceof LatLng ? where : m.getName());
    }

    private static Object mapView(HostMap map) {
        Object delegate = proxy(IGoogleMapDelegate.class, (m, args) -> map(map, m, args));
        return proxy(IMapViewDelegate.class, (m, args) -> {
            switch (m.getName()) {
                case "getView": return ObjectWrapper.wrap(map.view);
                case "getMap": return delegate;
                case "onCreate":
                    maps.add(map);
                    return null;
                case "getMapAsync":
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            ((zzar) args[0]).zzb((IGoogleMapDelegate) delegate);
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                default: return null;
            }
        });
    }

    private static Object map(HostMap map, Method m, Object[] args) {
        switch (m.getName()) {
            case "addMarker":
                map.markers.add((MarkerOptions) args[0]);
                return marker(map, map.markers.size() - 1);
            case "clear":
                map.markers.clear();
                return null;
            case "moveCamera":
            case "animateCamera":
                Object where = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                if (where instanceof LatLng) map.target = (LatLng) where;
                return null;
            case "getCameraPosition":
                return map.target == null ? null : CameraPosition.fromLatLngZoom(map.target, 8f);
            case "setOnMarkerClickListener":
                map.markerClick = (zzat) args[0];
                return null;
            default: return null;
        }
    }

    /** The marker at [index] of the map: its id is "m" and the index, as the services number them. */
    private static Object marker(HostMap map, int index) {
        return proxy(com.google.android.gms.internal.maps.zzx.class, (m, args) -> {
            MarkerOptions o = map.markers.get(index);
            switch (m.getName()) {
                case "zzi": return o.getPosition();
                case "zzj": return "m" + index;
                case "zzl": return o.getTitle();
                case "zzs": // the icon
                    return null;
                case "zzg": return index;
                case "zzC": return args[0] != null && ("m" + index).equals(((com.google.android.gms.internal.maps.zzx) args[0]).zzj());
                default: return null;
            }
        });
    }

    /** An interface of the maps module answered by [handler]; what it leaves unanswered is 0, false or null. */
    private static <T> T proxy(Class<T> type, Handler2 handler) {
        InvocationHandler h = (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == args[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName();
                }
            }
            if (m.getName().equals("asBinder")) return null;
            Object r = handler.answer(m, args);
            if (r != null) return r;
            Class<?> t = m.getReturnType();
            if (t == boolean.class) return false;
            if (t == int.class) return 0;
            if (t == float.class) return 0f;
            return null;
        };
        return type.cast(Proxy.newProxyInstance(CreatorImpl.class.getClassLoader(), new Class<?>[]{type}, h));
    }

    private interface Handler2 {
        Object answer(Method m, Object[] args) throws Exception;
    }
}
