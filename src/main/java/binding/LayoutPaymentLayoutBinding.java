/*
 * Binds the payment layout, exposing separators, a text label, payee views, a linear container, an
 * error text and a recycler list. The inflate overloads build the tree and delegate to bind. bind
 * resolves nine required ids in declared order, returning a fully populated holder or throwing
 * with the first missing id's resource name. Several fields are typed as plain View, so callers
 * get only View methods on them unless they cast.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_payment_layout layout, which the checkout screens include.
 */
public final class LayoutPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView paymentInfoText;

  /**
   * Typed as View rather than TextView, so bind accepts any view type under this id; the same
   * holds for the two separators and the other payee fields.
   */
  @NonNull
  public final View payeeNameText;

  @NonNull
  public final View payeeAddressText;

  @NonNull
  public final View payeePhoneText;

  @NonNull
  public final LinearLayout paymentInfoLayout;

  @NonNull
  public final TextView tvErrorPayments;

  @NonNull
  public final RecyclerView paymentInfoRecycler;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded.
   */
  private LayoutPaymentLayoutBinding(@NonNull View rootView, @NonNull View topSeparator, @NonNull View bottomSeparator, @NonNull TextView paymentInfoText, @NonNull View payeeNameText, @NonNull View payeeAddressText, @NonNull View payeePhoneText, @NonNull LinearLayout paymentInfoLayout, @NonNull TextView tvErrorPayments, @NonNull RecyclerView paymentInfoRecycler) {
    this.rootView = rootView;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.paymentInfoText = paymentInfoText;
    this.payeeNameText = payeeNameText;
    this.payeeAddressText = payeeAddressText;
    this.payeePhoneText = payeePhoneText;
    this.paymentInfoLayout = paymentInfoLayout;
    this.tvErrorPayments = tvErrorPayments;
    this.paymentInfoRecycler = paymentInfoRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_payment_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit: break skips the return and lands
    // on the throw with id still set.
    missingId: {
      id = R.id.topSeparator;
      // With View as the target type, this lookup cannot fail on type, only on absence.
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.paymentInfoText;
      TextView paymentInfoText = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoText == null) {
        break missingId;
      }

      id = R.id.payeeNameText;
      View payeeNameText = ViewBindings.findChildViewById(rootView, id);
      if (payeeNameText == null) {
        break missingId;
      }

      id = R.id.payeeAddressText;
      View payeeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (payeeAddressText == null) {
        break missingId;
      }

      id = R.id.payeePhoneText;
      View payeePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (payeePhoneText == null) {
        break missingId;
      }

      id = R.id.paymentInfoLayout;
      // Typed lookups such as this one cast at assignment, so a mismatched view type throws
      // ClassCastException before the null check.
      LinearLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorPayments;
      TextView tvErrorPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPayments == null) {
        break missingId;
      }

      id = R.id.paymentInfoRecycler;
      RecyclerView paymentInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoRecycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      return new LayoutPaymentLayoutBinding(rootView, topSeparator, bottomSeparator, paymentInfoText, payeeNameText, payeeAddressText, payeePhoneText, paymentInfoLayout, tvErrorPayments, paymentInfoRecycler);
    }
    // For example, if paymentInfoText is absent, id still holds R.id.paymentInfoText here, and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
