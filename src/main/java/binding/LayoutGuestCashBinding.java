/*
 * Caches the title text and the more-info view of the guest-cash layout. inflate creates the tree
 * and bind finds the title first, then the more-info view. If either is absent, bind throws naming
 * it, so a returned binding has both fields set.
 */
package binding;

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
 * View binding for the layout_guest_cash layout, which the checkout screens include.
 */
public final class LayoutGuestCashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGuestCashTitle;

  /**
   * Kept as a plain View, so it carries no widget-specific type.
   */
  @NonNull
  public final View guestCashMoreInfo;

  private LayoutGuestCashBinding(@NonNull View rootView, @NonNull TextView tvGuestCashTitle, @NonNull View guestCashMoreInfo) {
    this.rootView = rootView;
    this.tvGuestCashTitle = tvGuestCashTitle;
    this.guestCashMoreInfo = guestCashMoreInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, which bind takes as its argument.
    View root = inflater.inflate(R.layout.layout_guest_cash, parent, false);
    // Attaching happens only on request, and parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestCashBinding bind(@NonNull View rootView) {
    int id;
    // If tvGuestCashTitle resolves but guestCashMoreInfo does not, the break leaves id as
    // R.id.guestCashMoreInfo and the message names it.
    missingId: {
      id = R.id.tvGuestCashTitle;
      TextView tvGuestCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestCashTitle == null) {
        break missingId;
      }

      id = R.id.guestCashMoreInfo;
      View guestCashMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestCashMoreInfo == null) {
        break missingId;
      }

      // Both lookups succeeded, so the holder is created.
      return new LayoutGuestCashBinding(rootView, tvGuestCashTitle, guestCashMoreInfo);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
