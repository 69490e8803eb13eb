/*
 * Wraps an inflated promo summary layout and exposes four TextView fields: the promo code field,
 * its error text, and the estimated total value and label. inflate creates the view and hands it
 * to bind, and bind is also the entry point for a view inflated elsewhere. Because the constructor
 * is private, a binding exists only once bind has found all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the bag's promo code entry and estimated total rows.
 */
public final class CartPromoSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView etPromoCode;

  @NonNull
  public final TextView tvPromoCodeError;

  @NonNull
  public final TextView tvEstimateTotal;

  @NonNull
  public final TextView tvEstimateTotalLabel;

  private CartPromoSummaryBinding(@NonNull View rootView, @NonNull TextView etPromoCode, @NonNull TextView tvPromoCodeError, @NonNull TextView tvEstimateTotal, @NonNull TextView tvEstimateTotalLabel) {
    this.rootView = rootView;
    this.etPromoCode = etPromoCode;
    this.tvPromoCodeError = tvPromoCodeError;
    this.tvEstimateTotal = tvEstimateTotal;
    this.tvEstimateTotalLabel = tvEstimateTotalLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartPromoSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the view is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_promo_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartPromoSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order and stop at the first view not found, leaving its id in
    // id. For example, a layout lacking both tvEstimateTotal and tvEstimateTotalLabel throws
    // naming only tvEstimateTotal.
    missingId: {
      id = R.id.etPromoCode;
      TextView etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeError;
      TextView tvPromoCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeError == null) {
        break missingId;
      }

      id = R.id.tvEstimateTotal;
      TextView tvEstimateTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTotal == null) {
        break missingId;
      }

      id = R.id.tvEstimateTotalLabel;
      TextView tvEstimateTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateTotalLabel == null) {
        break missingId;
      }

      return new CartPromoSummaryBinding(rootView, etPromoCode, tvPromoCodeError, tvEstimateTotal, tvEstimateTotalLabel);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
