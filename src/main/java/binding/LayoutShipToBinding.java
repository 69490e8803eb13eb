/*
 * Binds the ship-to chooser. It pairs a home option and a store option, each with a button, a
 * radio image and a container, and adds a change-address text, an address options list and an
 * outer container. bind resolves the nine views one by one and creates the binding only when every
 * one exists, so any holder of a binding can use all public fields without null checks. Nothing
 * here links the radio images to the buttons; any selected state between them is set by the code
 * using the binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_ship_to layout, which the checkout screens include.
 */
public final class LayoutShipToBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnShipToHome;

  @NonNull
  public final Button btnShipToStore;

  @NonNull
  public final TextView txtChangeAddress;

  @NonNull
  public final LinearLayout layoutAddressOptions;

  /**
   * An ImageView has no checked state of its own, so the caller shows selection through the image
   * it sets.
   */
  @NonNull
  public final ImageView imgShipToHomeRadio;

  @NonNull
  public final ImageView imgShipToStoreRadio;

  @NonNull
  public final LinearLayout layoutShipToHome;

  @NonNull
  public final LinearLayout layoutShipToStore;

  /**
   * Typed as LinearLayout; a view of another class with the clParent id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clParent;

  private LayoutShipToBinding(@NonNull View rootView, @NonNull Button btnShipToHome, @NonNull Button btnShipToStore, @NonNull TextView txtChangeAddress, @NonNull LinearLayout layoutAddressOptions, @NonNull ImageView imgShipToHomeRadio, @NonNull ImageView imgShipToStoreRadio, @NonNull LinearLayout layoutShipToHome, @NonNull LinearLayout layoutShipToStore, @NonNull LinearLayout clParent) {
    this.rootView = rootView;
    this.btnShipToHome = btnShipToHome;
    this.btnShipToStore = btnShipToStore;
    this.txtChangeAddress = txtChangeAddress;
    this.layoutAddressOptions = layoutAddressOptions;
    this.imgShipToHomeRadio = imgShipToHomeRadio;
    this.imgShipToStoreRadio = imgShipToStoreRadio;
    this.layoutShipToHome = layoutShipToHome;
    this.layoutShipToStore = layoutShipToStore;
    this.clParent = clParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShipToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShipToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and then added below only if asked, which keeps one inflate
    // path for both cases.
    View root = inflater.inflate(R.layout.layout_ship_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShipToBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from btnShipToHome to clParent; each null result jumps past the
    // constructor call.
    missingId: {
      id = R.id.btnShipToHome;
      Button btnShipToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnShipToHome == null) {
        break missingId;
      }

      id = R.id.btnShipToStore;
      Button btnShipToStore = ViewBindings.findChildViewById(rootView, id);
      if (btnShipToStore == null) {
        break missingId;
      }

      id = R.id.txtChangeAddress;
      TextView txtChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeAddress == null) {
        break missingId;
      }

      id = R.id.layoutAddressOptions;
      LinearLayout layoutAddressOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressOptions == null) {
        break missingId;
      }

      id = R.id.imgShipToHomeRadio;
      ImageView imgShipToHomeRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgShipToHomeRadio == null) {
        break missingId;
      }

      id = R.id.imgShipToStoreRadio;
      ImageView imgShipToStoreRadio = ViewBindings.findChildViewById(rootView, id);
      if (imgShipToStoreRadio == null) {
        break missingId;
      }

      id = R.id.layoutShipToHome;
      LinearLayout layoutShipToHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutShipToHome == null) {
        break missingId;
      }

      id = R.id.layoutShipToStore;
      LinearLayout layoutShipToStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutShipToStore == null) {
        break missingId;
      }

      id = R.id.clParent;
      LinearLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      // Every lookup succeeded here, so the nine views are passed in the same order as the
      // constructor's parameters.
      return new LayoutShipToBinding(rootView, btnShipToHome, btnShipToStore, txtChangeAddress, layoutAddressOptions, imgShipToHomeRadio, imgShipToStoreRadio, layoutShipToHome, layoutShipToStore, clParent);
    }
    // If several views are missing, only the first in lookup order is reported. For example, if
    // both radio images are absent, the message names imgShipToHomeRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
