/*
 * Holds typed references to the three required views of a wallet payment layout. inflate creates
 * the view tree and passes it to bind. bind looks up the logo, detail and amount views in that
 * order and throws for the first one absent; otherwise it returns a binding whose fields are all
 * non-null.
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
 * View binding for the layout_wallet_payment layout, which the checkout screens include.
 */
public final class LayoutWalletPaymentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgWalletLogo;

  @NonNull
  public final TextView txtWalletDetail;

  @NonNull
  public final TextView txtWalletAmount;

  private LayoutWalletPaymentBinding(@NonNull View rootView, @NonNull ImageView imgWalletLogo, @NonNull TextView txtWalletDetail, @NonNull TextView txtWalletAmount) {
    this.rootView = rootView;
    this.imgWalletLogo = imgWalletLogo;
    this.txtWalletDetail = txtWalletDetail;
    this.txtWalletAmount = txtWalletAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own top view is the root; parent, if given, only
    // supplies layout parameters until the manual addView.
    View root = inflater.inflate(R.layout.layout_wallet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception names the first of the three views that
    // is absent, for example txtWalletDetail if the logo is present but the detail view is not.
    missingId: {
      id = R.id.imgWalletLogo;
      ImageView imgWalletLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgWalletLogo == null) {
        break missingId;
      }

      id = R.id.txtWalletDetail;
      TextView txtWalletDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletDetail == null) {
        break missingId;
      }

      id = R.id.txtWalletAmount;
      TextView txtWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletAmount == null) {
        break missingId;
      }

      // All three lookups succeeded.
      return new LayoutWalletPaymentBinding(rootView, imgWalletLogo, txtWalletDetail, txtWalletAmount);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
