/*
 * Holds the views of a delivery options section: a change-store button, an options card, pick-up
 * and ship-it image buttons, their card rows, icons and labels. bind looks each one up by id under
 * the given root and returns a holder whose fields never change. The root itself is kept as a
 * plain View with no cast, so any view type may serve as the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Holds the views of the pick-up or ship-it options section, an included layout that its parent binding binds.
 */
public final class InventoryLayoutBinding {
  /**
   * Kept as a plain View because bind never casts it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button btnChangeStore;

  @NonNull
  public final CardView cardViewOptions;

  @NonNull
  public final ImageButton imgBtnPickUp;

  @NonNull
  public final ImageButton imgBtnShipIt;

  @NonNull
  public final CardView rlPickUp;

  @NonNull
  public final CardView rlShipIt;

  @NonNull
  public final ImageView shipIcon;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvShipIt;

  /**
   * Public, so a parent binding can build one directly without calling bind; callers must pass the
   * views in this parameter order.
   */
  public InventoryLayoutBinding(@NonNull View rootView, @NonNull Button btnChangeStore, @NonNull CardView cardViewOptions, @NonNull ImageButton imgBtnPickUp, @NonNull ImageButton imgBtnShipIt, @NonNull CardView rlPickUp, @NonNull CardView rlShipIt, @NonNull ImageView shipIcon, @NonNull ImageView storeIcon, @NonNull TextView tvPickUp, @NonNull TextView tvShipIt) {
    this.rootView = rootView;
    this.btnChangeStore = btnChangeStore;
    this.cardViewOptions = cardViewOptions;
    this.imgBtnPickUp = imgBtnPickUp;
    this.imgBtnShipIt = imgBtnShipIt;
    this.rlPickUp = rlPickUp;
    this.rlShipIt = rlShipIt;
    this.shipIcon = shipIcon;
    this.storeIcon = storeIcon;
    this.tvPickUp = tvPickUp;
    this.tvShipIt = tvShipIt;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static InventoryLayoutBinding bind(@NonNull View rootView) {
    // Each step writes id before its lookup, so on a break the failure path reports exactly the
    // child that was absent; children after it are never searched.
    int id;
    missingId: {
      id = R.id.btnChangeStore;
      Button btnChangeStore = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeStore == null) {
        break missingId;
      }

      id = R.id.cardViewOptions;
      CardView cardViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOptions == null) {
        break missingId;
      }

      id = R.id.imgBtnPickUp;
      ImageButton imgBtnPickUp = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPickUp == null) {
        break missingId;
      }

      id = R.id.imgBtnShipIt;
      ImageButton imgBtnShipIt = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnShipIt == null) {
        break missingId;
      }

      id = R.id.rlPickUp;
      CardView rlPickUp = ViewBindings.findChildViewById(rootView, id);
      if (rlPickUp == null) {
        break missingId;
      }

      id = R.id.rlShipIt;
      CardView rlShipIt = ViewBindings.findChildViewById(rootView, id);
      if (rlShipIt == null) {
        break missingId;
      }

      id = R.id.shipIcon;
      ImageView shipIcon = ViewBindings.findChildViewById(rootView, id);
      if (shipIcon == null) {
        break missingId;
      }

      id = R.id.storeIcon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.tvPickUp;
      TextView tvPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUp == null) {
        break missingId;
      }

      id = R.id.tvShipIt;
      TextView tvShipIt = ViewBindings.findChildViewById(rootView, id);
      if (tvShipIt == null) {
        break missingId;
      }

      // Reached only if all ten children were found; rootView is passed through without a cast, so
      // its class does not matter.
      return new InventoryLayoutBinding(rootView, btnChangeStore, cardViewOptions, imgBtnPickUp, imgBtnShipIt, rlPickUp, rlShipIt, shipIcon, storeIcon, tvPickUp, tvShipIt);
    }
    // If the id is unknown to the resources, getResourceName throws Resources.NotFoundException,
    // and that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
