/*
 * Holds the three images and the text view of the Google Pay layout. inflate builds the tree and
 * bind resolves imgPaymentGPay, imgPaymentMode, imgPaymentLogo and tvPayWith in that order.
 * Binding fails with a named-id exception at the first absent view, so a returned holder has all
 * four set. The fields are final and keep the views found at bind time.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_google_pay layout, which the checkout screens include.
 */
public final class LayoutGooglePayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Three separate ImageView fields. Each is bound to its own id, so swapping two ids in the
   * layout would swap which image each field controls.
   */
  @NonNull
  public final ImageView imgPaymentGPay;

  @NonNull
  public final ImageView imgPaymentMode;

  @NonNull
  public final ImageView imgPaymentLogo;

  /**
   * The one text view in the layout.
   */
  @NonNull
  public final TextView tvPayWith;

  private LayoutGooglePayBinding(@NonNull View rootView, @NonNull ImageView imgPaymentGPay, @NonNull ImageView imgPaymentMode, @NonNull ImageView imgPaymentLogo, @NonNull TextView tvPayWith) {
    this.rootView = rootView;
    this.imgPaymentGPay = imgPaymentGPay;
    this.imgPaymentMode = imgPaymentMode;
    this.imgPaymentLogo = imgPaymentLogo;
    this.tvPayWith = tvPayWith;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGooglePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the layout root instead of parent, and bind needs that root
    // to find the children.
    View root = inflater.inflate(R.layout.layout_google_pay, parent, false);
    // The root is added to parent only when requested, and parent must be non-null on that path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGooglePayBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups share this block. A null result breaks out while id still names the view
    // that was sought.
    missingId: {
      // Order matters for reporting: if both imgPaymentMode and tvPayWith are missing, only
      // imgPaymentMode is named.
      id = R.id.imgPaymentGPay;
      ImageView imgPaymentGPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentGPay == null) {
        break missingId;
      }

      id = R.id.imgPaymentMode;
      ImageView imgPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentMode == null) {
        break missingId;
      }

      id = R.id.imgPaymentLogo;
      ImageView imgPaymentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentLogo == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      TextView tvPayWith = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      // All four views were found, so the holder is built with every field non-null.
      return new LayoutGooglePayBinding(rootView, imgPaymentGPay, imgPaymentMode, imgPaymentLogo, tvPayWith);
    }
    // The exception message uses the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
