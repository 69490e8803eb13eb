package maps.options;

import com.google.android.gms.internal.maps.zzaj;

/**
 * Marker adds nothing to DelegatingMarker beyond its own type.
 */
public class Marker extends DelegatingMarker {

    /**
     * Constructor
     * @param markerDelegate remote marker delegate
     */
    public Marker(zzaj markerDelegate) {
        super(markerDelegate);
    }

}
