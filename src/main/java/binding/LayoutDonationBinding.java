/*
 * Gives direct access to a list, an image and a title in the donation layout. inflate produces the
 * tree and passes its root to bind. bind resolves the recyclerView, imageView and titleText ids in
 * that order and throws if any one is absent, so a returned binding always holds all three.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_donation layout, which the checkout screens include.
 */
public final class LayoutDonationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The list view of the layout. Its adapter and contents are set elsewhere, not in this holder.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  private LayoutDonationBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the new root rather than parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.layout_donation, parent, false);
    // When attachToParent is true, a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDonationBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the block is exited and id names the view that failed. For example, if
    // recyclerView is present but imageView is not, id is R.id.imageView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutDonationBinding(rootView, recyclerView, imageView, titleText);
    }
    // The exception message holds the resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
