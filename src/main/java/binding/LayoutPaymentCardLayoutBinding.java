/*
 * Binds the payment card layout to a holder that exposes its root and one required text-input
 * field. Both inflate overloads build the view tree and pass it to bind. bind looks up the field
 * by id and either builds the holder or throws an exception naming the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;

/**
 * View binding for the layout_payment_card_layout layout, which the checkout screens include.
 */
public final class LayoutPaymentCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout cvvLayout;

  private LayoutPaymentCardLayoutBinding(@NonNull View rootView, @NonNull TextInputLayout cvvLayout) {
    this.rootView = rootView;
    this.cvvLayout = cvvLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while the
    // returned view is still this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_payment_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvvLayout;
      TextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      // The break leaves the labeled block with id still holding the failed lookup, so the message
      // below names exactly that id.
      if (cvvLayout == null) {
        break missingId;
      }

      return new LayoutPaymentCardLayoutBinding(rootView, cvvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
