/*
 * Gives typed access to a checkout summary view tree: three image views, a LinearLayout, a button,
 * three RelativeLayouts and eleven text views. inflate creates the tree and passes it to bind.
 * bind looks up all nineteen children in one fixed order and builds the binding only if every one
 * is found; otherwise it throws for the first missing id. The instance keeps no other state, and
 * its fields never change after construction.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_checkout_summary layout, which the checkout screens include.
 */
public final class LayoutCheckoutSummaryBinding implements ViewBinding {
  /**
   * The outer view of the layout as passed to bind; getRoot returns it so callers can place it in
   * their own hierarchy.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgViewShippingInfo;

  @NonNull
  public final ImageView imgViewTaxInfo;

  @NonNull
  public final ImageView imgViewDiscountInfo;

  /**
   * Typed as LinearLayout; a view of another class with this id fails with ClassCastException in
   * bind rather than with the missing-id error.
   */
  @NonNull
  public final LinearLayout rlContinueShopping;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final RelativeLayout rlShippingDiscount;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlRdfTax;

  @NonNull
  public final TextView tvSubTotal;

  @NonNull
  public final TextView tvSubTotalCharges;

  @NonNull
  public final TextView tvShippingCharges;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxCharges;

  @NonNull
  public final TextView tvEstimatedCharges;

  @NonNull
  public final TextView tvShippingDiscount;

  @NonNull
  public final TextView tvShippingDiscountCharges;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvRdfTax;

  @NonNull
  public final TextView tvRdfTaxCharges;

  /**
   * Private, with one argument per field in lookup order; bind is its only caller, so all fields
   * are non-null whenever an instance exists.
   */
  private LayoutCheckoutSummaryBinding(@NonNull View rootView, @NonNull ImageView imgViewShippingInfo, @NonNull ImageView imgViewTaxInfo, @NonNull ImageView imgViewDiscountInfo, @NonNull LinearLayout rlContinueShopping, @NonNull Button btnCheckout, @NonNull RelativeLayout rlShippingDiscount, @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlRdfTax, @NonNull TextView tvSubTotal, @NonNull TextView tvSubTotalCharges, @NonNull TextView tvShippingCharges, @NonNull TextView tvTax, @NonNull TextView tvTaxCharges, @NonNull TextView tvEstimatedCharges, @NonNull TextView tvShippingDiscount, @NonNull TextView tvShippingDiscountCharges, @NonNull TextView tvDiscountValue, @NonNull TextView tvRdfTax, @NonNull TextView tvRdfTaxCharges) {
    this.rootView = rootView;
    this.imgViewShippingInfo = imgViewShippingInfo;
    this.imgViewTaxInfo = imgViewTaxInfo;
    this.imgViewDiscountInfo = imgViewDiscountInfo;
    this.rlContinueShopping = rlContinueShopping;
    this.btnCheckout = btnCheckout;
    this.rlShippingDiscount = rlShippingDiscount;
    this.rlDiscount = rlDiscount;
    this.rlRdfTax = rlRdfTax;
    this.tvSubTotal = tvSubTotal;
    this.tvSubTotalCharges = tvSubTotalCharges;
    this.tvShippingCharges = tvShippingCharges;
    this.tvTax = tvTax;
    this.tvTaxCharges = tvTaxCharges;
    this.tvEstimatedCharges = tvEstimatedCharges;
    this.tvShippingDiscount = tvShippingDiscount;
    this.tvShippingDiscountCharges = tvShippingDiscountCharges;
    this.tvDiscountValue = tvDiscountValue;
    this.tvRdfTax = tvRdfTax;
    this.tvRdfTaxCharges = tvRdfTaxCharges;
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
    // Passing the parent lets the inflater create layout params for the root. attachToRoot is
    // always false so that the returned view is the layout's own root, and attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.layout_checkout_summary, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is kept outside the labeled block so the code
    // after the block can report which child was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw; success leaves through the return inside it.
    missingId: {
      id = R.id.imgViewShippingInfo;
      // findChildViewById searches the root's descendants, so a matching id on the root view
      // itself would not be found.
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

      id = R.id.rlShippingDiscount;
      RelativeLayout rlShippingDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlShippingDiscount == null) {
        break missingId;
      }

      id = R.id.rlDiscount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rlRdfTax;
      RelativeLayout rlRdfTax = ViewBindings.findChildViewById(rootView, id);
      if (rlRdfTax == null) {
        break missingId;
      }

      id = R.id.tvSubTotal;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tvSubTotalCharges;
      TextView tvSubTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalCharges == null) {
        break missingId;
      }

      id = R.id.tvShippingCharges;
      TextView tvShippingCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingCharges == null) {
        break missingId;
      }

      // Example: if tvTax is missing, the eleven views above it have been found and are dropped,
      // id equals R.id.tvTax at the break, and the error names that id; the seven later lookups
      // never run.
      id = R.id.tvTax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxCharges;
      TextView tvTaxCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxCharges == null) {
        break missingId;
      }

      id = R.id.tvEstimatedCharges;
      TextView tvEstimatedCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedCharges == null) {
        break missingId;
      }

      id = R.id.tvShippingDiscount;
      TextView tvShippingDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDiscount == null) {
        break missingId;
      }

      id = R.id.tvShippingDiscountCharges;
      TextView tvShippingDiscountCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingDiscountCharges == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvRdfTax;
      TextView tvRdfTax = ViewBindings.findChildViewById(rootView, id);
      if (tvRdfTax == null) {
        break missingId;
      }

      id = R.id.tvRdfTaxCharges;
      TextView tvRdfTaxCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvRdfTaxCharges == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups returned a view.
      return new LayoutCheckoutSummaryBinding(rootView, imgViewShippingInfo, imgViewTaxInfo, imgViewDiscountInfo, rlContinueShopping, btnCheckout, rlShippingDiscount, rlDiscount, rlRdfTax, tvSubTotal, tvSubTotalCharges, tvShippingCharges, tvTax, tvTaxCharges, tvEstimatedCharges, tvShippingDiscount, tvShippingDiscountCharges, tvDiscountValue, tvRdfTax, tvRdfTaxCharges);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced, so callers
    // catching missing-view errors must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
