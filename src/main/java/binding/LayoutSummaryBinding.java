/*
 * Binds the summary layout with thirteen required children: a CheckBox, an EditText, four Buttons,
 * two RecyclerViews, two LinearLayouts, two TextViews and one plain View. Inflation and external
 * roots both go through bind, which resolves the thirteen IDs in declaration order and builds the
 * object only after every one is found. The binding only stores references; reading input such as
 * text from editInputPromo, and wiring the buttons, are left to whoever holds it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_summary layout, which the checkout screens include.
 */
public final class LayoutSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editInputPromo;

  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final RecyclerView rvAppliedPromos;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final LinearLayout roundupLayout;

  @NonNull
  public final RecyclerView discountRecyclerView;

  @NonNull
  public final TextView showPromoCode;

  @NonNull
  public final Button btnCpnRewards;

  /**
   * priceView is held as a plain View, so its concrete widget class is not checked during bind.
   */
  @NonNull
  public final View priceView;

  @NonNull
  public final TextView expiryDateTemp;

  @NonNull
  public final LinearLayout couponLayout;

  /**
   * btnCloseOrangeCoupon is the final field, matching the last constructor argument and the last
   * lookup.
   */
  @NonNull
  public final Button btnCloseOrangeCoupon;

  /**
   * The constructor takes the children in the same order as the lookups in bind: fourteen
   * arguments, with the root first.
   */
  private LayoutSummaryBinding(@NonNull View rootView, @NonNull CheckBox checkBox, @NonNull EditText editInputPromo, @NonNull Button btnApplyPromo, @NonNull RecyclerView rvAppliedPromos, @NonNull Button btnApply, @NonNull LinearLayout roundupLayout, @NonNull RecyclerView discountRecyclerView, @NonNull TextView showPromoCode, @NonNull Button btnCpnRewards, @NonNull View priceView, @NonNull TextView expiryDateTemp, @NonNull LinearLayout couponLayout, @NonNull Button btnCloseOrangeCoupon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editInputPromo = editInputPromo;
    this.btnApplyPromo = btnApplyPromo;
    this.rvAppliedPromos = rvAppliedPromos;
    this.btnApply = btnApply;
    this.roundupLayout = roundupLayout;
    this.discountRecyclerView = discountRecyclerView;
    this.showPromoCode = showPromoCode;
    this.btnCpnRewards = btnCpnRewards;
    this.priceView = priceView;
    this.expiryDateTemp = expiryDateTemp;
    this.couponLayout = couponLayout;
    this.btnCloseOrangeCoupon = btnCloseOrangeCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent there are no parent-specific layout parameters. With one, attaching still
    // happens only in the next step.
    View root = inflater.inflate(R.layout.layout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is recorded before the lookup, so if checkBox is missing, the break below leaves id
      // at R.id.checkBox for the message.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editInputPromo;
      EditText editInputPromo = ViewBindings.findChildViewById(rootView, id);
      if (editInputPromo == null) {
        break missingId;
      }

      id = R.id.btnApplyPromo;
      Button btnApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      // Each lookup's result is cast to the local's type. An ID bound to a different widget class
      // would fail here with a ClassCastException instead of reaching the null check.
      id = R.id.rvAppliedPromos;
      RecyclerView rvAppliedPromos = ViewBindings.findChildViewById(rootView, id);
      if (rvAppliedPromos == null) {
        break missingId;
      }

      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.roundupLayout;
      LinearLayout roundupLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundupLayout == null) {
        break missingId;
      }

      // Lookups continue in field order. Because the first null stops the block, only the first
      // missing ID is ever reported, even if several are missing.
      id = R.id.discountRecyclerView;
      RecyclerView discountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discountRecyclerView == null) {
        break missingId;
      }

      id = R.id.showPromoCode;
      TextView showPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (showPromoCode == null) {
        break missingId;
      }

      id = R.id.btnCpnRewards;
      Button btnCpnRewards = ViewBindings.findChildViewById(rootView, id);
      if (btnCpnRewards == null) {
        break missingId;
      }

      id = R.id.priceView;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.expiryDateTemp;
      TextView expiryDateTemp = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTemp == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      // This is the last of the thirteen checks; passing it means every field of the new binding
      // is non-null.
      id = R.id.btnCloseOrangeCoupon;
      Button btnCloseOrangeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOrangeCoupon == null) {
        break missingId;
      }

      return new LayoutSummaryBinding(rootView, checkBox, editInputPromo, btnApplyPromo, rvAppliedPromos, btnApply, roundupLayout, discountRecyclerView, showPromoCode, btnCpnRewards, priceView, expiryDateTemp, couponLayout, btnCloseOrangeCoupon);
    }
    // Example: with editInputPromo missing, id holds R.id.editInputPromo, and the exception
    // message is the fixed prefix joined by concat to that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
