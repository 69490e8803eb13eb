/*
 * Binds the banner header section by finding its one required RecyclerView under a given root, and
 * fails at once if that view is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Holds the views of the banner header section, an included layout that its parent binding binds.
 */
public final class AddressFieldsBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvBannerHeader;

  public AddressFieldsBinding(@NonNull View rootView, @NonNull RecyclerView rvBannerHeader) {
    this.rootView = rootView;
    this.rvBannerHeader = rvBannerHeader;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static AddressFieldsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path with id still
    // holding the id that was searched for; a successful lookup returns from inside the block.
    missingId: {
      id = R.id.rvBannerHeader;
      RecyclerView rvBannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerHeader == null) {
        break missingId;
      }

      return new AddressFieldsBinding(rootView, rvBannerHeader);
    }
    // Reached only when the view is missing. The id is turned into its full resource name so the
    // NullPointerException message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
