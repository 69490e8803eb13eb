/*
 * Turns an inflated payment-method row into a holder of typed child views. inflate creates the row
 * under an optional parent and always passes the new root to bind. bind resolves the seven
 * children by id and either returns the holder or throws, so a returned instance never has a
 * missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

/**
 * View binding for one saved payment method row: card image, name, expiry, the expiry error, the
 * default check box and its label.
 */
public final class ItemPaymentMethodBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ShapeableImageView imgPaymentModes;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView lblExpiryDateError;

  @NonNull
  public final TextView tvShowDefaultAddress;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutTop, @NonNull ShapeableImageView imgPaymentModes, @NonNull MaterialCheckBox checkBox, @NonNull TextView tvPaymentMode, @NonNull TextView tvExpiry, @NonNull TextView lblExpiryDateError, @NonNull TextView tvShowDefaultAddress) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.imgPaymentModes = imgPaymentModes;
    this.checkBox = checkBox;
    this.tvPaymentMode = tvPaymentMode;
    this.tvExpiry = tvExpiry;
    this.lblExpiryDateError = lblExpiryDateError;
    this.tvShowDefaultAddress = tvShowDefaultAddress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_payment_method, parent, false);
    // Attaching happens before bind, so a missing child still throws after the row has been added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is false, the returned root has no parent until the caller adds it
    // somewhere.
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break, it names the child that was missing.
    int id;
    missingId: {
      // layoutTop is searched under rootView like the others; the lookups find descendants, not
      // only direct children, so later views may sit inside it.
      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      id = R.id.imgPaymentModes;
      ShapeableImageView imgPaymentModes = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentModes == null) {
        break missingId;
      }
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }
      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }
      id = R.id.lblExpiryDateError;
      TextView lblExpiryDateError = ViewBindings.findChildViewById(rootView, id);
      if (lblExpiryDateError == null) {
        break missingId;
      }
      id = R.id.tvShowDefaultAddress;
      TextView tvShowDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDefaultAddress == null) {
        break missingId;
      }
      // The cast requires the row's root to be a ConstraintLayout; with any other root it throws
      // ClassCastException instead of the missing-view error.
      return new ItemPaymentMethodBinding((ConstraintLayout) rootView, layoutTop, imgPaymentModes, checkBox, tvPaymentMode, tvExpiry, lblExpiryDateError, tvShowDefaultAddress);
    }
    // If the id itself is unknown to the resources, getResourceName throws
    // Resources.NotFoundException before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
