/*
 * Binds the ship-it and pick-up option layout, exposing each option's container, label and card
 * view, plus the store selection button. bind looks the seven views up in a fixed order and
 * returns a binding only when all are present. The first absent view ends the search and raises a
 * NullPointerException. Several fields have names that differ from the ids they are bound to, so
 * searching the layout for a field's name may find nothing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the product page's ship / pick-up options (layout_options), under the names that
 * the fulfilment screen's inventory answer uses.
 */
public final class LayoutShipPickupLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound to the shipItContainer id, not to an id named shipItLayout.
   */
  @NonNull
  public final LinearLayout shipItLayout;

  @NonNull
  public final LinearLayout pickUpLayout;

  /**
   * Bound to the storeSelectButton id.
   */
  @NonNull
  public final TextView storeButton;

  @NonNull
  public final TextView shipItLabel;

  @NonNull
  public final TextView pickUpLabel;

  /**
   * Typed as plain View, so any view class with the shipItCard id binds; callers must cast to use
   * anything beyond View.
   */
  @NonNull
  public final View shipItCard;

  @NonNull
  public final View pickUpCard;

  private LayoutShipPickupLayoutBinding(@NonNull View rootView, @NonNull LinearLayout shipItLayout, @NonNull LinearLayout pickUpLayout, @NonNull TextView storeButton, @NonNull TextView shipItLabel, @NonNull TextView pickUpLabel, @NonNull View shipItCard, @NonNull View pickUpCard) {
    this.rootView = rootView;
    this.shipItLayout = shipItLayout;
    this.pickUpLayout = pickUpLayout;
    this.storeButton = storeButton;
    this.shipItLabel = shipItLabel;
    this.pickUpLabel = pickUpLabel;
    this.shipItCard = shipItCard;
    this.pickUpCard = pickUpCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShipPickupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShipPickupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is layout_options, so changes to these views belong in that layout file.
    View root = inflater.inflate(R.layout.layout_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShipPickupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shipItContainer;
      LinearLayout shipItLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipItLayout == null) {
        break missingId;
      }

      id = R.id.pickUpContainer;
      LinearLayout pickUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLayout == null) {
        break missingId;
      }

      id = R.id.storeSelectButton;
      TextView storeButton = ViewBindings.findChildViewById(rootView, id);
      if (storeButton == null) {
        break missingId;
      }

      id = R.id.shipItLabel;
      TextView shipItLabel = ViewBindings.findChildViewById(rootView, id);
      if (shipItLabel == null) {
        break missingId;
      }

      id = R.id.pickUpLabel;
      TextView pickUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (pickUpLabel == null) {
        break missingId;
      }

      // The two card views are checked last, so a layout missing both of them reports shipItCard.
      id = R.id.shipItCard;
      View shipItCard = ViewBindings.findChildViewById(rootView, id);
      if (shipItCard == null) {
        break missingId;
      }

      id = R.id.pickUpCard;
      View pickUpCard = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCard == null) {
        break missingId;
      }

      return new LayoutShipPickupLayoutBinding(rootView, shipItLayout, pickUpLayout, storeButton, shipItLabel, pickUpLabel, shipItCard, pickUpCard);
    }
    // The message uses the resource id's name, so a missing pick-up container reports
    // pickUpContainer rather than pickUpLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
