/*
 * Binds the guest-info layout, which holds a container, a sign-in button and two included
 * sub-layouts that are wrapped in their own binding classes. inflate builds the tree and bind
 * finds each view in order. For the two included roots, bind hands them on to their own bind, so
 * their child views are checked as well. A missing view at either level ends in a
 * NullPointerException naming that view, so a returned holder is fully populated, including the
 * nested bindings.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_guest_info layout, which the checkout screens include.
 */
public final class LayoutGuestInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout relParentLayout;

  /**
   * A binding object, not a View; its own fields give the views inside the top sub-layout.
   */
  @NonNull
  public final LayoutGuestInfoTopBinding guestInfoTop;

  /**
   * Also a nested binding, created from the bottom sub-layout's root during bind.
   */
  @NonNull
  public final LayoutGuestInfoBottomBinding guestInfoBottom;

  @NonNull
  public final Button guestSignInButton;

  private LayoutGuestInfoBinding(@NonNull View rootView, @NonNull LinearLayout relParentLayout, @NonNull LayoutGuestInfoTopBinding guestInfoTop, @NonNull LayoutGuestInfoBottomBinding guestInfoBottom, @NonNull Button guestSignInButton) {
    this.rootView = rootView;
    this.relParentLayout = relParentLayout;
    this.guestInfoTop = guestInfoTop;
    this.guestInfoBottom = guestInfoBottom;
    this.guestSignInButton = guestSignInButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root, which bind needs; attaching follows only
    // if asked for.
    View root = inflater.inflate(R.layout.layout_guest_info, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from top to bottom, so the first view found to be missing is the one reported.
    missingId: {
      id = R.id.relParentLayout;
      LinearLayout relParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (relParentLayout == null) {
        break missingId;
      }

      id = R.id.guestInfoTop;
      // Looked up as a plain View because it is only the root of the included layout, which is
      // converted into a binding next.
      View guestInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoTop == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the top sub-layout lacks one of its
      // own views, that error is thrown here, even when guestInfoBottom or guestSignInButton is
      // also missing.
      LayoutGuestInfoTopBinding binding_guestInfoTop = LayoutGuestInfoTopBinding.bind(guestInfoTop);

      id = R.id.guestInfoBottom;
      View guestInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoBottom == null) {
        break missingId;
      }
      // Same nested binding step for the bottom sub-layout. Any failure inside it propagates from
      // its own bind with that layout's missing id, not one of this class's ids.
      LayoutGuestInfoBottomBinding binding_guestInfoBottom = LayoutGuestInfoBottomBinding.bind(guestInfoBottom);

      id = R.id.guestSignInButton;
      Button guestSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (guestSignInButton == null) {
        break missingId;
      }

      // By this point both nested bindings are complete and every direct child has been found.
      return new LayoutGuestInfoBinding(rootView, relParentLayout, binding_guestInfoTop, binding_guestInfoBottom, guestSignInButton);
    }
    // Only this class's own ids reach this line; failures inside the nested binds throw from those
    // calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
