/*
 * Inflates or binds a payment-method layout whose root is a RelativeLayout, holding a
 * ShapeableImageView and six TextViews. inflate builds the layout, optionally adds it to the
 * parent, and passes it to bind; bind fetches the seven children by ID in field order and either
 * wraps them with the root or throws naming the first absent ID. getRoot returns the same root
 * that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

@SuppressWarnings("ALL")
public final class PaymentMethodBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imgPaymentInfo;

  @NonNull
  public final TextView tvKlarnaPaymentamount;

  @NonNull
  public final TextView tvKlarnaShopNow;

  @NonNull
  public final TextView tvPaymenKlarnaCategory;

  @NonNull
  public final TextView tvPaymentDesc;

  @NonNull
  public final TextView tvPaymentEmail;

  @NonNull
  public final TextView tvPaymentamount;

  /**
   * Arguments land in fields one to one; bind passes them in this exact order, and since six share
   * the TextView type, a swapped pair would compile and show text in the wrong view.
   */
  public PaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgPaymentInfo, @NonNull TextView tvKlarnaPaymentamount,
      @NonNull TextView tvKlarnaShopNow, @NonNull TextView tvPaymenKlarnaCategory,
      @NonNull TextView tvPaymentDesc, @NonNull TextView tvPaymentEmail,
      @NonNull TextView tvPaymentamount) {
    this.rootView = rootView;
    this.imgPaymentInfo = imgPaymentInfo;
    this.tvKlarnaPaymentamount = tvKlarnaPaymentamount;
    this.tvKlarnaShopNow = tvKlarnaShopNow;
    this.tvPaymenKlarnaCategory = tvPaymenKlarnaCategory;
    this.tvPaymentDesc = tvPaymentDesc;
    this.tvPaymentEmail = tvPaymentEmail;
    this.tvPaymentamount = tvPaymentamount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false, so the view is added
    // just below, once, when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a throw here points to a layout that no longer has one
    // of the seven IDs.
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.imgPaymentInfo;
      ShapeableImageView imgPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tvKlarnaPaymentamount;
      TextView tvKlarnaPaymentamount = ViewBindings.findChildViewById(rootView, id);
      if (tvKlarnaPaymentamount == null) {
        break missingId;
      }

      id = R.id.tvKlarnaShopNow;
      TextView tvKlarnaShopNow = ViewBindings.findChildViewById(rootView, id);
      if (tvKlarnaShopNow == null) {
        break missingId;
      }

      id = R.id.tvPaymenKlarnaCategory;
      TextView tvPaymenKlarnaCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymenKlarnaCategory == null) {
        break missingId;
      }

      id = R.id.tvPaymentDesc;
      TextView tvPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDesc == null) {
        break missingId;
      }

      id = R.id.tvPaymentEmail;
      TextView tvPaymentEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentEmail == null) {
        break missingId;
      }

      id = R.id.tvPaymentamount;
      TextView tvPaymentamount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentamount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PaymentMethodBinding((RelativeLayout) rootView, imgPaymentInfo,
          tvKlarnaPaymentamount, tvKlarnaShopNow, tvPaymenKlarnaCategory, tvPaymentDesc,
          tvPaymentEmail, tvPaymentamount);
    }
    // If tvPaymentDesc and tvPaymentEmail are both missing, the checks stop at tvPaymentDesc and
    // the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
