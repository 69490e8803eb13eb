/*
 * Caches the content view and the arrow image of the donation block layout. inflate creates the
 * view tree and bind finds both children by id, in content-then-arrow order. A holder is only
 * built when both exist; otherwise bind throws with the name of the first id that is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_donation_block layout, which the checkout screens include.
 */
public final class LayoutDonationBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, with no narrower widget type.
   */
  @NonNull
  public final View donationContent;

  @NonNull
  public final ImageView donationArrow;

  private LayoutDonationBlockBinding(@NonNull View rootView, @NonNull View donationContent, @NonNull ImageView donationArrow) {
    this.rootView = rootView;
    this.donationContent = donationContent;
    this.donationArrow = donationArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDonationBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDonationBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given attach false so that it returns the layout root; parent is used only for
    // layout params at this point.
    View root = inflater.inflate(R.layout.layout_donation_block, parent, false);
    // Adding to parent is done here so that attaching stays optional; parent must be non-null on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDonationBlockBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one error path. id records which lookup was last tried, and that is the
    // one that returned null.
    missingId: {
      id = R.id.donationContent;
      View donationContent = ViewBindings.findChildViewById(rootView, id);
      if (donationContent == null) {
        break missingId;
      }

      id = R.id.donationArrow;
      ImageView donationArrow = ViewBindings.findChildViewById(rootView, id);
      if (donationArrow == null) {
        break missingId;
      }

      return new LayoutDonationBlockBinding(rootView, donationContent, donationArrow);
    }
    // The raw id is resolved to a readable resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
