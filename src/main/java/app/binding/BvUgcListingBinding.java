/*
 * Binds the UGC listing layout's three views (a list, an add-media label and a title) under a root
 * view. inflate inflates the layout and calls bind, which looks each view up in order and throws a
 * NullPointerException naming the first id it cannot find. The public impressionTracked flag is
 * the only mutable state and is left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the bv_ugc_listing layout that BvUgcListingFragment reads.
 */
public final class BvUgcListingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvUgcList;

  @NonNull
  public final TextView tvAddMediaGallery;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the listing screen once the list was seen, so the impression is tracked once per view.
   */
  public boolean impressionTracked;

  /**
   * impressionTracked is not set here, so each new binding starts with it false.
   */
  private BvUgcListingBinding(@NonNull View rootView, @NonNull RecyclerView rvUgcList, @NonNull TextView tvAddMediaGallery, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvUgcList = rvUgcList;
    this.tvAddMediaGallery = tvAddMediaGallery;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BvUgcListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BvUgcListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent's layout params apply; the explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bv_ugc_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BvUgcListingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup returns null the block is left with this id
    // still set, so a missing tvTitle, for example, puts that id's resource name in the exception.
    int id;
    missingId: {
      id = R.id.rvUgcList;
      RecyclerView rvUgcList = ViewBindings.findChildViewById(rootView, id);
      if (rvUgcList == null) {
        break missingId;
      }

      id = R.id.tvAddMediaGallery;
      TextView tvAddMediaGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMediaGallery == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BvUgcListingBinding(rootView, rvUgcList, tvAddMediaGallery, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
