package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_checkout_summary layout, which the checkout screens include.
 */
public final class LayoutCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgViewShippingInfo;

  @NonNull
  public final ImageView imgViewTaxInfo;

  @NonNull
  public final ImageView imgViewDiscountInfo;

  @NonNull
  public final LinearLayout rlContinueShopping;

  @NonNull
  public final Button btnCheckout;

  private LayoutCheckoutSummaryBinding(@NonNull View rootView, @NonNull ImageView imgViewShippingInfo, @NonNull ImageView imgViewTaxInfo, @NonNull ImageView imgViewDiscountInfo, @NonNull LinearLayout rlContinueShopping, @NonNull Button btnCheckout) {
    this.rootView = rootView;
    this.imgViewShippingInfo = imgViewShippingInfo;
    this.imgViewTaxInfo = imgViewTaxInfo;
    this.imgViewDiscountInfo = imgViewDiscountInfo;
    this.rlContinueShopping = rlContinueShopping;
    this.btnCheckout = btnCheckout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgViewShippingInfo;
      ImageView imgViewShippingInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewShippingInfo == null) {
        break missingId;
      }

      id = R.id.imgViewTaxInfo;
      ImageView imgViewTaxInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewTaxInfo == null) {
        break missingId;
      }

      id = R.id.imgViewDiscountInfo;
      ImageView imgViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDiscountInfo == null) {
        break missingId;
      }

      id = R.id.rlContinueShopping;
      LinearLayout rlContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (rlContinueShopping == null) {
        break missingId;
      }

      id = R.id.btnCheckout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      return new LayoutCheckoutSummaryBinding(rootView, imgViewShippingInfo, imgViewTaxInfo, imgViewDiscountInfo, rlContinueShopping, btnCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
