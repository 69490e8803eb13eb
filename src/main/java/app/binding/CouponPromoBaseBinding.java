/*
 * Holds one promo item's views as final fields: a close button, two ConstraintLayouts, and the
 * error, charges and code texts. It has no view-model variable. The static inflate is the usual
 * entry point: it inflates the adapter_promo_items layout through ViewDataBinding and returns the
 * binding built for it, typed as this base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

/**
 * Base holder for the views of the layout that CouponPromoBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class CouponPromoBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPromoClose;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tVError;

  @NonNull
  public final TextView tvPromoCharges;

  @NonNull
  public final TextView tvPromoCode;

  protected CouponPromoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton btnPromoClose
      , ConstraintLayout clCoupon
      , ConstraintLayout rootLayout
      , TextView tVError
      , TextView tvPromoCharges
      , TextView tvPromoCode
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPromoClose = btnPromoClose;
    this.clCoupon = clCoupon;
    this.rootLayout = rootLayout;
    this.tVError = tVError;
    this.tvPromoCharges = tvPromoCharges;
    this.tvPromoCode = tvPromoCode;
  }

  /**
   * Inflates adapter_promo_items; the mapper builds the CouponPromoBinding that binds it.
   */
  @NonNull
  public static CouponPromoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToParent through unchanged and supplies no binding component. The type argument
    // makes the generic result come back as this base type.
    return ViewDataBinding.<CouponPromoBaseBinding>inflateInternal(inflater, R.layout.adapter_promo_items, parent, attachToParent,
        null);
  }
}
