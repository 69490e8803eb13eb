/*
 * Keeps typed references to the eighteen views of a store row. These are the name, address, miles,
 * hours, timings, description, availability and at-location texts, two relative layouts with their
 * arrow images, a radio button, a set-store text, and call and directions buttons in a button row,
 * plus the root layout. The concrete subclass resolves these views and passes them to the
 * constructor, which first hands the binding component, root and observed-field count to
 * ViewDataBinding. inflate creates a new row and returns its binding typed as this base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Base holder for the views of the layout that StoreDetailsBinding2 binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class StoreDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnGetDirections;

  @NonNull
  public final ImageView imgDescriptionArrow;

  /**
   * Typed as RadioButton, so code using this field works with a checked state rather than an
   * image.
   */
  @NonNull
  public final RadioButton imgSelection;

  @NonNull
  public final ImageView imgTimingArrow;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RelativeLayout relativeLayoutDescription;

  @NonNull
  public final RelativeLayout relativeLayoutTiming;

  @NonNull
  public final TextView tVStoreAvailability;

  @NonNull
  public final TextView tVStoreName;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAtLocation;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final TextView tvSetStore;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreDescription;

  @NonNull
  public final TextView tvStoreHours;

  @NonNull
  public final TextView tvTimings;

  /**
   * The subclass must pass views in exactly this order. Most are TextViews, so a swap among them
   * compiles but fills the wrong field.
   */
  protected StoreDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton btnCall
      , AppCompatButton btnGetDirections
      , ImageView imgDescriptionArrow
      , RadioButton imgSelection
      , ImageView imgTimingArrow
      , LinearLayout layoutButton
      , RelativeLayout relativeLayoutDescription
      , RelativeLayout relativeLayoutTiming
      , TextView tVStoreAvailability
      , TextView tVStoreName
      , ConstraintLayout rootLayout
      , TextView tvAtLocation
      , TextView tvMiles
      , TextView tvSetStore
      , TextView tvStoreAddress
      , TextView tvStoreDescription
      , TextView tvStoreHours
      , TextView tvTimings
      ) {
    // Comes first so ViewDataBinding holds the root and the tracked-field count before any field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCall = btnCall;
    this.btnGetDirections = btnGetDirections;
    this.imgDescriptionArrow = imgDescriptionArrow;
    this.imgSelection = imgSelection;
    this.imgTimingArrow = imgTimingArrow;
    this.layoutButton = layoutButton;
    this.relativeLayoutDescription = relativeLayoutDescription;
    this.relativeLayoutTiming = relativeLayoutTiming;
    this.tVStoreAvailability = tVStoreAvailability;
    this.tVStoreName = tVStoreName;
    this.rootLayout = rootLayout;
    this.tvAtLocation = tvAtLocation;
    this.tvMiles = tvMiles;
    this.tvSetStore = tvSetStore;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreDescription = tvStoreDescription;
    this.tvStoreHours = tvStoreHours;
    this.tvTimings = tvTimings;
  }

  /**
   * Inflates row_stores; the mapper builds the StoreDetailsBinding2 that binds it.
   */
  @NonNull
  public static StoreDetailsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The null last argument means no binding component is supplied. With attachToParent false,
    // the parent only supplies layout parameters and the caller adds the row itself. The result is
    // cast to this base type, so a binding of an unrelated class for row_stores would throw
    // ClassCastException.
    return ViewDataBinding.<StoreDetailsBaseBinding>inflateInternal(inflater, R.layout.row_stores,
        parent, attachToParent, null);
  }
}
