package maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

/**
 * Mutable options, written as fields 2 to 21; field id 16 is never written.
 */
public class MarkerOptions extends AbstractSafeParcelable {

    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
    public LatLng position;
    public String title;
    public String snippet;

    /**
     * The marker icon.
     */
    public BitmapDescriptor icon;

    /**
     * Anchor point of the icon.
     */
    public float anchorU = 0.5f, anchorV = 1.0f;

    /**
     * Whether the marker is flat.
     */
    public boolean flat = false;

    /**
     * Whether the marker is visible.
     */
    public boolean visible = true;

    /**
     * Whether the marker can be dragged.
     */
    public boolean draggable = false;

    /**
     * Rotation of the marker.
     */
    public float rotation = 0;

    /**
     * Anchor point of the info window.
     */
    public float infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0;

    /**
     * Alpha of the marker.
     */
    public float alpha = 1.0f;

    /**
     * Z-index of the marker.
     */
    public float zIndex;
    /**
     * Written as field 19 and never changed after construction.
     */
    public int displayLevel;

    /**
     * The display order of the marker.
     */
    public int displayOrder = 0;

    /**
     * View passed across the binder as a wrapped object.
     */
    public View windowView;

    /**
     * Accessibility label of the marker.
     */
    public String accessibilityLabel;

    /**
     * Elevation of the marker.
     */
    public float elevation;

    /**
     * Fields keep their declared defaults; position stays null until setPosition.
     */
    public MarkerOptions() {}

    public MarkerOptions(
            LatLng position,
            String title,
            String snippet,
            IBinder iconBinder,
            float anchorU,
            float anchorV,
            boolean flat,
            boolean visible,
            boolean draggable,
            float rotation,
            float windowAnchorU,
            float windowAnchorV,
            float alpha,
            float zIndex,
            int displayOrder,
            IBinder windowViewRemoteObject,
            int displayLevel,
            String accessibilityLabel,
            float elevation) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder leaves the marker with no icon.
        this.icon = iconBinder == null ? null : new BitmapDescriptor(remote.ObjectWrapper.ObjectWrapperStub.asInterface(iconBinder));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.flat = flat;
        this.visible = visible;
        this.draggable = draggable;
        this.rotation = rotation;
        this.infoWindowAnchorU = windowAnchorU;
        this.infoWindowAnchorV = windowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
        this.displayLevel = displayLevel;
        this.displayOrder = displayOrder;

        // A null binder gives a null wrapper, which leaves windowView null.
        remote.ObjectWrapper windowObject = remote.ObjectWrapper.ObjectWrapperStub.asInterface(windowViewRemoteObject);
        this.windowView = windowObject == null ? null : (View) remote.ObjectWrapperUtils.unwrap(windowObject);
        this.accessibilityLabel = accessibilityLabel;
        this.elevation = elevation;
    }

    /**
     * @return the alpha value of the marker.
     */
    public float getAlpha() {
        return this.alpha;
    }

    public float getAnchorU() {
        return this.anchorU;
    }

    public float getAnchorV() {
        return this.anchorV;
    }

    /**
     * @return the horizontal anchor of the info window.
     */
    public float getInfoWindowAnchorU() {
        return this.infoWindowAnchorU;
    }

    /**
     * @return the vertical anchor of the info window.
     */
    public float getInfoWindowAnchorV() {
        return this.infoWindowAnchorV;
    }

    /**
     * @return the position of the marker.
     */
    public LatLng getPosition() {
        return this.position;
    }

    /**
     * @return the rotation of the marker.
     */
    public float getRotation() {
        return this.rotation;
    }

    /**
     * @return the snippet of the marker.
     */
    public String getSnippet() {
        return this.snippet;
    }

    /**
     * @return the title of the marker.
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * @return the z-index of the marker.
     */
    public float getZIndex() {
        return this.zIndex;
    }

    /**
     * @param icon sets the icon to use for the marker image.
     */
    public MarkerOptions setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * @return whether the marker is flat.
     */
    public boolean isFlat() {
        return this.flat;
    }

    /**
     * @return whether this marker is movable.
     */
    public boolean isDraggable() {
        return this.draggable;
    }

    /**
     * @return whether the marker is visible.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * @param position sets the geographic location to use for the marker's position.
     */
    public MarkerOptions setPosition(LatLng position) {
        // Null is rejected here, though the constructor and the public field accept it.
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    /**
     * @param title sets the title of this marker.
     */
    public MarkerOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int intent = SafeParcelWriter.beginObjectHeader(out);

        SafeParcelWriter.writeParcelable(out, 2, this.getPosition(), flags, false);
        SafeParcelWriter.writeString(out, 3, this.getTitle(), false);
        SafeParcelWriter.writeString(out, 4, this.getSnippet(), false);
        // A null icon is written as a null binder and read back as no icon.
        SafeParcelWriter.writeIBinder(out, 5, this.icon == null ? null : this.icon.getWrapper().asBinder(), false);
        SafeParcelWriter.writeFloat(out, 6, this.getAnchorU());
        SafeParcelWriter.writeFloat(out, 7, this.getAnchorV());
        SafeParcelWriter.writeBoolean(out, 8, this.isFlat());
        SafeParcelWriter.writeBoolean(out, 9, this.isVisible());
        SafeParcelWriter.writeBoolean(out, 10, this.isDraggable());
        SafeParcelWriter.writeFloat(out, 11, this.getRotation());
        SafeParcelWriter.writeFloat(out, 12, this.getInfoWindowAnchorU());
        SafeParcelWriter.writeFloat(out, 13, this.getInfoWindowAnchorV());
        SafeParcelWriter.writeFloat(out, 14, this.getAlpha());
        SafeParcelWriter.writeFloat(out, 15, this.getZIndex());
        // Field ids must line up with those MarkerOptionsCreator reads.
        SafeParcelWriter.writeInt(out, 17, this.displayOrder);
        // The view is wrapped even when null, so field 18 always carries a binder.
        SafeParcelWriter.writeIBinder(out, 18, remote.ObjectWrapperUtils.wrap(this.windowView).asBinder(), false);
        SafeParcelWriter.writeInt(out, 19, this.getDisplayLevel());
        SafeParcelWriter.writeString(out, 20, this.accessibilityLabel, false);
        SafeParcelWriter.writeFloat(out, 21, this.elevation);

        SafeParcelWriter.finishObjectHeader(out, intent);
    }

    public final int getDisplayLevel() {
        return this.displayLevel;
    }
}
