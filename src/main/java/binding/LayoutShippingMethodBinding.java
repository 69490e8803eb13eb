/*
 * Binds the shipping-method block: a container, title and footer text, the method name, the
 * estimated delivery, two price text views and an edit icon. Besides the view references, it
 * carries a mutable model slot that bind leaves null, so getModel returns null until setModel is
 * called. bind checks the eight ids in field order and throws on the first that is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_shipping_method layout, which the checkout screens include.
 */
public final class LayoutShippingMethodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The view model of the screen that includes the shipping method; the screen sets it. */
  @Nullable
  private androidx.lifecycle.ViewModel model;

  /**
   * Replaces any earlier model without checks; passing null clears it.
   */
  public void setModel(@Nullable androidx.lifecycle.ViewModel model) {
    this.model = model;
  }

  /**
   * Returns null on a freshly bound instance, since no inflate or bind path sets the model.
   */
  @Nullable
  public androidx.lifecycle.ViewModel getModel() {
    return model;
  }

  /**
   * Bound to the clShipping id, the same id that LayoutShippingBinding requires.
   */
  @NonNull
  public final LinearLayout clShipping;

  @NonNull
  public final TextView tvShippingMethodName;

  @NonNull
  public final TextView tvEstimatedDelivery;

  /**
   * Separate from tVPrice and both must exist; tVPriceSTS is checked fourth and tVPrice last.
   */
  @NonNull
  public final TextView tVPriceSTS;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivEditShipping;

  @NonNull
  public final TextView tVPrice;

  private LayoutShippingMethodBinding(@NonNull View rootView, @NonNull LinearLayout clShipping, @NonNull TextView tvShippingMethodName, @NonNull TextView tvEstimatedDelivery, @NonNull TextView tVPriceSTS, @NonNull TextView footerText, @NonNull TextView titleText, @NonNull ImageView ivEditShipping, @NonNull TextView tVPrice) {
    this.rootView = rootView;
    this.clShipping = clShipping;
    this.tvShippingMethodName = tvShippingMethodName;
    this.tvEstimatedDelivery = tvEstimatedDelivery;
    this.tVPriceSTS = tVPriceSTS;
    this.footerText = footerText;
    this.titleText = titleText;
    this.ivEditShipping = ivEditShipping;
    this.tVPrice = tVPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShippingMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShippingMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.layout_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShippingMethodBinding bind(@NonNull View rootView) {
    int id;
    // The model plays no part in this lookup; only the eight views decide whether binding
    // succeeds.
    missingId: {
      id = R.id.clShipping;
      LinearLayout clShipping = ViewBindings.findChildViewById(rootView, id);
      if (clShipping == null) {
        break missingId;
      }

      id = R.id.tvShippingMethodName;
      TextView tvShippingMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingMethodName == null) {
        break missingId;
      }

      id = R.id.tvEstimatedDelivery;
      TextView tvEstimatedDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedDelivery == null) {
        break missingId;
      }

      id = R.id.tVPriceSTS;
      TextView tVPriceSTS = ViewBindings.findChildViewById(rootView, id);
      if (tVPriceSTS == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivEditShipping;
      ImageView ivEditShipping = ViewBindings.findChildViewById(rootView, id);
      if (ivEditShipping == null) {
        break missingId;
      }

      id = R.id.tVPrice;
      TextView tVPrice = ViewBindings.findChildViewById(rootView, id);
      if (tVPrice == null) {
        break missingId;
      }

      // The model field stays null here and is only assigned by setModel.
      return new LayoutShippingMethodBinding(rootView, clShipping, tvShippingMethodName, tvEstimatedDelivery, tVPriceSTS, footerText, titleText, ivEditShipping, tVPrice);
    }
    // For example, a layout with every view except ivEditShipping reaches this line with id equal
    // to R.id.ivEditShipping, after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
