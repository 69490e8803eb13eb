/*
 * Binds the payment section layout, exposing card text views, a brand icon, an expired-card
 * message, three plain-View controls, a details group and an empty-state container. bind resolves
 * eleven required ids one after another and stops at the first absent one. inflate builds the tree
 * and defers to bind. The result is a holder whose fields are set once and never reassigned.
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
 * View binding for the layout_payment_section layout, which the checkout screens include.
 */
public final class LayoutPaymentSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any widget under this id binds, and callers needing more than View
   * methods must cast.
   */
  @NonNull
  public final View managePayments;

  @NonNull
  public final View defaultPaymentLabel;

  @NonNull
  public final View makeDefaultPayment;

  @NonNull
  public final TextView cardHolder;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView cardBrandIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardExpiry;

  @NonNull
  public final TextView cardExpiredMessage;

  /**
   * Also a plain View, so this lookup can fail only by absence, never by type.
   */
  @NonNull
  public final View cardDetailsGroup;

  @NonNull
  public final LinearLayout emptyPaymentLayout;

  /**
   * The constructor is private, so the only route to an instance is bind, which has already
   * null-checked every argument.
   */
  private LayoutPaymentSectionBinding(@NonNull View rootView, @NonNull View managePayments, @NonNull View defaultPaymentLabel, @NonNull View makeDefaultPayment, @NonNull TextView cardHolder, @NonNull TextView cardType, @NonNull ImageView cardBrandIcon, @NonNull TextView cardNumber, @NonNull TextView cardExpiry, @NonNull TextView cardExpiredMessage, @NonNull View cardDetailsGroup, @NonNull LinearLayout emptyPaymentLayout) {
    this.rootView = rootView;
    this.managePayments = managePayments;
    this.defaultPaymentLabel = defaultPaymentLabel;
    this.makeDefaultPayment = makeDefaultPayment;
    this.cardHolder = cardHolder;
    this.cardType = cardType;
    this.cardBrandIcon = cardBrandIcon;
    this.cardNumber = cardNumber;
    this.cardExpiry = cardExpiry;
    this.cardExpiredMessage = cardExpiredMessage;
    this.cardDetailsGroup = cardDetailsGroup;
    this.emptyPaymentLayout = emptyPaymentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate plus an optional addView returns the section root either way, while the
    // parent still shapes the layout params.
    View root = inflater.inflate(R.layout.layout_payment_section, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentSectionBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      // Lookups run top to bottom. If managePayments is present but cardHolder and cardExpiry are
      // both missing, the break happens at cardHolder and only that id is reported.
      id = R.id.managePayments;
      View managePayments = ViewBindings.findChildViewById(rootView, id);
      if (managePayments == null) {
        break missingId;
      }

      id = R.id.defaultPaymentLabel;
      View defaultPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentLabel == null) {
        break missingId;
      }

      id = R.id.makeDefaultPayment;
      View makeDefaultPayment = ViewBindings.findChildViewById(rootView, id);
      if (makeDefaultPayment == null) {
        break missingId;
      }

      id = R.id.cardHolder;
      TextView cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cardBrandIcon;
      // The assignment casts the generic result, so a non-ImageView with this id throws
      // ClassCastException here.
      ImageView cardBrandIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardBrandIcon == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardExpiry;
      TextView cardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiry == null) {
        break missingId;
      }

      id = R.id.cardExpiredMessage;
      TextView cardExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiredMessage == null) {
        break missingId;
      }

      id = R.id.cardDetailsGroup;
      View cardDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsGroup == null) {
        break missingId;
      }

      id = R.id.emptyPaymentLayout;
      LinearLayout emptyPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyPaymentLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new LayoutPaymentSectionBinding(rootView, managePayments, defaultPaymentLabel, makeDefaultPayment, cardHolder, cardType, cardBrandIcon, cardNumber, cardExpiry, cardExpiredMessage, cardDetailsGroup, emptyPaymentLayout);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a missing view, not a null argument; its message is
    // the fixed prefix plus that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
