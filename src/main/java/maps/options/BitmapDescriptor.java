package maps.options;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds a non-null wrapper; a null wrapper fails at construction.
 */
public final class BitmapDescriptor {

    public final remote.ObjectWrapper wrapper; //BitmapDescriptor wrapper object

    /**
     * Constructor
     * @param wrapper ObjectWrapper interface
     */
    public BitmapDescriptor(remote.ObjectWrapper wrapper) {
        // Rejects null so getWrapper never returns null.
        this.wrapper = Preconditions.checkNotNull(wrapper);
    }

    /**
     * Returns the BitmapDescriptor wrapperObject
     * @return BitmapDescriptor wrapperObject
     */
    public final remote.ObjectWrapper getWrapper() {
        return wrapper;
    }

}
